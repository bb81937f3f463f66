/*
 * Checks where the splash screen goes once its animation ends: to the intro on a first run, or to
 * MainActivity once the FIRST preference is false. The helper confirms that the application is
 * MyApp, builds the splash and waits for it to finish before the next started activity is read.
 */
package com.solmelia.android_zoren;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.solmelia.android_zoren.activity.MainActivity;
import com.solmelia.android_zoren.activity.NavigationActivity;
import com.solmelia.android_zoren.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashActivityTest extends AppTestBase {

    private SplashActivity splash() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the splash animation to end", splash::isFinishing);
        return splash;
    }

    @Test
    public void firstRunOpensTheIntro() {
        next(splash(), NavigationActivity.class);
    }

    @Test
    public void laterRunsOpenTheMainScreen() {
        // Writes FIRST=false into the same preferences the privacy screen writes; commit stores it
        // synchronously, before the splash reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.ffwy.android_zoren", Context.MODE_PRIVATE)
                .edit().putBoolean("FIRST", false).commit();
        next(splash(), MainActivity.class);
    }
}
