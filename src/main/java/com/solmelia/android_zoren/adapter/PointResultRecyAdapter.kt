/*
 * Shows one row per PointResultBean content entry: a name line joined from vessel, voyage and
 * direction fields, a departure-to-arrival range, and a piece cut out of trans_days2. A tap
 * reports that entry's vsl_cd to an OnItemClickListener. setLoadState redraws every row after the
 * caller changes list.
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.data.PointResultBean
import com.solmelia.android_zoren.utils.TimeUtils

class PointResultRecyAdapter(var list: List<PointResultBean.DataBean.ContentBean>, var context: Context) : RecyclerView.Adapter<PointResultRecyAdapter.ViewHolder>() {
    var onItemClick: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClick: OnItemClickListener) {
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        //填充布局
        val view: View = LayoutInflater.from(parent.getContext()).inflate(R.layout.point_result_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean: PointResultBean.DataBean.ContentBean = list[position]
        //航线名字
        holder.name.text = (bean.vsl_en_nm + " " + bean.sch_voy_nr + " " + bean.sch_dir_cd)
        //处理过程,顺序. 描边和填充色形成对比效果
        holder.name.paint.style = Paint.Style.FILL_AND_STROKE
        //下面是设置描边宽度
        holder.name.paint.strokeWidth = 1F

        //时间区间
        holder.dateInterval.text = (TimeUtils.stringTime2(bean.port_fm_curt_etd!!) + "  ——  " + TimeUtils.stringTime2(bean.port_to_curt_eta!!))

        // trans_days2 must be non-null, and a null value makes index null so the !! below throws;
        // the cut runs from four characters after the first "m" to five characters past the first
        // "h" that follows it.
        val index = bean.trans_days2!!.value?.indexOf("m")
        val index2 = bean.trans_days2!!.value?.indexOf("h", index!! + 1)
        val index3 = bean.trans_days2!!.value?.substring(index!! + 4, index2!! + 5)
        //日期和格式
        holder.date.text = index3

        //设置点击事件
        holder.itemView.setOnClickListener {
            // vsl_cd must be non-null when the row is tapped, or the click throws.
            onItemClick?.onClick(list[position].vsl_cd!!)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name         : TextView = itemView.findViewById(R.id.txt_name)
        var dateInterval : TextView = itemView.findViewById(R.id.date_interval)
        var date         : TextView = itemView.findViewById(R.id.date)
    }

    /**
     * 刷新数据
     */
    fun setLoadState(){
        notifyDataSetChanged()
    }

    /**
     * 定义接口回调
     */
    interface OnItemClickListener {
        fun onClick(item: String)
    }
}
