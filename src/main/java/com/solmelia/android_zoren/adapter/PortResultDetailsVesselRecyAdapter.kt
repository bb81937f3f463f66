/*
 * Shows port result entries as rows with the name, the contractId and up to two status icons, all
 * driven by the entry's isSelect code. Tapping a row opens VesselDetailActivity, but only when
 * isSelect is 0. Every read of list uses !!, so the list must be non-null whenever RecyclerView
 * counts or binds rows. Call setLoadState after replacing or changing the list so the rows are
 * redrawn.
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
import com.solmelia.android_zoren.activity.home.schedule.vessel.VesselDetailActivity
import com.solmelia.android_zoren.data.ProtResultDetailsBean

class PortResultDetailsVesselRecyAdapter(var list: List<ProtResultDetailsBean.DataBean>?, var context: Context) : RecyclerView.Adapter<PortResultDetailsVesselRecyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.port_result_vessel_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list!![position]
        holder.name.text = bean.name
        holder.txtM.text = bean.contractId
        // img is shown only when isSelect is exactly 0. Null or any other value hides it. Both
        // branches set visibility so that a recycled row never keeps the icon state of its
        // previous item.
        if (bean.isSelect == null || bean.isSelect != 0) holder.img.visibility = View.GONE else holder.img.visibility = View.VISIBLE
        // img2 shows R.mipmap.a for isSelect 1 and R.mipmap.c for isSelect 2, and is hidden
        // otherwise, null included. For example, isSelect 0 shows img and hides img2.
        if (bean.isSelect == null || bean.isSelect != 1) {
            if (bean.isSelect == null || bean.isSelect != 2) holder.img2.visibility = View.GONE else {
                holder.img2.visibility = View.VISIBLE
                holder.img2.setImageResource(R.mipmap.c)
            }
        } else {
            holder.img2.visibility = View.VISIBLE
            holder.img2.setImageResource(R.mipmap.a)
        }

        // The listener captures this row's bean. Rows whose isSelect is not 0 ignore taps.
        holder.itemView.setOnClickListener {
            if (bean.isSelect != null && bean.isSelect == 0) {
                val intent = Intent(context, VesselDetailActivity::class.java)
                // The extra carries the string resource id as an Int, not the text itself.
                intent.putExtra("title", R.string.vessel)
                context.startActivity(intent)
            }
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


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView
        var txtM: TextView
        var img: ImageView
        var img2: ImageView

        init {
            name = itemView.findViewById(R.id.txt_name)
            txtM = itemView.findViewById(R.id.txt_m)
            img = itemView.findViewById(R.id.img)
            img2 = itemView.findViewById(R.id.img2)
        }
    }
}
