/*
 * Renders each location entry as a single text row showing its loc_en_nm and reports taps through
 * an optional listener. The caller supplies the list and registers an OnItemClickListener. After
 * assigning a new list, the caller calls setLoadState so RecyclerView rebinds every row.
 */
package com.solmelia.android_zoren.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.data.PortResultBean

class PopPortEditAdapter(
    var list: List<PortResultBean.DataBean.ContentBean>, var context: Context
) : RecyclerView.Adapter<PopPortEditAdapter.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called, and taps before that are ignored.
     */
    var onItemClick: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClick: OnItemClickListener) {
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.vessel_adapter, parent, false
        )
        return ViewHolder(view)
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txt.text = list[position].loc_en_nm

        // The listener receives only the row's loc_en_nm string, not the whole entry, and that
        // name must be non-null when the row is tapped.
        holder.itemView.setOnClickListener {
            if (onItemClick != null) {
                onItemClick!!.onClick(list[position].loc_en_nm!!)
            }
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Redraws every row without computing differences; call it after replacing list so the new
     * entries appear.
     */
    fun setLoadState() {
        notifyDataSetChanged()
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt: TextView = itemView.findViewById(R.id.txt)
    }

    interface OnItemClickListener {
        fun onClick(item: String)
    }

}
