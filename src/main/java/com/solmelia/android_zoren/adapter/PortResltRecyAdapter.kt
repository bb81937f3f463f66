/*
 * Shows a port schedule as vessel-call rows followed by one footer row whose hint text is shown or
 * hidden by a load state. Each row joins vessel name, voyage, direction and service into a bold
 * title. It formats three dates with TimeUtils.stringTime and picks one of two icons per date from
 * TimeUtils.isTime. Tapping a row opens VesselDetailActivity for that vessel and voyage. The
 * footer always takes the last position, so the item count is list size plus one, and callers
 * change its visibility through setLoadState(Int).
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.home.schedule.vessel.VesselDetailActivity
import com.solmelia.android_zoren.data.PortResultSBean
import com.solmelia.android_zoren.utils.TimeUtils

class PortResltRecyAdapter(
    var list: List<PortResultSBean.DataBean.ContentBean>, var context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Load state codes accepted by setLoadState(Int): LOADING and LOADING_END both show the footer
     * text, and LOADING_COMPLETE hides it.
     */
    val LOADING = 1
    val LOADING_COMPLETE = 2
    val LOADING_END = 3

    // 当前加载状态，默认为加载完成
    private var loadState = LOADING_COMPLETE
    private val TYPE_ITEM = 1
    private val TYPE_FOOTER = 2

    /**
     * Only the last adapter position is the footer. With 3 entries itemCount is 4, so position 3
     * returns TYPE_FOOTER and positions 0 to 2 return TYPE_ITEM. With an empty list, position 0 is
     * the footer.
     */
    override fun getItemViewType(position: Int): Int {
        // 判断是普通条目还是最后一条
        return if ((position + 1) == itemCount) {
            TYPE_FOOTER
        } else {
            TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == TYPE_FOOTER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_refresh_footer, parent, false)
            viewHolder = FootViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.port_result_full_adapter, parent, false)
            viewHolder = ViewHolder(view)
        }
        return viewHolder
    }

    /**
     * The extra slot is the footer, so list indexes map directly onto adapter positions 0 until
     * list.size and the footer is never indexed into list.
     */
    override fun getItemCount(): Int {
        return list.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val data = list[position]
            // 船名+航次+方向+(航线)
            holder.txtName.text =
                data.vsl_en_nm + " " + data.sch_voy_nr + " " + data.sch_dir_cd + " (" + data.svc_cd + ")"
            //设置模式为填充并描边（加粗）
            holder.txtName.paint.style = Paint.Style.FILL_AND_STROKE
            //对描边宽度进行设置
            holder.txtName.paint.strokeWidth = 1f
            holder.txtM.text = data.fcl_en_nm
            // A null or blank consortium voyage hides its line with GONE so it takes no space in
            // the row.
            if (!data.consortium_voyage.isNullOrBlank()) {
                holder.txtC.visibility = View.VISIBLE
            } else {
                holder.txtC.visibility = View.GONE
            }
            // consortium_voyage
            holder.txtC.text = data.consortium_voyage
            // date
            holder.date1.text = TimeUtils.stringTime(data.curt_eta_dt!!)
            holder.date2.text = TimeUtils.stringTime(data.curt_etb_dt!!)
            holder.date3.text = TimeUtils.stringTime(data.curt_etd_dt!!)


            // All three date fields must be non-null here. Each is formatted for its text view and
            // separately tested by isTime, which chooses between mipmap a and c for the matching
            // icon.
            if (TimeUtils.isTime(data.curt_eta_dt!!)) {
                holder.img1.setImageResource(R.mipmap.a)
            } else {
                holder.img1.setImageResource(R.mipmap.c)
            }
            if (TimeUtils.isTime(data.curt_etb_dt!!)) {
                holder.img2.setImageResource(R.mipmap.a)
            } else {
                holder.img2.setImageResource(R.mipmap.c)
            }
            if (TimeUtils.isTime(data.curt_etd_dt!!)) {
                holder.img3.setImageResource(R.mipmap.a)
            } else {
                holder.img3.setImageResource(R.mipmap.c)
            }
            // The detail screen receives the vessel code under key "edit", the English vessel name
            // under "vslNm" and the voyage number under "vslvoy". The entry is captured at bind
            // time, so the tap uses this row's data.
            holder.itemView.setOnClickListener {

                val intent = Intent(context, VesselDetailActivity::class.java)
                intent.putExtra("edit", data.vsl_cd)
                intent.putExtra("vslNm", data.vsl_en_nm)
                intent.putExtra("vslvoy", data.sch_voy_nr)
                context.startActivity(intent)
            }
        }
        // The when below has no branch for codes other than the three constants, so an unknown
        // loadState leaves the footer's visibility as the recycled view last had it.
        if (holder is FootViewHolder) {
            //修改FootView中TextView的文字提示
            holder.tvLoading.text = "Pull down to continue loading…"
            //根据加载的不同状态，来管理foot view的展示情况
            when (loadState) {
                //当前为正在加载状态——显示提示文字
                LOADING -> holder.tvLoading.visibility = View.VISIBLE
                //当前为完成加载的状态——隐藏footview
                LOADING_COMPLETE -> holder.tvLoading.visibility = View.GONE
                //当前为到最底了的状态——显示提示文字
                LOADING_END -> holder.tvLoading.visibility = View.VISIBLE
            }
        }

    }


    /**
     * Rebinds all rows while keeping the current loadState unchanged.
     */
    fun setLoadState() {
        notifyDataSetChanged()
    }

    /**
     * Stores the new state first, then rebinds every row so the footer is redrawn with it.
     */
    fun setLoadState( loadState: Int) {
        this.loadState = loadState
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtName: TextView = itemView.findViewById(R.id.txt_name)
        var txtM: TextView = itemView.findViewById(R.id.txt_m)
        var txtC: TextView = itemView.findViewById(R.id.txt_c)
        var date1: TextView = itemView.findViewById(R.id.date1)
        var date2: TextView = itemView.findViewById(R.id.date2)
        var date3: TextView = itemView.findViewById(R.id.date3)
        var img1: ImageView = itemView.findViewById(R.id.img)
        var img2: ImageView = itemView.findViewById(R.id.img2)
        var img3: ImageView = itemView.findViewById(R.id.img3)
    }

    class FootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvLoading: TextView = itemView.findViewById(R.id.t2)
    }

}
