/*
 * Shows one row per port call of a vessel schedule: the port name in bold, the facility name,
 * three times from the bean's curt_eta_dt, curt_etb_dt and curt_etd_dt fields, and one icon per
 * time. Rows are inflated from vessel_full_adapter in onCreateViewHolder and filled from the
 * shared list in onBindViewHolder. setLoadState redraws every row after the caller changes that
 * list.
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
import com.solmelia.android_zoren.data.VesselDetailBean
import com.solmelia.android_zoren.utils.TimeUtils

class VesselFullRecyAdapter(var list:MutableList<VesselDetailBean.DataBean.ContentBean>?, var  context: Context) : RecyclerView.Adapter<VesselFullRecyAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.vessel_full_adapter,parent,false)
        return ViewHolder(view)
    }

    /**
     * The list must be set before the RecyclerView asks for the count, since a null list throws
     * here.
     */
    override fun getItemCount() = list!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var bean = list!![position]
        holder.name.setText(bean.port_en_nm)
        // FILL_AND_STROKE with a 1px stroke thickens the port name's glyphs. The paint belongs to
        // this recycled TextView, so it is set again on every bind.
        holder.name.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        holder.name.getPaint().setStrokeWidth(1f);
        holder.txtM.setText(bean.fcl_en_nm)
        // Status "S" puts the same label in all three date fields. Any other value, including
        // null, formats the three times.
        if (bean.sch_chng_sts_cd.equals("S")){
            holder.date1.setText("Skip Calling")
            holder.date2.setText("Skip Calling")
            holder.date3.setText("Skip Calling")
        }else{
            holder.date1.setText(TimeUtils.stringTime(bean.curt_eta_dt!!))
            holder.date2.setText(TimeUtils.stringTime(bean.curt_etb_dt!!))
            holder.date3.setText(TimeUtils.stringTime(bean.curt_etd_dt!!))
        }

        // Icons are chosen even for skipped calls, so all three time fields must be non-null on
        // every row or the !! throws. Each icon is decided on its own, so a row can show a mix of
        // icons.
        if (TimeUtils.isTime(bean.curt_eta_dt!!)){
            holder.img1.setImageResource(R.mipmap.a)
        }else{
            holder.img1.setImageResource(R.mipmap.c)
        }


       if (TimeUtils.isTime(bean.curt_etb_dt!!)){
            holder.img2.setImageResource(R.mipmap.a)
        }else{
            holder.img2.setImageResource(R.mipmap.c)
        }

       if (TimeUtils.isTime(bean.curt_etd_dt!!)){
            holder.img3.setImageResource(R.mipmap.a)
        }else{
            holder.img3.setImageResource(R.mipmap.c)
        }
    }

    class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
        var name: TextView = itemView.findViewById(R.id.txt_name)
        var txtM: TextView = itemView.findViewById(R.id.txt_m)
        var date1: TextView = itemView.findViewById(R.id.date1)
        var date2: TextView = itemView.findViewById(R.id.date2)
        var date3: TextView = itemView.findViewById(R.id.date3)
        var img1: ImageView = itemView.findViewById(R.id.img1)
        var img2: ImageView = itemView.findViewById(R.id.img2)
        var img3: ImageView = itemView.findViewById(R.id.img3)
    }

    fun setLoadState() {
        notifyDataSetChanged()
    }

}
