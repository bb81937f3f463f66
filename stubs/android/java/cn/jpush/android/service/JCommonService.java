/*
 * Small stand-in written for this project. It replaces the JPush client library
 * (cn.jpush.android), which no package registry serves, and offers only the members this app
 * calls. No push service is built: this service does nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service apps extend to host the push client's work; here it has none and allows no binding.
 */
public class JCommonService extends Service {
    public JCommonService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
