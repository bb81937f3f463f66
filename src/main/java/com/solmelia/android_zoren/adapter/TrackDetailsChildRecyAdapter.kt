/*
 * Shows a list of contract rows, each with a name and a contract id, and shows the marker image
 * only on rows whose isSelect is true. Tapping a selected row opens CargoTrackingActivity and
 * passes that row's contractId under "text" and sys_bl_nr under "sys". Tapping any other row does
 * nothing. The list may be null when the adapter is built, but it is dereferenced with !!, so it
 * must be set before the RecyclerView counts or binds items. setLoadState only calls
 * notifyDataSetChanged, so callers change list first.
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.home.track.CargoTrackingActivity
import com.solmelia.android_zoren.data.TrackDetailsBean

class TrackDetailsChildRecyAdapter(var list: List<TrackDetailsBean.DatasBean>?,
                                   var context: Context) :RecyclerView.Adapter<TrackDetailsChildRecyAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder { //创建一个viewholder作为填充数据的模板，这里可操作item的一些空间，用来监听
        val view = LayoutInflater.from(parent.context).inflate(R.layout.track_details_child_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) { //绑定数据到viewholder ，数据源填充数据
        val bean = list!![position]
        holder.name.text = bean.name
        holder.txtM.text = bean.contractId
        // isSelect is a nullable Boolean compared with true, so both null and false hide the
        // image.
        if (bean.isSelect == true){
            holder.img.visibility = View.VISIBLE
        }else{
            holder.img.visibility = View.GONE
       }
        // A new listener is set on each bind and replaces the one a recycled holder kept from its
        // earlier row. It reads the row through the position captured at this bind.
        holder.itemView.setOnClickListener {
            if (bean.isSelect == true){
                val intent = Intent(context,CargoTrackingActivity::class.java)
                val bundle = Bundle()
                bundle.putString("text",list!![position].contractId)
                bundle.putString("sys",list!![position].sys_bl_nr)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    fun setLoadState() { //刷新数据
        notifyDataSetChanged()
    }
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        //这里，一般声明UI
        var name: TextView = itemView.findViewById(R.id.txt_name)
        var txtM: TextView = itemView.findViewById(R.id.txt_m)
        var img: ImageView = itemView.findViewById(R.id.img)

    }
}
