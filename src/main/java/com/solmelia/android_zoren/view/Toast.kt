/*
 * Shows short toasts centered on screen using the custom toast layout, with one overload for a
 * string resource id and one for literal text. The platform Toast and its inflated view are
 * created on the first call and then reused, so later calls only change the message and show
 * again, and both keep the context from that first call.
 */
package com.solmelia.android_zoren.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.solmelia.android_zoren.R

class Toast {

    var toast: android.widget.Toast? = null
    var view: View?=null

    fun toastCenter(context: Context, text : Int){
        if (toast==null) toast= android.widget.Toast(context)
        if (view==null) view= LayoutInflater.from(context).inflate(R.layout.toast,null)

        // setText with an Int looks the value up as a string resource id.
        view!!.findViewById<TextView>(R.id.tv_toast_message).setText(text)
        toast?.let {
            it.view=view
            it.setGravity(Gravity.CENTER,0,0)
            it.duration= android.widget.Toast.LENGTH_SHORT
            it.show()
        }
    }
    fun toastCenter(context: Context, text : String){
        if (toast==null) toast= android.widget.Toast(context)
        if (view==null) view= LayoutInflater.from(context).inflate(R.layout.toast,null)

        view!!.findViewById<TextView>(R.id.tv_toast_message).setText(text)
        toast?.let {
            it.view=view
            it.setGravity(Gravity.CENTER,0,0)
            it.duration= android.widget.Toast.LENGTH_SHORT
            it.show()
        }
    }
}
