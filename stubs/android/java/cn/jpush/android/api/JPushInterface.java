/*
 * Small stand-in written for this project. It replaces the JPush client library
 * (cn.jpush.android), which no package registry serves, and offers only the members this app
 * calls. No push service is built: nothing is sent or received over the network; the calls keep
 * the state they set.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * The push client's entry point: intent actions and extras of the push broadcasts, and the
 * set-up calls the app makes.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPushInterface";
    private static boolean sDebugMode;
    private static boolean sInitialized;
    private static int sBadgeNumber;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    /** Marks the client as started; there is no push connection to open. */
    public static void init(Context context) {
        sInitialized = true;
        if (sDebugMode) {
            Log.d(TAG, "init " + context.getPackageName() + ": no push connection in this build");
        }
    }

    /**
     * The id the push server gave this device. No server registers this build, so it is the
     * empty string, as the client reports before registration; never null.
     */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** Keeps the number the app's launcher badge is set to. */
    public static void setBadgeNumber(Context context, int num) {
        sBadgeNumber = num;
        if (sDebugMode) {
            Log.d(TAG, "badge number " + num + (sInitialized ? "" : " (before init)"));
        }
    }
}
