/*
 * Binds a list of HistorySchedulePointBean records to rows showing start, end, period and
 * priority, with an optional checkbox on each row. The adapter's isSelect flag switches between
 * browsing mode and selection mode: in browsing mode a row tap hands its bean to the
 * OnItemClickListener, and in selection mode the checkboxes are shown. Each checkbox tap writes
 * the new state into the shared list, caches the whole list in ACache under "point", and moves the
 * number counter by one before passing it to the fragment's initdelete. setLoadState rebinds every
 * row, and can switch mode first.
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.data.HistorySchedulePointBean
import com.solmelia.android_zoren.fragment.history.Schedule.HistorySchedulePointFragment
import com.demo.baselibrary.utils.ACache

/**
 * 历史内页-航次查询-新增-适配器
 *
 */
class HistorySchedulePointRecyAdapter(
    var list: List<HistorySchedulePointBean>,
    var context: Context?,
    var isSelect: Boolean,
    var historyTabFragment: HistorySchedulePointFragment,
    var number: Int
) :
    RecyclerView.Adapter<HistorySchedulePointRecyAdapter.ViewHolder>() {
    var mACache: ACache
    /**
     * Must be set before any row is tapped in browsing mode, because the row listener dereferences
     * it with !!.
     */
    var onItemClick: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClick: OnItemClickListener) {
        this.onItemClick = onItemClick
    }

    init {
        mACache = ACache.get(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.history_schedule_point_adapter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // FILL_AND_STROKE with a 1px stroke thickens the glyphs, so start and end read as bold.
        holder.start.paint.style = Paint.Style.FILL_AND_STROKE
        holder.start.paint.strokeWidth = 1f

        holder.end.paint.style = Paint.Style.FILL_AND_STROKE
        holder.end.paint.strokeWidth = 1f

        if (list[position].type == null || list[position].type != 0 && list[position].type != 1 && list[position].type != 2
        ) {
            // unknown types show no start and end, not those of the row the holder showed before
            holder.start.text = ""
            holder.end.text = ""
        } else if (list[position].type == 0) {
            holder.start.text = list[position].origin
            holder.end.text = list[position].destination
        } else if (list[position].type == 1) {
            // Type 1 has several origins, joined one per line with no separator after the last:
            // [A, B, C] becomes "A \nB \nC". listOrigin must be non-null here.
            var start = ""
            for (k in list[position].listOrigin!!.indices) {
                if (k == list[position].listOrigin!!.size - 1) {
                    start = start + list[position].listOrigin!![k]
                } else {
                    start = start + list[position].listOrigin!![k] + " \n"
                }
            }
            holder.start.text = start
            holder.end.text = list[position].destination
        } else if (list[position].type == 2) {
            // Type 2 mirrors type 1 for destinations, but the last entry keeps a trailing space:
            // [X, Y] becomes "X \nY ".
            var end = ""
            for (k in list[position].listDestination!!.indices) {
                if (k == list[position].listDestination!!.size - 1) {
                    end = end + list[position].listDestination!![k] + " "
                } else {
                    end = end + list[position].listDestination!![k] + " \n"
                }
            }
            holder.start.text = list[position].origin
            holder.end.text = end
        }
        // A "Container" period shows only periodDate. Any other value joins periodStart and
        // periodEnd with a dash, so S and E give "S-E".
        if (list[position].periodCheckDate == "Container") {
            holder.period.text = list[position].periodDate
        } else {
            holder.period.text = list[position].periodStart + "-" + list[position].periodEnd
        }
        holder.priority.text = list[position].priorityCheck
        // The bean's isSelect must be non-null, since it is forced with !!. Setting it on every
        // bind gives a recycled holder this row's state.
        holder.checkBox.isChecked = list[position].isSelect!!
        if (isSelect == false) {
            holder.checkBox.visibility = View.GONE
        } else {
            holder.checkBox.visibility = View.VISIBLE
        }
        holder.checkBox.setOnClickListener {
            list[position].isSelect = holder.checkBox.isChecked
            // The full list is cached, not just this bean, so the stored copy holds every row's
            // selection.
            mACache.put("point", list)
            if (holder.checkBox.isChecked) {
                // number counts checks from its constructor value: starting at 0, checking two
                // rows and unchecking one passes 1 to initdelete.
                number = number + 1
            } else {
                number = number - 1
            }
            historyTabFragment.initdelete(number)
        }
        holder.itemView.setOnClickListener {
            // In selection mode a row tap does nothing, and only the checkbox reacts.
            if (isSelect == false) {
                onItemClick!!.onClick(list[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun getLists(): List<HistorySchedulePointBean> {
        return list
    }

    interface OnItemClickListener {
        fun onClick(bean: HistorySchedulePointBean)
    }

    fun setLoadState() {
        notifyDataSetChanged()
    }

    /**
     * Rebinding all rows shows or hides every checkbox through onBindViewHolder.
     */
    fun setLoadState(isSelect: Boolean) {
        this.isSelect = isSelect
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var start: TextView
        var end: TextView
        var period: TextView
        var service: TextView
        var priority: TextView
        var checkBox: CheckBox

        init {
            start =
                itemView.findViewById<View>(R.id.start) as TextView
            end = itemView.findViewById(R.id.end)
            period = itemView.findViewById<View>(R.id.period) as TextView
            service = itemView.findViewById<View>(R.id.service) as TextView
            priority = itemView.findViewById<View>(R.id.priority) as TextView
            checkBox = itemView.findViewById<View>(R.id.checkbox) as CheckBox
        }
    }
}
