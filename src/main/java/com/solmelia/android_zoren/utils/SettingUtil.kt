/*
 * Reads the app's theme color from the default shared preferences and wraps a color into a
 * ColorStateList that applies in every view state.
 */
package com.solmelia.android_zoren.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.preference.PreferenceManager
import androidx.core.content.ContextCompat
import com.solmelia.android_zoren.R

/**
 * 设置类工具
 */
object SettingUtil {
     fun getColor(context: Context): Int {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val defaultColor = ContextCompat.getColor(context, R.color.B5C1C8)
        // A stored 0 is returned as is; any other value with alpha below 255, such as 0x80FF0000,
        // falls back to the resource default.
        val color = sharedPref.getInt("color", defaultColor)
        //半透明的颜色改用默认色
        return if (color == 0 || Color.alpha(color) == 255) color else defaultColor
    }

    fun getOneColorStateList(context: Context) :ColorStateList {
        val intArrayOf = intArrayOf(getColor(context))
        // One empty state set matches every state, so the single color is used for pressed,
        // disabled and all other states alike.
        val array = arrayOf(intArrayOf())
        return ColorStateList(array, intArrayOf)
    }
    fun getOneColorStateList(color:Int) :ColorStateList {
        val intArrayOf = intArrayOf(color)
        val array = arrayOf(intArrayOf())
        return ColorStateList(array, intArrayOf)
    }
}
