/*
 * Binds a list of contact entries to RecyclerView rows. Each row shows the company name and
 * labelled lines for address, phone, fax, email and contact person. Rows are inflated from
 * contact_adapter, and each holder looks up its six text views once, so binding only sets text.
 * The list is read by reference at bind time. After the caller changes it or assigns a new one,
 * setLoadState redraws every row.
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
import com.solmelia.android_zoren.data.ContactBean

class ContactRecyAdapter(var list: List<ContactBean.RowsBean>, var context:Context) : RecyclerView.Adapter<ContactRecyAdapter.ViewHolder>() {
    /**
     * Null until setOnItemClickListener is called.
     */
    var onItemClick: OnItemClickListener? = null

    // 自定义接口
    interface OnItemClickListener{
        fun onClick(item: String)
    }
    // 设置点击事件
    fun setOnItemClickListener(onItemClick: OnItemClickListener) {
        this.onItemClick = onItemClick
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.text)
        var textSite: TextView = itemView.findViewById(R.id.text_site)
        var textPhone: TextView = itemView.findViewById(R.id.text_phone)
        var textFax: TextView = itemView.findViewById(R.id.text_fax)
        var textMail: TextView = itemView.findViewById(R.id.text_mail)
        var textContact: TextView = itemView.findViewById(R.id.text_contact)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.contact_adapter, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        holder.text.text = bean.company
        // The labels are prepended as literal text. If a field is null, the string template
        // renders it as the word null after the label.
        holder.textSite.text = "ADD: ${bean.address}"
        holder.textPhone.text = "TEL: ${bean.telephone}"
        holder.textFax.text = "FAX: ${bean.fax}"
        holder.textMail.text = "EMAIL: ${bean.email}"
        holder.textContact.text = "PIC: ${bean.contactPerson}"
    }

    override fun getItemCount(): Int {
        return list.size
    }
    /**
     * notifyDataSetChanged rebinds all visible rows without item-level animations. Call it after
     * changing list.
     */
    fun setLoadState() {
        notifyDataSetChanged()
    }
}
