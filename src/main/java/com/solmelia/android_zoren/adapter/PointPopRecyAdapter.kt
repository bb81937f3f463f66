/*
 * Lists ContactOutletsBean.DataBean entries as single-line text rows and reports the tapped entry
 * to an OnItemClickListener. The isSelected flag picks the field shown in every row: 0 shows
 * country, and any other value shows city. The caller can replace list and call setLoadState to
 * redraw all rows.
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.data.ContactOutletsBean

class PointPopRecyAdapter(var list: List<ContactOutletsBean.DataBean>, var context: Context, var isSelected: Int) : RecyclerView.Adapter<PointPopRecyAdapter.ViewHolder>() {
    var onItemClick: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClick: OnItemClickListener) {
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        //填充布局
        val view: View = LayoutInflater.from(parent.getContext()).inflate(R.layout.point_pop_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // isSelected is read only at bind time, so changing it affects rows bound afterwards, or
        // every row once setLoadState runs.
        if (isSelected == 0) {
            holder.text.text = list[position].country
        } else {
            holder.text.text = list[position].city
        }

        holder.text.gravity;
        //设置点击事件
        holder.itemView.setOnClickListener {
            // The position is captured when the row is bound, and the listener gets the element at
            // that index of list at tap time.
            onItemClick?.onClick(list[position])
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.text)
    }

    /**
     * 刷新数据
     */
    fun setLoadState() {
        notifyDataSetChanged()
    }

    /**
     * 定义接口回调
     */
    interface OnItemClickListener {
        fun onClick(item: ContactOutletsBean.DataBean)
    }
}
