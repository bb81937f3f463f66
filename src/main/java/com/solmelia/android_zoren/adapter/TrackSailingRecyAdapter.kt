/*
 * Shows sailing legs, each with its vessel voyage, consortium voyage, loading port with departure
 * date, and discharge port with arrival date. Any value that is null or blank shows as "--". A
 * checkbox on each row shows or hides the row's detail LinearLayout. Every bind resets the
 * checkbox so that only position 0 starts expanded. A user's toggle lives only in the view, so
 * scrolling a row away and back, or calling setLoadState, brings back that default.
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.data.TrackCargoSailingBean

class TrackSailingRecyAdapter(var list: MutableList<TrackCargoSailingBean.DataBean.ContentBean>,
                              var context: Context) : RecyclerView.Adapter<TrackSailingRecyAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder { //创建一个viewholder作为填充数据的模板，这里可操作item的一些空间，用来监听
        val view = LayoutInflater.from(parent.context).inflate(R.layout.track_details_sailing_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) { //绑定数据到viewholder ，数据源填充数据
        val bean = list[position]
        // isNullOrBlank treats null, "" and whitespace-only text alike; for example "  " shows
        // "--".
        if (bean.vvd.isNullOrBlank()){
            holder.txt_vvd.text = "--"
        }else{
            holder.txt_vvd.text = bean.vvd
        }
        if (bean.consortium_voyage.isNullOrBlank()){
            holder.txt_consortium_voyage.text = "--"
        }else{
            holder.txt_consortium_voyage.text = bean.consortium_voyage
        }
        if (bean.pol_en_nm.isNullOrBlank()){
            holder.txt_pol_nm.text = "--"
        }else{
            holder.txt_pol_nm.text = bean.pol_en_nm
        }
        // The departure date pol_etd_dt is written into the view named txt_pol_eta_dt.
        if (bean.pol_etd_dt.isNullOrBlank()){
            holder.txt_pol_eta_dt.text = "--"
        }else{
            holder.txt_pol_eta_dt.text = bean.pol_etd_dt
        }
        if (bean.pod_en_nm.isNullOrBlank()){
            holder.txt_pod_nm.text = "--"
        }else{
            holder.txt_pod_nm.text = bean.pod_en_nm
        }
        if (bean.pod_eta_dt.isNullOrBlank()){
            holder.txt_pod_eta_dt.text = "--"
        }else{
            holder.txt_pod_eta_dt.text = bean.pod_eta_dt
        }
        // The expanded state is not stored in the bean, so it is worked out from position on each
        // bind: row 0 is checked, and rows 1, 2 and later are unchecked.
        when (position) {
            0 -> {
                holder.checked.isChecked = true
            }
            else -> {
                holder.checked.isChecked = false
            }
        }
        // Visibility is set to match the check state just assigned, because a recycled holder may
        // still carry the visibility of another row.
        if (holder.checked.isChecked){
            holder.linear.visibility = View.VISIBLE
        }else{
            holder.linear.visibility = View.GONE
        }
        // A CheckBox toggles isChecked before its click listener runs, so the listener reads the
        // new state and shows or hides the details to match.
        holder.checked.setOnClickListener {
            if (holder.checked.isChecked){
                holder.linear.visibility = View.VISIBLE
            }else{
                holder.linear.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setLoadState() { //刷新数据
        notifyDataSetChanged()
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cons_vvd:ConstraintLayout = itemView.findViewById(R.id.cons_vvd)
        var txt_vvd:TextView = itemView.findViewById(R.id.txt_vvd)
        var txt_consortium_voyage:TextView = itemView.findViewById(R.id.txt_consortium_voyage)
        var txt_pol_nm:TextView = itemView.findViewById(R.id.txt_pol_nm)
        var txt_pol_eta_dt:TextView = itemView.findViewById(R.id.txt_pol_eta_dt)
        var txt_pod_nm:TextView = itemView.findViewById(R.id.txt_pod_nm)
        var txt_pod_eta_dt:TextView = itemView.findViewById(R.id.txt_pod_eta_dt)
        var checked:CheckBox = itemView.findViewById(R.id.checked)
        var linear:LinearLayout = itemView.findViewById(R.id.linear)
    }
}
