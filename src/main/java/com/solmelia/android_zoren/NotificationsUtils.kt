/*
 * Reports whether the user currently allows this app's notifications, and opens the system screen
 * where that can be changed.
 */
package com.solmelia.android_zoren

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat

/**
 * Reads and opens this app's system notification setting.
 */
object NotificationsUtils {

    fun isNotificationEnabled(context: Context): Boolean {
        // The switch is read at each call, so asking again after the user returns from openPush
        // reflects any change made there.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Opens the system screen with this app's notification settings.
     */
    fun openPush(activity: Activity) {
        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
        // Android O and later take the package through Settings.EXTRA_APP_PACKAGE; below O the
        // same screen is given the package name and uid under plain keys instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            intent.putExtra("app_package", activity.packageName)
            intent.putExtra("app_uid", activity.applicationInfo.uid)
        }
        activity.startActivity(intent)
    }
}
