/*
 * Lists cargo entries, each row showing name and contractId, with an image shown only when that
 * entry's isSelect is true. The list is nullable, but getItemCount and onBindViewHolder
 * dereference it with !!, so it must be set before the adapter is attached. Changing isSelect or
 * swapping list shows up once setLoadState rebinds the rows.
 */
package com.solmelia.android_zoren.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.data.ProtResultDetailsBean

class PortResultDetailsTerminalRecyAdapter(
    var list: List<ProtResultDetailsBean.CargoBean>?, var context: Context
) : RecyclerView.Adapter<PortResultDetailsTerminalRecyAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.track_details_child_adapter, parent, false
        )
        return ViewHolder(view)
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list!![position]
        holder.name.text = data.name

        holder.txtM.text = data.contractId

        // A null isSelect counts as not selected and hides img.
        if (data.isSelect == true) {
            holder.img.visibility = View.VISIBLE
        } else {
            holder.img.visibility = View.GONE
        }


    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    /**
     * Rebinds the whole list at once, with no per-item change notice.
     */
    fun setLoadState() {
        notifyDataSetChanged()
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.txt_name)
        var txtM: TextView = itemView.findViewById(R.id.txt_m)
        var img: ImageView = itemView.findViewById(R.id.img)
    }

}
