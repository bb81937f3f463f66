/*
 * Lists user-guide rows by guideTitle. Tapping a row opens UserDetailsActivity and passes that
 * row's id as the "id" extra. setLoadState refreshes the whole list after list has been changed.
 */
package com.solmelia.android_zoren.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solmelia.android_zoren.R
import com.solmelia.android_zoren.activity.more.UserDetailsActivity
import com.solmelia.android_zoren.data.MoreUserBean

class UserRecyAdapter(var list: MutableList<MoreUserBean.RowsBean>,
                      var context: Context) : RecyclerView.Adapter<UserRecyAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder { //创建一个viewholder作为填充数据的模板，这里可操作item的一些空间，用来监听
        val view = LayoutInflater.from(parent.context).inflate(R.layout.user_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) { //绑定数据到viewholder ，数据源填充数据
        holder.text.text = list[position].guideTitle
        // The listener looks up the row through the position captured during this bind. Each
        // rebind of a recycled holder replaces the listener.
        holder.itemView.setOnClickListener {
            val intent = Intent(context,UserDetailsActivity::class.java)
            // The putExtra overload is chosen by the declared type of id in MoreUserBean, so the
            // receiving activity must read "id" with the matching getter.
            intent.putExtra("id",list[position].id)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun setLoadState() { //刷新数据
        notifyDataSetChanged()
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //这里，一般声明UI
        var text: TextView =  itemView.findViewById(R.id.text)
    }
}
