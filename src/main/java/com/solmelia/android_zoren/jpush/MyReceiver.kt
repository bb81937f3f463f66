/*
 * Receives JPush broadcasts and branches on the intent action, logging each one together with a
 * dump of its extras. Registration ids, custom messages, received notifications, rich-push
 * callbacks and connection changes are only read and logged. A tapped notification resets the
 * shared FilterReceiver.count to 0, sets the app badge to it, shows a short toast and starts
 * NewsActivity with the push extras copied in. Any other action is logged as unhandled.
 */
package com.solmelia.android_zoren.jpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import cn.jpush.android.api.JPushInterface

import com.solmelia.android_zoren.MyApp
import com.solmelia.android_zoren.activity.news.NewsActivity

class MyReceiver : BroadcastReceiver() {
    /**
     * Tag used for every log line in this receiver.
     */
    private val TAG = "JPush" 
    override fun onReceive(context: Context, intent: Intent) {
        // Extras are read once and shared by every branch below.
        val bundle = intent.extras
        Log.d(
            TAG,
            "[MyReceiver] onReceive - " + intent.action + ", extras: " + printBundle(bundle)
        )
        if (JPushInterface.ACTION_REGISTRATION_ID == intent.action) {
            val regId = bundle!!.getString(JPushInterface.EXTRA_REGISTRATION_ID)
            Log.d(
                TAG,
                "[MyReceiver] 接收Registration Id : $regId"
            )
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED == intent.action) {
            Log.d(
                TAG,
                "[MyReceiver] 接收到推送下来的自定义消息: " + bundle!!.getString(
                    JPushInterface.EXTRA_MESSAGE
                )
            )
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED == intent.action) {
            Log.d(
                TAG,
                "[MyReceiver] 接收到推送下来的通知"
            )
            // The notification id is stored as an int, so getInt is used; a missing key yields 0.
            val notifactionId =
                bundle!!.getInt(JPushInterface.EXTRA_NOTIFICATION_ID)
            Log.d(
                TAG,
                "[MyReceiver] 接收到推送下来的通知的ID: $notifactionId"
            )
            val title =
                bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE)
            val content =
                bundle.getString(JPushInterface.EXTRA_ALERT)
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED == intent.action) {
            Log.d(
                TAG,
                "[MyReceiver] 用户点击打开了通知"
            )
            // The counter is reset before the badge call so the badge is set to 0.
            FilterReceiver.count = 0
            JPushInterface.setBadgeNumber(MyApp.getInstance(), FilterReceiver.count)
            //打开自定义的Activity
            val i = Intent(context, NewsActivity::class.java)
            Toast.makeText(context, "用户点击了通知...", Toast.LENGTH_SHORT).show()
            // Extras are copied only when present, so NewsActivity receives the raw JPush keys as
            // delivered.
            if (null != bundle) {
                i.putExtras(bundle)
            }
            // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP reuses
            // a NewsActivity already in the task and removes activities above it.
            i.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(i)
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK == intent.action) {
            Log.d(
                TAG,
                "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle!!.getString(
                    JPushInterface.EXTRA_EXTRA
                )
            )
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE == intent.action) {
            // The connection state is read straight from the intent, defaulting to false, rather
            // than from bundle.
            val connected = intent.getBooleanExtra(
                JPushInterface.EXTRA_CONNECTION_CHANGE,
                false
            )
            Log.w(
                TAG,
                "[MyReceiver]" + intent.action + " connected state change to $connected"
            )
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.action)
        }
    }

    // 打印所有的 intent extra 数据
    private fun printBundle(bundle: Bundle?): String {
        // Each entry is one raw string; trimIndent drops its blank first and last lines but keeps
        // the inner blank one, so every entry adds "\nkey:..., value:...". The value is read by
        // getInt for the notification id, by getBoolean for the connection flag and by getString
        // for all other keys.
        val sb = StringBuilder()
        for (key in bundle!!.keySet()) {
            if (JPushInterface.EXTRA_NOTIFICATION_ID == key) {
                sb.append(
                    """
                    
                    key:$key, value:${bundle.getInt(key)}
                    """.trimIndent()
                )
            } else if (JPushInterface.EXTRA_CONNECTION_CHANGE == key) {
                sb.append(
                    """
                    
                    key:$key, value:${bundle.getBoolean(key)}
                    """.trimIndent()
                )
            } else {
                sb.append(
                    """
                    
                    key:$key, value:${bundle.getString(key)}
                    """.trimIndent()
                )
            }
        }
        return sb.toString()
    }
}
