/*
 * Shows saved history entries as rows holding a start and an end value, in one of two modes chosen
 * by isSelect. In browse mode the checkboxes are hidden, and tapping a row records "REMOTE_SHIP"
 * and opens RangeResultActivity with that start and end. In selection mode a checkbox tap copies
 * its state into the bean, writes the whole list to ACache under "range", moves number by one and
 * hands the new count to the fragment's initdelete. The fragment switches modes through
 * setLoadState(Boolean) and reads the flags back through getLists.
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
import com.solmelia.android_zoren.activity.home.schedule.range.RangeResultActivity
import com.solmelia.android_zoren.data.HistoryScheduleRangeBean
import com.solmelia.android_zoren.fragment.history.Schedule.HistoryScheduleRangeFragment
import com.solmelia.android_zoren.utils.SetRecordUtils
import com.demo.baselibrary.utils.ACache

/**
 * file describe：航期历史记录适配器
 */
class HistoryScheduleRangeRecyAdapter(// 数据源
    var list: List<HistoryScheduleRangeBean>,
    var context: Context?,
    var isSelect: Boolean,
    var historyTabFragment: HistoryScheduleRangeFragment,
    var number: Int
) : RecyclerView.Adapter<HistoryScheduleRangeRecyAdapter.ViewHolder>() {

    /**
     * Obtained once from the constructor's context and shared by every checkbox listener to
     * persist the list.
     */
    var mACache: ACache = ACache.get(context)

    //创建View视图
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to its parent itself, while
        // passing parent still applies the layout's params.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.history_schedule_range_adapter, parent, false)
        return ViewHolder(view)
    }

    /**
     * 数据和View 绑定
     * @param holder
     * @param position
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        //赋值view的数据
        holder.start.text = list[position].start
        holder.end.text = list[position].end
        //加粗
        holder.start.paint.style = Paint.Style.FILL_AND_STROKE
        // FILL_AND_STROKE with a stroke width of 1 thickens the glyphs for a bold look without
        // swapping the typeface.
        holder.start.paint.strokeWidth = 1f // 笔触宽度
        holder.end.paint.style = Paint.Style.FILL_AND_STROKE
        holder.end.paint.strokeWidth = 1f // 笔触宽度

        // Throws if a bean's isSelect is null, so every bean needs a non-null flag before it is
        // bound.
        holder.checkBox.isChecked = list[position].isSelect!!
        if (!isSelect) {
            holder.checkBox.visibility = View.GONE
        } else {
            holder.checkBox.visibility = View.VISIBLE
        }
        // The listener keeps the bind-time position, so after the list changes the rows must be
        // rebound before taps reach the right bean.
        holder.checkBox.setOnClickListener {
            list[position].isSelect = holder.checkBox.isChecked
            // Saving the whole list on each tap leaves the cache holding the current flags of all
            // rows.
            mACache.put("range", list)
            if (holder.checkBox.isChecked) {
                // Moves by one per tap from the count the fragment last set (its initdelete).
                number += 1
            } else {
                // With number at 2, ticking gives 3 and unticking gives 1, and that value is what
                // initdelete receives.
                number -= 1
            }
            historyTabFragment.initdelete(number)
        }
        holder.itemView.setOnClickListener {
            // In selection mode a row tap does nothing, and only the checkbox reacts.
            if (!isSelect) {
                SetRecordUtils.recordGet("REMOTE_SHIP")
                var intent = Intent(context, RangeResultActivity::class.java)
                intent.putExtra("start", list[position].start)
                intent.putExtra("end", list[position].end)
                // Throws if the adapter was built with a null context.
                context!!.startActivity(intent)
            }
        }
    }

    /**
     * Returns the adapter's own list reference, so the caller sees the flags the checkboxes
     * changed.
     */
    fun getLists() : List<HistoryScheduleRangeBean> {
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
        // Rebinds every row without changing the mode.
        notifyDataSetChanged()
    }

    /**
     * //notifyDataSetChanged即为刷新全部的数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setLoadState(isSelect: Boolean) {
        // Setting the mode and then rebinding all rows toggles checkbox visibility and whether row
        // taps navigate.
        this.isSelect = isSelect
        notifyDataSetChanged()
    }

    /**
     * 条目构建 和 View 控建初始化
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //一般为主布局控件
        var start: TextView = itemView.findViewById(R.id.start)
        var end: TextView = itemView.findViewById(R.id.end)
        var checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
    }

}
