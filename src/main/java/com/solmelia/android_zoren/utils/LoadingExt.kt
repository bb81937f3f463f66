package com.solmelia.android_zoren.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.TextView
import com.solmelia.android_zoren.R

/**
 * Loading dialog shown while a request runs: at most one per activity, kept here until it is
 * dismissed (or cancelled with Back).
 */
private val loadingDialogs = HashMap<Activity, Dialog>()

@JvmName("showLoading")
fun showLoadingExt(activity: Activity, msg: String) {
    activity.showLoadingExt(msg)
}

/**
 * Shows the loading dialog with msg, or updates the text of the one already shown.
 */
fun Activity.showLoadingExt(msg: String) {
    // Dialogs of activities destroyed while loading are gone with their window.
    loadingDialogs.keys.removeAll { it.isDestroyed }
    var dialog = loadingDialogs[this]
    if (dialog == null) {
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_custom_progress_dialog_view)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnDismissListener { loadingDialogs.remove(this) }
        loadingDialogs[this] = dialog
    }
    dialog.findViewById<TextView>(R.id.loading_tips).text = msg
    if (!dialog.isShowing) {
        dialog.show()
    }
}

@JvmName("dismissLoading")
fun dismissLoadingExt(activity: Activity) {
    activity.dismissLoadingExt()
}

/**
 * Closes this activity's loading dialog, if one is shown.
 */
fun Activity.dismissLoadingExt() {
    val dialog = loadingDialogs.remove(this)
    if (dialog != null && dialog.isShowing && !isDestroyed) {
        dialog.dismiss()
    }
}
