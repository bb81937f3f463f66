/*
 * Lists vessels as "name(code)". On tap it logs the tap, appends the vessel to a cached search
 * history and opens the vessel's detail screen. The history lives in ACache under the key "vessel"
 * as a list of HistoryScheduleVesselBean, and each tap reads and rewrites it. The detail screen
 * gets the code as "edit" and the name as "vslNm".
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.home.schedule.vessel.VesselDetailActivity
import com.solmelia.android_zoren.data.HistoryScheduleVesselBean
import com.solmelia.android_zoren.data.VesselBean
import com.solmelia.android_zoren.utils.SetRecordUtils
import com.demo.baselibrary.utils.ACache

class VesselRecyAdapter (var list:MutableList<VesselBean.DataBean.ContentBean>, var  context: Context) : RecyclerView.Adapter<VesselRecyAdapter.ViewHolder>(){

    /**
     * Built from the constructor's context, so the cache is fetched once per adapter rather than
     * once per tap.
     */
    var mACache: ACache?=ACache.get(context)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.vessel_adapter,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txt.setText(list[position].vsl_en_nm+"("+list[position].vsl_cd+")")
        // a tap records the event, saves the vessel in the history and opens its detail page
        holder.itemView.setOnClickListener {
            SetRecordUtils.recordGet("SHIP_TO_SHIP")
                // Null means no history has been stored yet. The else branch below handles that
                // case by starting a fresh list.
                var asList:MutableList<HistoryScheduleVesselBean>?=  mACache!!.getAsList("vessel",HistoryScheduleVesselBean::class.java)
                var bean = HistoryScheduleVesselBean()
                // position is the one captured at bind time.
                bean.text=list[position].vsl_cd
                bean.text2=list[position].vsl_en_nm
                if (asList != null){
                    // Keeps the history capped. With 15 entries stored, index 0 (the oldest, since
                    // new entries go at the end) is dropped before the append, so the size stays
                    // 15. Repeats are not checked, so tapping one vessel twice stores it twice.
                    if (asList.size >=15){
                        asList.removeAt(0)
                    }
                    asList.add(bean)
                    mACache!!.put("vessel",asList)
                }else{
                    var list:MutableList<HistoryScheduleVesselBean> = mutableListOf()
                    list.add(bean)
                    mACache!!.put("vessel",list)
                }

                var intent = Intent(context, VesselDetailActivity::class.java)
                // This is the adapter's list again, because the local list above is scoped to the
                // else block.
                intent.putExtra("edit",list[position].vsl_cd)
                intent.putExtra("vslNm",list[position].vsl_en_nm)
                context.startActivity(intent)
        }
    }

    class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
        var txt: TextView = itemView.findViewById(R.id.txt)
    }

    fun setLoadState() {
        notifyDataSetChanged()
    }

}
