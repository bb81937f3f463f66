/*
 * Shows home navigation entries in a RecyclerView. Each row is inflated from
 * home_navigation_adapter and shows a title, a content line and a rounded image loaded through
 * GlideUtils. The caller owns the list and can change it in place, then call setLoadState to
 * redraw every row. Taps on a row hand that row's bean to the listener set through
 * setOnItemClickListener.
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bj.baselibrary.utils.glide.GlideUtils
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.data.HomeNavigationBean

class HomeNavigationAdapter(var list: java.util.ArrayList<HomeNavigationBean.DataBean>, var context: Context) :
    RecyclerView.Adapter<HomeNavigationAdapter.ViewHolder>() {
    /**
     * Null until setOnItemClickListener is called, and while it is null a tapped row does nothing.
     */
    var onItemClick: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClick: OnItemClickListener) {
        this.onItemClick = onItemClick
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img: ImageView = itemView.findViewById(R.id.img)
        var text: TextView = itemView.findViewById(R.id.text)
        var text_t: TextView = itemView.findViewById(R.id.text_t)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_navigation_adapter, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = list[position].naviTitle
        holder.text_t.text = list[position].naviContent
        // naviImg must be non-null for every item, because the !! throws during binding otherwise.
        GlideUtils.showRoundImage(context,list[position].naviImg!!,holder.img,30)
        holder.itemView.setOnClickListener {
            if (onItemClick != null) {
                onItemClick!!.onClick(list[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Takes no state and only reports the whole data set as changed, so every visible row is bound
     * again from the current list.
     */
    fun setLoadState() {
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onClick(item: HomeNavigationBean.DataBean)
    }
}
