/*
 * Lists plain strings, one per range_pop_adapter row, and passes the tapped string to the listener
 * set through setOnItemClickListener. With no listener set, taps do nothing. After the list
 * changes, call setLoadState so that bound positions match the list again.
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R

class RangeRecyAdapter(var list: MutableList<String>, var context: Context) : RecyclerView.Adapter<RangeRecyAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.range_pop_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = list[position]
        holder.text.gravity
        // The position is captured at bind time but the list is read at tap time. The list must
        // therefore be redrawn after any change, or a tap may report another row's string.
        holder.itemView.setOnClickListener {
            if (onItemClick != null)
                onItemClick!!.onClick(list[position])
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    //更新数据
    fun setLoadState() {
        notifyDataSetChanged()
    }

    //lambda回调
    var onItemClick: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onClick(item: String)
    }

    fun setOnItemClickListener(onItemClick: OnItemClickListener) {
        this.onItemClick = onItemClick
    }

    //内部ViewHolder类
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var text: TextView = itemView.findViewById(R.id.text)

    }
}
