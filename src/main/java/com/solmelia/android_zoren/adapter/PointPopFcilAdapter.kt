/*
 * Shows one row per terminal entry with its English name, and passes the tapped name to the
 * registered listener. The adapter holds the caller's list by reference. After that list is
 * changed, or a new one is assigned, setLoadState must be called so rows and their click positions
 * are bound again.
 */
package com.solmelia.android_zoren.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.data.FcilBean

/**
 * Terminal picker rows: shows fcl_en_nm and hands it to the listener on a tap. After changing list,
 * call setLoadState so the rows are bound again.
 */
class PointPopFcilAdapter(
    var list: List<FcilBean.DataBean.ContentBean>, var context: Context
) : RecyclerView.Adapter<PointPopFcilAdapter.ViewHolder>() {

    /**
     * Only one listener is held; setting another replaces it, and with none a tap does nothing.
     */
    var onItemClick: OnItemClickListener? = null
    fun setOnItemClickListener(onItemClick: OnItemClickListener) {
        this.onItemClick = onItemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.point_pop_adapter, parent, false
        )
        return ViewHolder(view)
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null fcl_en_nm shows as an empty row.
        holder.text.text = list[position].fcl_en_nm

        holder.itemView.setOnClickListener {
            if (onItemClick != null) {
                // Uses the position captured when the row was bound, and requires a non-null name
                // for the tapped row.
                onItemClick!!.onClick(list[position].fcl_en_nm!!)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLoadState() {
        // Rebinds every row, which also renews the positions captured by the click listeners.
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.text)
    }

    interface OnItemClickListener {
        fun onClick(item: String)
    }
}
