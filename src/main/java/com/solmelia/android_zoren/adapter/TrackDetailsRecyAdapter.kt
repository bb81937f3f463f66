/*
 * Shows one numbered card per TrackDetailsBean, labelled "NO.1", "NO.2" and so on. Each card holds
 * a nested vertical list of that bean's datas, drawn by TrackDetailsChildRecyAdapter. Each bind
 * gives the inner RecyclerView its own layout manager and child adapter. setLoadState redraws all
 * cards after list has changed.
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.data.TrackDetailsBean

class TrackDetailsRecyAdapter(var list: List<TrackDetailsBean>,
                              var context: Context) : RecyclerView.Adapter<TrackDetailsRecyAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder { //创建一个viewholder作为填充数据的模板，这里可操作item的一些空间，用来监听
        val view = LayoutInflater.from(parent.context).inflate(R.layout.track_details_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) { //绑定数据到viewholder ，数据源填充数据
        // position is zero-based, so position 0 shows "NO.1".
        holder.text.text = "NO.${position + 1}"
        val linearLayoutManager = LinearLayoutManager(context)
        // A fresh child adapter is built on every bind, so a recycled card never keeps the rows of
        // the bean it showed before.
        val adapter = TrackDetailsChildRecyAdapter(list[position].datas, context)
        holder.recycler.layoutManager = linearLayoutManager
        holder.recycler.adapter = adapter
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setLoadState() { //刷新数据
        notifyDataSetChanged()
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //这里，一般声明UI
        var text: TextView =  itemView.findViewById(R.id.text)
        var recycler:RecyclerView = itemView.findViewById(R.id.recycler)
    }
}
