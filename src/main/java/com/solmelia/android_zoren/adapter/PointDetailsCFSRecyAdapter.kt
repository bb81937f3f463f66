/*
 * Lists each PointDetailsBean in a track_details_child_adapter row, showing its name and
 * contractId. A phone icon appears only for entries whose isSelect is true. The host changes the
 * list contents, or sets a new list, and then calls setLoadState to rebind every row.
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

class PointDetailsCFSRecyAdapter(
        var list: List<PointDetailsBean>,
        var context: Context
) : RecyclerView.Adapter<PointDetailsCFSRecyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.track_details_child_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = list[position]
        holder.name.text = info.name
        holder.txtM.text = info.contractId
        // Only an exact true shows the icon, so false and null both hide it. The GONE branch is
        // needed because a recycled row may still show the icon from an earlier item.
        if (info.isSelect==true){
            holder.img.setImageResource(R.mipmap.phone)
            holder.img.visibility=View.VISIBLE
        }else{
            holder.img.visibility=View.GONE
        }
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
     * tracking. Call it after any change to list.
     */
    fun setLoadState (){
        notifyDataSetChanged();
    }

}
