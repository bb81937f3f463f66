package com.solmelia.android_zoren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.demo.baselibrary.base.BaseApplication;
import com.solmelia.android_zoren.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

public class BackendSettingTest extends AppTestBase {

    /** The main screen fetches a token; with the setting on, it comes from the stub backend. */
    @Test
    public void theTokenComesFromTheBackendTheSettingNames() {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("a token", () -> BaseApplication.getACache().getAsString(Constans.TOKEN_TAG) != null);
        assertEquals(36, BaseApplication.getACache().getAsString(Constans.TOKEN_TAG).length());
    }

    /** With the backend unreachable, the main screen's token request fails once and is not sent again at once. */
    @Test
    public void anUnreachableBackendGetsOneTokenRequest() throws InterruptedException {
        StubServer down = StubServer.start(0);
        down.stop();
        System.setProperty("backend.url", down.baseUrl());
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, ShadowLog.getLogsForTag("HttpLogger").stream().filter(log -> log.msg.contains("/oauth/token")).count());
    }
}
