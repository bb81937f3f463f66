/*
 * Shows a vessel's schedule content as rows with the port name, the facility name, the ETA and the
 * ETD. Beside each date is an icon chosen by TimeUtils.isTime. A call whose change status code is
 * "S" shows "Skip Calling" in both date fields instead of the dates. The list is read with !!, so
 * it must be non-null whenever RecyclerView counts or binds rows. Call setLoadState after changing
 * the list.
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
import com.solmelia.android_zoren.data.VesselDetailBean
import com.solmelia.android_zoren.utils.TimeUtils

class RangeFullRecyAdapter(
    var list: MutableList<VesselDetailBean.DataBean.ContentBean>?,
    var context: Context
) : RecyclerView.Adapter<RangeFullRecyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.range_full_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list!![position]
        holder.name.text = bean.port_en_nm
        holder.txtM.text = bean.fcl_en_nm

        // equals on a nullable String is null-safe in Kotlin, so a null status code falls through
        // to the else branch and shows the raw dates.
        if (bean.sch_chng_sts_cd.equals("S")) {
            holder.date1.text = "Skip Calling"
            holder.date2.text = "Skip Calling"
        } else {
            holder.date1.text = bean.curt_eta_dt
            holder.date2.text = bean.curt_etd_dt
        }
        // The icons come from the raw dates even on skipped calls. A null ETA or ETD gets the
        // icon of a time still to come.
        if (bean.curt_eta_dt != null && TimeUtils.isTime(bean.curt_eta_dt!!)) {
            // isTime true gives R.mipmap.a and false gives R.mipmap.c. The !! is needed because a
            // mutable property cannot be smart-cast after its null check.
            holder.img1.setImageResource(R.mipmap.a)
        } else {
            holder.img1.setImageResource(R.mipmap.c)
        }
        // Same rule as the ETA icon, applied to the departure date and img2.
        if (bean.curt_etd_dt != null && TimeUtils.isTime(bean.curt_etd_dt!!)) {
            holder.img2.setImageResource(R.mipmap.a)
        } else {
            holder.img2.setImageResource(R.mipmap.c)
        }
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    //更新数据
    fun setLoadState() {
        // Redraws every row, because no per-item change notifications are sent.
        notifyDataSetChanged()
    }


    /**
     * Each view is looked up once per inflated row and reused whenever RecyclerView recycles the
     * holder.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView

        var txtM: TextView
        var date1: TextView
        var date2: TextView
        var img1: ImageView
        var img2: ImageView
        var img3: ImageView


        init {
            name = itemView.findViewById(R.id.txt_name)
            txtM = itemView.findViewById(R.id.txt_m)
            date1 = itemView.findViewById(R.id.date1)
            date2 = itemView.findViewById(R.id.date2)
            img1 = itemView.findViewById(R.id.img1)
            img2 = itemView.findViewById(R.id.img2)
            img3 = itemView.findViewById(R.id.img3)
        }
    }
}
