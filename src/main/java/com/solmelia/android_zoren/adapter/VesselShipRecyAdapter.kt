/*
 * Lists the cargo entries of a vessel detail, with the contract id on the first line and the name
 * on the second, on the same row layout as VesselShipDetailRecyAdapter. Entries whose isSelect is
 * true show the row image and, when tapped, open VesselShipDetailActivity with the whole bean.
 * Other entries hide the image and ignore taps.
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.home.schedule.vessel.VesselShipDetailActivity
import com.solmelia.android_zoren.data.VesselDetailBean

class VesselShipRecyAdapter (var listC:MutableList<VesselDetailBean.CargoBean>?, var  context: Context) : RecyclerView.Adapter<VesselShipRecyAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.track_details_child_adapter,parent,false)
        return ViewHolder(view)
    }

    /**
     * A null listC throws here, so it must be set before the RecyclerView asks for the count.
     */
    override fun getItemCount() = listC!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var bean = listC!![position]
        holder.name.setText(bean.contractId)
        holder.txtM.setText(bean.name)
        // isSelect is compared with true, so null counts as not selected. Both branches set
        // visibility because rows are recycled.
        if (bean.isSelect == true) {
            holder.img.visibility=View.VISIBLE
        }else{
            holder.img.visibility=View.GONE
        }

        // Each bind replaces the recycled view's old listener. The new one captures this bean
        // rather than looking up a position later.
        holder.itemView.setOnClickListener{
            if (bean.isSelect==true) {
                var intent = Intent(context, VesselShipDetailActivity::class.java)
                // The detail screen receives the bean under "bean".
                intent.putExtra("bean", bean)
                context.startActivity(intent)
            }
        }
    }

    class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
        var name: TextView = itemView.findViewById(R.id.txt_name)
        var txtM: TextView = itemView.findViewById(R.id.txt_m)
        var img: ImageView = itemView.findViewById(R.id.img)
    }

    fun setLoadState() {
        notifyDataSetChanged()
    }

}
