/*
 * Shows one editable row for each PointBean, followed by one footer row whose tap asks the host to
 * add another row. Each row is filled from its bean's text, and the delete icon is hidden on the
 * first row. Typing, clearing, deleting and binding the footer all call
 * multiDestinationFragment.isEdit(). Delete taps, taps on the text field and the footer tap go to
 * OnItemClickListener, so nothing happens until the host calls setOnItemClickListener. ADDID keeps
 * the footer's position from the last add, so the row later bound at that index asks for focus.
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
import com.solmelia.android_zoren.activity.home.schedule.point.fragment.MultiDestinationFragment
import com.solmelia.android_zoren.data.PointBean

class PointDRecyAdapter(
        var list: List<PointBean>,
        var context: Context,
        var multiDestinationFragment: MultiDestinationFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TYPE_ITEM = 1 // 普通Item View
    private val TYPE_FOOTER = 2 // 底部FootView
    /**
     * Index of the row that asks for focus when bound. It starts at 0, so the first row asks
     * first. An add tap sets it to the footer's position: with 2 items the footer is at 2, and
     * after the add the new item is bound at 2.
     */
    private var ADDID = 0
    var onItemClick: OnItemClickListener? = null
    //文本变化

    private var TEXT:String="";
    fun setText( text:String){
        this.TEXT=text;
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the footer, because itemCount is list.size + 1. With 3 items,
        // positions 0–2 are items and 3 is the footer. An empty list shows only the footer, at 0.
        return if (position + 1 == itemCount)
            // 最后一个item设置为FootView

            TYPE_FOOTER
        else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_FOOTER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.point_add_adapter, parent, false)
            return FootViewHolder(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.point_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The extra one is the footer row.
        return list.size + 1
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var edit: EditText = itemView.findViewById(R.id.edit)
        var clear: ImageView = itemView.findViewById(R.id.clear)
        var delete: ImageView = itemView.findViewById(R.id.delete)
    }

    class FootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    fun setOnItemClickListener(onItemClick: OnItemClickListener) {
        this.onItemClick = onItemClick
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.edit.isFocusable = false
            // The first row cannot be deleted, so its delete icon is hidden there and shown on
            // every other row.
            if (position == 0) {
                holder.delete.visibility= View.GONE
            } else {
                holder.delete.visibility= View.VISIBLE
            }
            //赋值
                var text=list[position].text.toString();
                // Null or empty text gives a blank field. The clear icon is only made visible
                // here, when there is text.
                if (!TextUtils.isEmpty(text)){
                    holder.edit.setText(text)
                    holder.clear.visibility= View.VISIBLE
                }else{
                    holder.edit.setText("")
                }

            if (position==ADDID) {
                holder.edit.requestFocus()
            }
            // After every change the clear icon shows or hides depending on whether the field is
            // empty, and the fragment is told through isEdit().
            holder.edit.addTextChangedListener(object :TextWatcher{
                override fun afterTextChanged(s: Editable?) {

                    if (TextUtils.isEmpty(s.toString())){
                        holder.clear.visibility=View.GONE;
                    }else{
                        holder.clear.visibility=View.VISIBLE
                    }
                    multiDestinationFragment.isEdit();
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
            // Setting the field to empty fires the watcher above, which hides this icon and calls
            // isEdit().
            holder.clear.setOnClickListener {
                holder.edit.setText("");
                holder.edit.requestFocus();
            }
            // Passes the bound position to the listener's onClick. Removing the item is left to
            // the listener.
            holder.delete.setOnClickListener {
                onItemClick?.onClick(position)
                multiDestinationFragment.isEdit();
            }
            // Taps on the field go to onPop with the row's position.
            holder.edit.setOnClickListener{
                onItemClick?.onPop(position)
            }
        }
        if (holder is FootViewHolder) {
            holder.itemView.setOnClickListener {
                // With no listener set, the tap neither records ADDID nor calls onAdd.
                onItemClick?.let {
                    ADDID=position;
                    it.onAdd()
                }
            }
            // Runs each time the footer is bound, including after the list grows or shrinks.
            multiDestinationFragment.isEdit();
        }

    }

    interface OnItemClickListener {
        fun onAdd()
        fun onClick(id:Int)
        fun onPop(id:Int)
    }

}
