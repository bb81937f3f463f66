/*
 * Shows in a check box whether notifications are enabled and calls NotificationsUtils.openPush
 * when the box is tapped. initUI sets the box from isNotificationEnabled, and onRestart reads it
 * again. After the user returns, the box shows that result rather than the tap.
 */
package com.solmelia.android_zoren.activity.more

import android.widget.CheckBox

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.solmelia.android_zoren.NotificationsUtils
import com.solmelia.android_zoren.R
import com.demo.baselibrary.base.BaseBarActivity

class SettingActivity : BaseBarActivity() {
    override fun initLayoutid()=R.layout.activity_setting
    override fun initData() {
    }

    override fun initUI() {
        statusBarDarkFont(true)
        findViewById<AppCompatTextView>(R.id.tv_titleBar_titleContent).setText(R.string.setting)
        findViewById<AppCompatImageView>(R.id.view_titleBar_goBackBtn).setOnClickListener { finish() }
        NotificationsUtils.isNotificationEnabled(this).let {
            findViewById<CheckBox>(R.id.setting).isChecked = it
        }
        // Either state of the box leads to openPush. The box's final state comes from onRestart.
        findViewById<CheckBox>(R.id.setting).setOnClickListener {
            if (findViewById<CheckBox>(R.id.setting).isChecked) {
                NotificationsUtils.openPush(this)
            } else {
                NotificationsUtils.openPush(this)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        NotificationsUtils.isNotificationEnabled(this).let {
            findViewById<CheckBox>(R.id.setting).isChecked = it
        }
    }


}
