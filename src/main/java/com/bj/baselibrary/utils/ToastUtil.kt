package com.bj.baselibrary.utils

import android.content.Context
import android.widget.Toast

/**
 * Shows short toasts. A null context (e.g. a fragment no longer attached) shows nothing.
 */
object ToastUtil {
    fun show(context: Context?, msg: String?) {
        if (context == null) return
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
