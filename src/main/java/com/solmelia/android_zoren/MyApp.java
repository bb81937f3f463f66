/*
 * Application subclass that, once created, starts the push service, registers a notification
 * channel, then passes the server base address, the token tag and the user-id key to setters
 * inherited from BaseApplication. onCreate fixes this order: base initialisation first, then push
 * and channel setup, then the three settings.
 */
package com.solmelia.android_zoren;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.demo.baselibrary.base.BaseApplication;

public class MyApp extends BaseApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.createNotificationChannel();
        this.setHttpUrl(Constans.BASE_URL);
        this.setTokenTag(Constans.TOKEN_TAG);
        this.setTokenId(Constans.UserMessage.USER_ID);


    }

    //NotificationChannel
    private void createNotificationChannel() {
        JPushInterface.setDebugMode(true);
        // Initialisation must come before getRegistrationID, whose result is only logged here.
        JPushInterface.init(this);
        Log.e("createNotificationChannel", JPushInterface.getRegistrationID(this));
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notifications must name channel id 1 to get this channel's light and vibration
            // settings.
            NotificationChannel channel = new NotificationChannel("1", "notification channel", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("notification description");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Android reads this as alternating off and on durations in milliseconds: wait 100,
            // vibrate 200, pause 300, vibrate 400, and so on.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // Runs on every launch; creating a channel whose id already exists does not add a
            // second one.
            notificationManager.createNotificationChannel(channel);

        }
    }
}
