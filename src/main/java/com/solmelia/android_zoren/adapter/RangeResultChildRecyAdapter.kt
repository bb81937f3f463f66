/*
 * Shows the child rows of one range result, each with a name, a contract id and a check image that
 * is visible only for selected items, and opens RangeDetailsActivity when a selected row is
 * tapped. setLoadState only triggers a full redraw, so the caller changes list and then calls it.
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.home.schedule.range.RangeDetailsActivity
import com.solmelia.android_zoren.data.RangeResultBean

class RangeResultChildRecyAdapter(
    var list : List<RangeResultBean.DatasBean>?,
    var context: Context
) : RecyclerView.Adapter<RangeResultChildRecyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.track_details_child_adapter, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The list must be non-null before the first bind or count, as both this line and
        // getItemCount use it with !!.
        val bean = list!![position]
        bean.apply {
            holder.name.text = name
            holder.txtM.text = contractId
            // isSelect is nullable, so null is handled like false and hides the image.
            if (isSelect == true) {
                holder.img.visibility = View.VISIBLE
            } else {
                holder.img.visibility = View.GONE
            }
        }
        holder.itemView.setOnClickListener {
            // Taps on unselected rows do nothing. A selected row passes vsl, vslvoy and remark to
            // the details screen under the keys edit, vslvoy and remark.
            if (bean.isSelect == true) {
                context.startActivity(Intent(context, RangeDetailsActivity::class.java).apply {
                    putExtra("edit", list!![position].vsl)
                    putExtra("vslvoy", list!![position].vslvoy)
                    putExtra("remark", list!![position].remark)
                })
            }

        }
    }

    override fun getItemCount(): Int = list!!.size
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.txt_name)
        var txtM: TextView = itemView.findViewById(R.id.txt_m)
        var img: ImageView = itemView.findViewById(R.id.img)
    }

    fun setLoadState() {
        notifyDataSetChanged()
    }
}
