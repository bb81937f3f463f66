/*
 * Shows a centered confirmation popup with a caller-supplied message, dims the host activity while
 * it is visible, and reports a confirm tap through OnItemClickListener. initpop inflates a fresh
 * layout on every call but reuses one PopupWindow, swapping in the new content view. Cancel,
 * confirm and dismissal each restore the activity alpha to 1 through backgroundAlpha, and only
 * confirm calls the listener. The listener should be set before the user taps confirm, and the
 * context given to initpop must be an Activity because it is cast to one.
 */
package com.solmelia.android_zoren.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.solmelia.android_zoren.R

class Pop_History_delete {
    /**
     * Created on the first initpop call and kept for every later call.
     */
    var popupWindow: PopupWindow? = null
    var onItemClick: OnItemClickListener? = null
    var context: Context?=null


    fun setOnItemClickListener(onItemClick:OnItemClickListener) {
        this.onItemClick = onItemClick
    }

    fun initpop(context : Context,text:String,view:View){
        this.context=context
        var inflate = LayoutInflater.from(context).inflate(R.layout.pop_delete,null)
        var texts = inflate.findViewById<TextView>(R.id.text)
        var cancel = inflate.findViewById<TextView>(R.id.cancel)
        var confirm = inflate.findViewById<TextView>(R.id.confirm)
        texts.text=text
        // Reusing the window means a second call replaces the shown content instead of stacking
        // another popup.
        if (popupWindow == null) popupWindow = PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        else popupWindow!!.contentView = inflate
        popupWindow?.apply {
            isFocusable=true
            setBackgroundDrawable(ColorDrawable())
            isOutsideTouchable=true
            // Centered on the window that view belongs to, with no offset; view only supplies that
            // window.
            showAtLocation(view,Gravity.CENTER,0,0)
        }?.also {
            // Dimming runs after the popup is shown; 0.7 leaves the activity 70% opaque behind it.
            context?.let {
                context->backgroundAlpha(context as Activity,0.7f)
            }
        }

        cancel.setOnClickListener {
            context?.let {
              context-> backgroundAlpha(context as Activity,1f)
            }
            popupWindow!!.dismiss()
        }
        confirm.setOnClickListener {
            context?.let {
              context-> backgroundAlpha(context as Activity,1f)
            }
            popupWindow!!.dismiss()
            // The listener runs after dismissal, so the popup is already closed and the alpha
            // restored when it fires.
            onItemClick?.onClick()
        }
        popupWindow?.setOnDismissListener {
            context?.let {
                context-> backgroundAlpha(context as Activity,1f)
                    }
            popupWindow!!.dismiss()
        }
    }

    /**
     * Changes the alpha of the whole activity window, not the popup, and the edited attributes
     * must be assigned back for the change to apply.
     */
    fun backgroundAlpha(activity: Activity, bgAlpha: Float){
        val attributes = activity.window.attributes
        attributes.alpha=bgAlpha
        activity.window.attributes=attributes
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    interface OnItemClickListener{
        fun onClick()
    }
}
