package com.solmelia.android_zoren.jpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import cn.jpush.android.api.JPushInterface

/**
 * Counts the notifications received since the user last looked and shows the count as the app
 * badge. MainActivity and MyReceiver reset count to 0.
 */
class FilterReceiver : BroadcastReceiver() {

    companion object {
        var count = 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED == intent.action) {
            count++
            JPushInterface.setBadgeNumber(context, count)
        }
    }
}
