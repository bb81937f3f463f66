package com.solmelia.android_zoren.view

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Soft keyboard helper.
 */
object InputMethod {

    /**
     * Hides the soft keyboard opened for editText.
     */
    fun InputClose(editText: EditText, context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
