/*
 * Shows saved vessel history as rows labelled text2 followed by text in parentheses; for example,
 * text2 "A" with text "V1" reads "A(V1)". With isSelect false the checkboxes are hidden, and a row
 * tap records "SHIP_TO_SHIP" and opens VesselDetailActivity. With isSelect true each checkbox tap
 * stores its state in the bean, writes the whole list to ACache under "vessel", steps number up or
 * down by one and passes it to the fragment's initdelete. The fragment changes mode through
 * setLoadState(Boolean) and collects the flagged beans through getLists.
 */
package com.solmelia.android_zoren.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.home.schedule.vessel.VesselDetailActivity
import com.solmelia.android_zoren.data.HistoryScheduleVesselBean
import com.solmelia.android_zoren.fragment.history.Schedule.HistoryScheduleVesseltFragment
import com.solmelia.android_zoren.utils.SetRecordUtils
import com.demo.baselibrary.utils.ACache

/**
 * file describe：船舶历史记录适配器
 */
class HistoryScheduleVesselRecyAdapter(// 数据源
    var list: List<HistoryScheduleVesselBean>,
    var context: Context?,
    var isSelect: Boolean,
    var historyTabFragment: HistoryScheduleVesseltFragment,
    var number: Int
) : RecyclerView.Adapter<HistoryScheduleVesselRecyAdapter.ViewHolder>() {

    /**
     * Taken once from the constructor's context and reused by every checkbox listener.
     */
    var mACache: ACache = ACache.get(context)

    //创建View视图
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // RecyclerView attaches the row itself, hence attachToRoot false.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.history_tab_adapter, parent, false)
        return ViewHolder(view)
    }

    /**
     * 数据和View 绑定
     * @param holder
     * @param position
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        //赋值view的数据
        holder.text.text= list[position].text2+"("+list[position].text+")"
        //加粗
        holder.text.paint.style = Paint.Style.FILL_AND_STROKE
        // A fill-and-stroke paint with width 1 gives a faux-bold label.
        holder.text.paint.strokeWidth = 1f // 笔触宽度

        // A null isSelect on any bean throws here during binding.
        holder.checkBox.isChecked = list[position].isSelect!!
        if (!isSelect) {
            holder.checkBox.visibility = View.GONE
        } else {
            holder.checkBox.visibility = View.VISIBLE
        }
        // The position is captured at bind time, so after the list changes the rows must be
        // rebound for taps to hit the right bean.
        holder.checkBox.setOnClickListener {
            list[position].isSelect = holder.checkBox.isChecked
            // The full list is rewritten on every tap, so the cache stays in step with all current
            // flags.
            mACache.put("vessel", list)
            if (holder.checkBox.isChecked) {
                // Moves by one per tap from the count the fragment last set (its initdelete).
                number += 1
            } else {
                // From number 3, ticking gives 4 and unticking gives 2, and initdelete gets that
                // value.
                number -= 1
            }
            historyTabFragment.initdelete(number)
        }
        holder.itemView.setOnClickListener {
            // Row taps navigate only outside selection mode.
            if (!isSelect) {
                SetRecordUtils.recordGet("SHIP_TO_SHIP")
                var intent = Intent(context, VesselDetailActivity::class.java)
                // text travels as "edit" and text2 as "vslNm".
                intent.putExtra("edit",list[position].text)
                intent.putExtra("vslNm",list[position].text2)
                // A null context throws here.
                context!!.startActivity(intent)
            }
        }
    }

    /**
     * Gives back the adapter's own list, so the flag changes made by the checkboxes are visible to
     * the caller.
     */
    fun getLists() : List<HistoryScheduleVesselBean> {
        return list
    }

    /**
     * 总条目
     * @return
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * //notifyDataSetChanged即为刷新全部的数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setLoadState() {
        // Rebinds all rows in the current mode.
        notifyDataSetChanged()
    }

    /**
     * //notifyDataSetChanged即为刷新全部的数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setLoadState(isSelect: Boolean) {
        // Storing the mode before rebinding lets every row pick up the new checkbox visibility and
        // tap behaviour.
        this.isSelect = isSelect
        notifyDataSetChanged()
    }

    /**
     * 条目构建 和 View 控建初始化
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //一般为主布局控件
        var text: TextView = itemView.findViewById(R.id.text)
        var checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
    }

}
