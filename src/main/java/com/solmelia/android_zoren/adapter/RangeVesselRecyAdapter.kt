/*
 * Lists range vessel entries from RangeDetailBean, reusing the child-row layout to show each
 * entry's name and contract id. Rows have no click handling, and setLoadState only redraws after
 * the caller changes list.
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.data.RangeDetailBean

class RangeVesselRecyAdapter(
    var list: List<RangeDetailBean.DataBean>?,
    var context: Context
) : RecyclerView.Adapter<RangeVesselRecyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.track_details_child_adapter, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The list must be non-null before the first bind or count.
        list!![position].apply {
            holder.name.text = name
            holder.txtM.text = contractId
        }
    }

    override fun getItemCount(): Int = list!!.size
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.txt_name)
        var txtM: TextView = itemView.findViewById(R.id.txt_m)
        /**
         * img is looked up but never set here, so it keeps whatever visibility the layout gives
         * it.
         */
        var img: ImageView = itemView.findViewById(R.id.img)
    }

    fun setLoadState() {
        notifyDataSetChanged()
    }
}
