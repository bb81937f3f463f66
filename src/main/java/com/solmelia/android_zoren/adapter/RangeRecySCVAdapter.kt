/*
 * Lists the svc_cd of each RangeResultSvcBean content entry in range_pop_adapter rows, and passes
 * the tapped code to the listener set through setOnItemClickListener. With no listener set, taps
 * do nothing. After the list changes, call setLoadState so that rows and positions match the list
 * again.
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.data.RangeResultSvcBean

class RangeRecySCVAdapter(var list:MutableList<RangeResultSvcBean.DataBean.ContentBean>,var context:Context):RecyclerView.Adapter<RangeRecySCVAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val  view= LayoutInflater.from(parent.context).inflate(R.layout.range_pop_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text= list[position].svc_cd
        holder.text.gravity
        holder.itemView.setOnClickListener {
            if (onItemClick!=null)
                // svc_cd is asserted non-null only when a row is tapped. An entry with a null code
                // still binds, but tapping it throws NullPointerException.
                onItemClick!!.onClick(list[position].svc_cd!!)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
    //更新数据
    fun setLoadState(){
        notifyDataSetChanged()
    }

    //lambda回调
    var onItemClick:OnItemClickListener ?= null

    interface OnItemClickListener{
        fun onClick(item:String)
    }
    fun setOnItemClickListener(onItemClick:OnItemClickListener) {
        this.onItemClick=onItemClick
    }

    //内部ViewHolder类
    class ViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        var text: TextView = itemView.findViewById(R.id.text)

    }
}
