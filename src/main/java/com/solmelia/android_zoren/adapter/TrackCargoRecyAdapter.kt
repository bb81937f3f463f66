/*
 * Shows the tracking events of one cargo, one row per content entry, each with a status, a port, a
 * date and an icon. Each bind formats the texts and asks TimeUtils both for the shown date and for
 * which of two icons to use. setLoadState only redraws after the caller changes list.
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.data.TrackCargoBean
import com.solmelia.android_zoren.utils.TimeUtils

class TrackCargoRecyAdapter(
    var list: List<TrackCargoBean.DataBean.ContentBean>,
    var context: Context
) : RecyclerView.Adapter<TrackCargoRecyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.track_cargo_adapter, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list[position].apply {
            // A null or blank vessel_voyage shows the status alone. Otherwise the voyage is
            // appended in parentheses, so status Loaded with voyage V01 gives Loaded(V01).
            if(vessel_voyage.isNullOrBlank()){
                holder.name.text = status
            }else{
                holder.name.text = "$status($vessel_voyage)"
            }
            // Stroking the filled glyphs with width 1 draws the status thicker than the other
            // texts in the row.
            holder.name.paint.style = Paint.Style.FILL_AND_STROKE
            holder.name.paint.strokeWidth = 1.0f
            holder.txtM.text = "$port_en_nm($nde_en_nm)"
            // actl_dt must be non-null for every entry, since both the date text and the icon
            // choice read it with !!.
            holder.date.text = TimeUtils.stringTime(actl_dt!!)
            if (TimeUtils.isTime(actl_dt!!)){
                holder.img.setImageResource(R.mipmap.a)
            }else{
                holder.img.setImageResource(R.mipmap.e)
            }
        }
    }

    override fun getItemCount(): Int = list.size

    fun setLoadState() {
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.txt_name)
        var txtM: TextView = itemView.findViewById(R.id.txt_m)
        var date: TextView = itemView.findViewById(R.id.date)
        var img: ImageView = itemView.findViewById(R.id.img)
    }
}
