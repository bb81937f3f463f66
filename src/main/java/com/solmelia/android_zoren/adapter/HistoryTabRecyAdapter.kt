/*
 * Shows saved tracking history entries, one text per row, in a browse mode and a selection mode
 * chosen by isSelect. In browse mode a row tap records "CARGO_TARCKING" and opens one of two
 * tracking screens depending on the bean's type. In both branches the row text goes in a Bundle
 * under "text". In selection mode a checkbox tap stores its state in the bean, writes the whole
 * list to ACache under "trace", moves number by one and passes it to the fragment's initdelete.
 * The fragment switches modes with setLoadState(Boolean) and reads the flags back through
 * getLists.
 */
package com.solmelia.android_zoren.adapter

import android.annotation.SuppressLint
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
import com.solmelia.android_zoren.activity.home.track.CargoTrackingActivity
import com.solmelia.android_zoren.activity.home.track.TrackDetailsActivity
import com.solmelia.android_zoren.data.HistoryTabBean
import com.solmelia.android_zoren.fragment.history.HistoryTabFragment
import com.solmelia.android_zoren.utils.SetRecordUtils
import com.demo.baselibrary.utils.ACache

/**
 * file describe：历史记录适配器
 */
class HistoryTabRecyAdapter(// 数据源
    var list: List<HistoryTabBean>,
    var context: Context?,
    var isSelect: Boolean,
    var historyTabFragment: HistoryTabFragment,
    var number: Int
) : RecyclerView.Adapter<HistoryTabRecyAdapter.ViewHolder>() {

    /**
     * Built once from the constructor's context and used by every checkbox listener to save the
     * list.
     */
    var mACache: ACache = ACache.get(context)

    //创建View视图
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot stays false because RecyclerView adds the inflated row to its parent
        // itself.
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
        holder.text.text= list[position].text
        //加粗
        holder.text.paint.style = Paint.Style.FILL_AND_STROKE
        // A fill-and-stroke paint with a stroke width of 1 draws the text slightly bolder.
        holder.text.paint.strokeWidth = 1f // 笔触宽度

        // Binding throws when a bean's isSelect is null.
        holder.checkBox.isChecked = list[position].isSelect!!
        if (!isSelect) {
            holder.checkBox.visibility = View.GONE
        } else {
            holder.checkBox.visibility = View.VISIBLE
        }
        // The click handler uses the position from bind time, so rows must be rebound whenever the
        // list changes.
        holder.checkBox.setOnClickListener {
            list[position].isSelect = holder.checkBox.isChecked
            // Each tap stores the full list, keeping the cached flags equal to the on-screen
            // state.
            mACache.put("trace", list)
            if (holder.checkBox.isChecked) {
                // Moves by one per tap from the count the fragment last set (its initdelete).
                number += 1
            } else {
                // With number at 1, ticking gives 2 and unticking gives 0, and that count goes to
                // initdelete.
                number -= 1
            }
            historyTabFragment.initdelete(number)
        }
        holder.itemView.setOnClickListener {
            // Selection mode disables navigation, so row taps are ignored there.
            if (!isSelect) {
                SetRecordUtils.recordGet("CARGO_TARCKING")
                // type must be non-null or this throws; only the exact string "BL No." picks
                // TrackDetailsActivity, and any other value, even one differing only in case or
                // spacing, goes to CargoTrackingActivity.
                if (list[position].type!! == "BL No.") {
                    var intent = Intent(context, TrackDetailsActivity::class.java)
                    var bundle = Bundle()
                    bundle.putString("text", list[position].text)
                    intent.putExtras(bundle)
                    // Throws if the adapter's context is null.
                    context!!.startActivity(intent)
                } else {
                    // Non-"BL No." types open CargoTrackingActivity with the same "text" extra.
                    var intent = Intent(context, CargoTrackingActivity::class.java)
                    var bundle = Bundle()
                    bundle.putString("text", list[position].text)
                    intent.putExtras(bundle)
                    context!!.startActivity(intent)
                }
            }
        }
    }

    /**
     * Returns the same list the adapter binds, so the caller can see which beans are flagged.
     */
    fun getLists() : List<HistoryTabBean> {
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
        // Rebinds every row and leaves the mode unchanged.
        notifyDataSetChanged()
    }

    /**
     * //notifyDataSetChanged即为刷新全部的数据
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setLoadState(isSelect: Boolean) {
        // The new mode must be set before the rebind so that every row shows or hides its checkbox
        // accordingly.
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
