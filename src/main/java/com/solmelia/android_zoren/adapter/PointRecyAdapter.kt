/*
 * Backs an editable list of PointBean text fields followed by one extra footer row used to add a
 * field. Taps go to OnItemClickListener: a delete icon calls onClick, tapping a field calls onPop
 * with its position, and tapping the footer calls onAdd. After text edits, deletes and footer
 * binds the adapter calls multiOriginFragment.isEdit() so the fragment can re-evaluate its state.
 * ADDID remembers where the footer stood when add was tapped, so the row later bound at that
 * position takes focus.
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.home.schedule.point.fragment.MultiOriginFragment
import com.solmelia.android_zoren.data.PointBean

class PointRecyAdapter(var list: List<PointBean>, var context: Context, var multiOriginFragment: MultiOriginFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TYPE_ITEM = 1
    private val TYPE_FOOTER = 2
    /**
     * Position that requests focus on bind; it starts at 0, so the first field asks for focus
     * until the footer is tapped.
     */
    private var ADDID = 0

    var onItemClick: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClick: OnItemClickListener) {
        this.onItemClick = onItemClick
    }

    override fun getItemViewType(position: Int): Int {
        // The last adapter position is always the footer because itemCount is list.size + 1; with
        // an empty list, position 0 is the footer.
        if (position + 1 == itemCount) {
            return TYPE_FOOTER
        } else {
            return TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_FOOTER) {
            //填充布局
            val view: View = LayoutInflater.from(parent.getContext()).inflate(R.layout.point_add_adapter, parent, false)
            return FootViewHolder(view)
        }
        val view: View = LayoutInflater.from(parent.getContext()).inflate(R.layout.point_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // One extra slot for the footer: 3 points give positions 0 to 2 as fields and 3 as the
        // footer.
        return list.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // With focus off, a tap on the field fires the click listener that calls onPop instead
            // of opening the keyboard.
            holder.edit.setFocusable(false);

            // The first row never shows a delete icon; every later row does.
            if (position == 0) {
                holder.delete.visibility = View.GONE
            } else {
                holder.delete.visibility = View.VISIBLE
            }

            // Rows are recycled, so text is set in both branches; an empty value clears whatever a
            // previously bound row left in the field.
            var text = list.get(position).text.toString()
            if (!TextUtils.isEmpty(text)) {
                holder.edit.setText(text)
                holder.clear.visibility = View.VISIBLE
            } else {
                holder.edit.setText("")
            }

            // Example: tapping the footer at position 2 sets ADDID to 2; if the listener appends a
            // point, the new field at position 2 requests focus when bound.
            if (position == ADDID) {
                holder.edit.requestFocus()
            }

            //给输入框设置内容改变监听
            holder.edit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The clear icon is visible only while the field holds text.
                    if (TextUtils.isEmpty(s.toString())) {
                        holder.clear.visibility = View.GONE
                    } else {
                        holder.clear.visibility = View.VISIBLE
                    }

                    //判断按钮是否可点
                    multiOriginFragment.isEdit()
                }
            })
            //   清空输入框点击事件
            holder.clear.setOnClickListener {
                holder.edit.setText("")
                holder.edit.requestFocus()
            }

            // Delete empties the field first, then passes the bound position to onClick.
            holder.delete.setOnClickListener {
                if (onItemClick != null) {
                    onItemClick?.let {
                        holder.edit.setText("")
                        onItemClick?.onClick(position)
                    }
                }
                //判断按钮是否可点
                multiOriginFragment.isEdit()
            }

            //输入框点击事件
            holder.edit.setOnClickListener {
                if (onItemClick != null) {
                    onItemClick?.let {
                        (onItemClick!!).onPop(position)
                    }
                }
            }
        }
        if (holder is FootViewHolder) {
            holder.itemView.setOnClickListener {
                if (onItemClick != null) {
                    onItemClick?.let {
                        // Stored before onAdd is called, so the next bind of this position
                        // requests focus.
                        ADDID = position
                        onItemClick?.onAdd()
                    }
                }
            }
            // Runs every time the footer is bound, which happens again whenever the list size
            // changes and the footer moves.
            multiOriginFragment.isEdit()
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var edit:   EditText  = itemView.findViewById(R.id.edit)
        var clear:  ImageView = itemView.findViewById(R.id.clear)
        var delete: ImageView = itemView.findViewById(R.id.delete)
    }

    class FootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * 定义接口回调
     */
    interface OnItemClickListener {
        fun onClick(id:Int)
        fun onPop(id:Int)
        fun onAdd()
    }
}
