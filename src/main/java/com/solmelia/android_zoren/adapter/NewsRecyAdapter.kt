/*
 * Shows news rows in a RecyclerView with one of two layouts per row, chosen by the item's
 * newsType. getItemViewType maps the type, onCreateViewHolder inflates news_adapter or
 * news_two_two_adapter to match, and onBindViewHolder fills in the title and cover of whichever
 * holder it receives. Row taps go to the listener set through setOnItemClickListener, and either
 * setLoadState overload redraws the whole list.
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.data.NewsBean

class NewsRecyAdapter(var list: List<NewsBean.RowsBean>, var context: Context?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TYPE_ITEM = 1
    /**
     * Any view type other than TYPE_ITEM is inflated as ViewTwoHolder, so this value only has to
     * differ from TYPE_ITEM.
     */
    private val TYPE_ITEM_TWO = 3
    private val TYPE_ITEM_TWO_TWO = 2
    private val TYPE_ITEM_IMG_TWO = 2
    private val TYPE_FOOTER = 2 //  设置布局类型 是footView还是正常列表项
    var onItemClick: OnItemClickListener? = null
    /**
     * Starts at 2, the same number as LOADING_COMPLETE, and setLoadState(Int) replaces it before
     * redrawing.
     */
    private var loadState = 2

    fun setOnItemClickListener(onItemClick: OnItemClickListener) {
        this.onItemClick = onItemClick
    }

    fun setLoadState(loadState: Int) {
        this.loadState = loadState
        notifyDataSetChanged()
    }

    fun setLoadState() {
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Logs every position that is asked for, at error level under the tag sad.
        Log.e("sad", position.toString() + "")
        // For example, newsType 1 gives type 1 and the news_adapter layout, while newsType 0 or 2
        // gives type 3 and news_two_two_adapter.
        return if (list[position].newsType == 1) {
            TYPE_ITEM
        } else {
            TYPE_ITEM_TWO
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_ITEM) {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.news_adapter, parent, false)
            )
        }
        return ViewTwoHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.news_two_two_adapter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val bean = list[position]
            holder.text.text = bean.newsTitle
            // A null or empty cover hides the image, and a non-empty one sets it back to VISIBLE
            // because a recycled holder may have been hidden by an earlier row.
            if (!TextUtils.isEmpty(bean.newsCover)) {
                holder.img.visibility = View.VISIBLE
                // The news_f image stands in both while the cover loads and when loading fails,
                // and the cover gets 15-pixel rounded corners.
                val options: RequestOptions = RequestOptions()
                    .placeholder(R.mipmap.news_f)
                    .error(R.mipmap.news_f)
                    .transform(RoundedCorners(15))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                // context must be non-null when a cover is present, because the !! throws
                // otherwise.
                Glide.with(context!!).load(bean.newsCover)
                    .apply(options)
                    .into(holder.img)
            } else {
                holder.img.visibility = View.GONE
            }
        }
        // Same binding as the first layout, since both holders look up text and img_logo by the
        // same ids.
        if (holder is ViewTwoHolder) {
            val bean = list[position]
            holder.text.text = bean.newsTitle
            if (!TextUtils.isEmpty(bean.newsCover)) {
                holder.img.visibility = View.VISIBLE
                val options: RequestOptions = RequestOptions()
                    .placeholder(R.mipmap.news_f)
                    .error(R.mipmap.news_f)
                    .transform(RoundedCorners(15))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                Glide.with(context!!).load(bean.newsCover)
                    .apply(options)
                    .into(holder.img)
            } else {
                holder.img.visibility = View.GONE
            }
        }
        // The click looks up the item at the position given when the row was bound, and with no
        // listener set the tap does nothing.
        holder.itemView.setOnClickListener {
            if (onItemClick != null) {
                onItemClick!!.onClick(list[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface OnItemClickListener {
        fun onClick(item: NewsBean.RowsBean)
    }

    /**
     * Holder for TYPE_ITEM rows, built from news_adapter.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.text)
        var img: ImageView = itemView.findViewById(R.id.img_logo)
    }

    class ImgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView
        init {
            text = itemView.findViewById(R.id.text)
        }
    }

    /**
     * Holder for every other view type, built from news_two_two_adapter.
     */
    class ViewTwoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.text)
        var img: ImageView= itemView.findViewById(R.id.img_logo)
    }

    //底部FootView布局
    val LOADING = 1  //正在加载
    val LOADING_COMPLETE = 2 //加载完成
    val LOADING_END = 3 //加载到底
}
