package com.solmelia.android_zoren;

import static org.junit.Assert.assertEquals;

import com.demo.baselibrary.base.BaseApplication;
import com.solmelia.android_zoren.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BackendSettingTest extends AppTestBase {

    /** The main screen fetches a token; with the setting on, it comes from the stub backend. */
    @Test
    public void theTokenComesFromTheBackendTheSettingNames() {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("a token", () -> BaseApplication.getACache().getAsString(Constans.TOKEN_TAG) != null);
        assertEquals(36, BaseApplication.getACache().getAsString(Constans.TOKEN_TAG).length());
    }
}
