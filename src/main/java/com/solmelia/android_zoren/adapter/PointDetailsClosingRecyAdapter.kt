/*
 * Lists each PointDetailsBean in a track_details_child_adapter row, showing only its name and
 * contractId. The img view is looked up in the holder but never set here, so it keeps whatever the
 * layout gives it. After changing or replacing the list, the host calls setLoadState to rebind all
 * rows.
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
import com.solmelia.android_zoren.data.PointDetailsBean

class PointDetailsClosingRecyAdapter(
        var list: List<PointDetailsBean>,
        var context: Context
) : RecyclerView.Adapter<PointDetailsClosingRecyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.track_details_child_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = list[position]
        holder.name.text = info.name
        // isSelect is not read, so selection changes nothing in these rows.
        holder.txtM.text = info.contractId

    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.txt_name)
        var txtM: TextView = itemView.findViewById(R.id.txt_m)
        var img: ImageView = itemView.findViewById(R.id.img)
    }

    /**
     * Calls notifyDataSetChanged, so every visible row is rebound with no per-item change
     * tracking.
     */
    fun setLoadState (){
        notifyDataSetChanged();
    }

}
