/*
 * Shows range results as cards followed by one footer row. Each card holds a nested vertical list
 * that RangeResultChildRecyAdapter builds from that result's datas. The footer's text is shown or
 * hidden according to a load state. Callers change list or call setLoadState(Int), and both
 * setLoadState overloads redraw everything with notifyDataSetChanged.
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.data.RangeResultBean

class RangeResultRecyAdapter(
    var list: List<RangeResultBean>,
    var context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val LOADING = 1 //正在加载
    val LOADING_COMPLETE = 2 //加载完成
    val LOADING_END = 3 //加载到底

    /**
     * Starts as LOADING_COMPLETE, so the footer text stays hidden until another state is set.
     */
    private var loadState = LOADING_COMPLETE //当前加载状态
    private val TYPE_ITEM = 1
    private val TYPE_FOOTER = 2

    override fun getItemViewType(position: Int): Int {
        // The footer is always the final position. With 3 results itemCount is 4, so positions 0
        // to 2 are results and position 3 is the footer. With an empty list the footer is the only
        // row.
        return if (position + 1 == itemCount) {
            //最后一项设置为footerView
            TYPE_FOOTER
        } else {
            TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_FOOTER) {
            var view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_refresh_footer, parent, false);
            FootViewHolder(view);
        } else {
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.range_result_adapter, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                // A fresh layout manager and child adapter are made on every bind, so a recycled
                // card never keeps the rows of the result it showed before.
                var linearLayoutManager = LinearLayoutManager(context);
                var adapter = RangeResultChildRecyAdapter(list[position].datas, context);
                holder.recycler.layoutManager = linearLayoutManager;
                holder.recycler.adapter = adapter;
                // The divider view is hidden under the last result card and shown under every
                // other card.
                if (position == list.size - 1) {
                    holder.view.visibility = View.GONE
                } else {
                    holder.view.visibility = View.VISIBLE
                }
            }
            is FootViewHolder -> {
                holder.tvLoading.text = "Pull down to continue loading…"
                // LOADING and LOADING_END both show the same text, and LOADING_COMPLETE hides it.
                // Any other value leaves the visibility from the holder's previous bind.
                if (loadState == LOADING) {
                    //正在加载
                    holder.tvLoading.visibility = View.VISIBLE;
                } else if (loadState == LOADING_COMPLETE) {
                    //加载完成
                    holder.tvLoading.visibility = View.GONE;
                } else if (loadState == LOADING_END) {
                    //加载到底部
                    holder.tvLoading.visibility = View.VISIBLE;
                }
            }
        }
    }

    override fun getItemCount(): Int = list.size + 1

    /**
     * Redraws without changing loadState, unlike the overload that takes a state.
     */
    fun setLoadState() {
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recycler: RecyclerView = itemView.findViewById(R.id.recycler)
        var view: View = itemView.findViewById(R.id.view)
    }

    class FootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvLoading: TextView = itemView.findViewById(R.id.t2)
    }

    fun setLoadState(loadState: Int) {
        this.loadState = loadState;
        notifyDataSetChanged();
    }
}
