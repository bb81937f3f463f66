/*
 * Shows saved HistorySchedulePortBean searches as rows of title, mode and period. In selection
 * mode each row also has a checkbox. In browsing mode a row tap records "PORT_SHIP" through
 * SetRecordUtils and opens PortResultActivity with the bean's fields in a Bundle. In selection
 * mode each checkbox tap updates the bean, caches the whole list under "port", and adjusts the
 * number counter passed to the fragment's initdelete.
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.home.schedule.port.PortResultActivity
import com.solmelia.android_zoren.data.HistorySchedulePortBean
import com.solmelia.android_zoren.fragment.history.Schedule.HistorySchedulePortFragment
import com.solmelia.android_zoren.utils.SetRecordUtils
import com.demo.baselibrary.utils.ACache

/**
 * 历史内页-船期查询-新增-适配器
 *
 */
class HistorySchedulePortRecyAdapter(
    var list: List<HistorySchedulePortBean>,
    var context: Context?,
    var isSelect: Boolean,
    var historyTabFragment: HistorySchedulePortFragment,
    var number: Int
) : RecyclerView.Adapter<HistorySchedulePortRecyAdapter.ViewHolder>() {
    /**
     * Assigned in the init block at the end of the class. Only the checkbox listeners read it, and
     * they run after construction.
     */
    var mACache: ACache
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.history_schedule_port_adapter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = list[position].title
        holder.title.paint.style = Paint.Style.FILL_AND_STROKE
        holder.title.paint.strokeWidth = 1f
        holder.mode.text = list[position].mode
        holder.period.text = list[position].period
        // The bean's isSelect must be non-null, since it is forced with !!.
        holder.checkBox.isChecked = list[position].isSelect!!
        if (isSelect == false) {
            holder.checkBox.visibility = View.GONE
        } else {
            holder.checkBox.visibility = View.VISIBLE
        }
        holder.checkBox.setOnClickListener {
            list[position].isSelect = holder.checkBox.isChecked
            // Caching the full list keeps every row's selection in the stored copy.
            mACache.put("port", list)
            // number counts from its constructor value: from 3, one check and then one uncheck
            // bring it back to 3, and each step goes to initdelete.
            if (holder.checkBox.isChecked) {
                number = number + 1
            } else {
                number = number - 1
            }
            historyTabFragment.initdelete(number)
        }
        holder.itemView.setOnClickListener {
            if (isSelect == false) {
                SetRecordUtils.recordGet("PORT_SHIP")
                // The Bundle keys period, mode, start, end and edit carry the bean's period, mode,
                // startData, endData and title. context must be non-null for startActivity.
                val intent = Intent(context, PortResultActivity::class.java)
                val bundle = Bundle()
                bundle.putString("period", list[position].period)
                bundle.putString("mode", list[position].mode)
                bundle.putString("start", list[position].startData)
                bundle.putString("end", list[position].endData)
                bundle.putString("edit", list[position].title)
                intent.putExtras(bundle)
                context!!.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Returns the same list the adapter binds, including isSelect changes from checkbox taps.
     */
    val lists: List<HistorySchedulePortBean>
        get() = list

    fun setLoadState() {
        notifyDataSetChanged()
    }

    fun setLoadState(isSelect: Boolean) {
        this.isSelect = isSelect
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView
        var mode: TextView
        var period: TextView
        var checkBox: CheckBox

        init {
            title =
                itemView.findViewById<View>(R.id.title) as TextView
            mode = itemView.findViewById<View>(R.id.mode) as TextView
            period = itemView.findViewById<View>(R.id.period) as TextView
            checkBox = itemView.findViewById<View>(R.id.checkbox) as CheckBox
        }
    }

    /**
     * Kotlin runs initializers and init blocks in textual order, so this runs after the
     * declarations above it. It uses the constructor's context.
     */
    init {
        mACache = ACache.get(context)
    }
}
