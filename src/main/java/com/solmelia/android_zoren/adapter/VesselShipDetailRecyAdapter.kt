/*
 * Shows a plain list of VesselShipDetailsBean rows, with the name above the contract id, on the
 * track_details_child_adapter row layout. No taps are handled.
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
import com.solmelia.android_zoren.data.VesselShipDetailsBean

class VesselShipDetailRecyAdapter (var list:MutableList<VesselShipDetailsBean>, var  context: Context) : RecyclerView.Adapter<VesselShipDetailRecyAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.track_details_child_adapter,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var bean = list[position]
        holder.name.setText(bean.name)
        holder.txtM.setText(bean.contractId)
        // The shared layout has an image that VesselShipRecyAdapter can show. Here it is always
        // hidden, and setting it on each bind keeps recycled rows consistent.
        holder.img.visibility=View.GONE
    }

    class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
        var name: TextView = itemView.findViewById(R.id.txt_name)
        var txtM: TextView = itemView.findViewById(R.id.txt_m)
        var img: ImageView = itemView.findViewById(R.id.img)
    }

    /**
     * Only redraws. Callers change or replace list first, then call this.
     */
    fun setLoadState() {
        notifyDataSetChanged()
    }

}
