/*
 * Runs the app by hand through main, outside the test suite. It starts the stub server, points
 * backend.url at it, runs Launch under JUnit, prints the trace of each failure, stops the server
 * and exits with 0 on success or 1 otherwise. Launch follows the launcher intent through at most
 * six screens. On each screen it builds the activity, lets it settle, prints its visible view
 * tree, performs the user step that screen needs, and takes the next activity it started. It stops
 * at MainActivity or when nothing was started, then draws the last screen into a PNG.
 */
package com.solmelia.android_zoren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solmelia.android_zoren.activity.MainActivity;
import com.solmelia.android_zoren.activity.NavigationActivity;
import com.solmelia.android_zoren.activity.PrivacyActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Starts the app as a user does, outside `mvn test`: the stub backend on a free port with the
 * backend.url setting pointed at it, MyApp under Robolectric, the manifest's launcher activity,
 * then each screen it opens (swiping through the intro and agreeing to the privacy text) up to
 * the main screen. Prints each screen's views and texts and writes target/main-screen.png.
 */
public class RunApp {
    public static void main(String[] args) {
        StubServer server = StubServer.start(0);
        System.setProperty("backend.url", server.baseUrl());
        System.out.println("backend: " + server.baseUrl());
        // JUnitCore runs Launch under RobolectricTestRunner as an ordinary test, so the
        // Robolectric environment exists only inside it and not in main.
        Result r = JUnitCore.runClasses(Launch.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        server.stop();
        // Exits 0 only when Launch passed, after the server has been stopped.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode makes views draw real pixels, so the screenshot taken at the end shows
     * the screen.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Context c = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + c.getClass().getName());
            Intent intent = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
            Activity a = null;
            // Walks at most six screens, so screens that keep starting one another cannot loop
            // forever; the loop also ends when a screen starts nothing.
            for (int screen = 0; screen < 6 && intent != null; screen++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                a = Robolectric.buildActivity(cls, intent).setup().get();
                // Two seconds of idling lets the splash animation and the backend calls finish
                // before the view tree is printed.
                settle(a, 2000);
                System.out.println("\n== " + cls.getSimpleName());
                dump(a.getWindow().getDecorView(), 0);
                if (a instanceof MainActivity) break;
                if (a instanceof NavigationActivity) {   // the user swipes to the second page and taps "go"
                    ViewPager pager = a.findViewById(R.id.viewpager);
                    pager.setCurrentItem(1);
                    pager.findViewById(R.id.go).performClick();
                } else if (a instanceof PrivacyActivity) {   // reads the text, then agrees
                    WebView web = a.findViewById(R.id.web);
                    if (shadowOf(web).getLastLoadDataWithBaseURL() != null)
                        System.out.println("web view shows: " + shadowOf(web).getLastLoadDataWithBaseURL().data.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
                    a.findViewById(R.id.agree).performClick();
                }
                // Whatever this screen started becomes the next screen; null ends the loop.
                intent = shadowOf(a).getNextStartedActivity();
            }
            View root = a.getWindow().getDecorView();
            // The last screen built, which is MainActivity when the walk succeeds, is drawn at its
            // laid-out size into an ARGB bitmap.
            Bitmap bm = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bm));
            try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("\nscreenshot of " + a.getClass().getSimpleName() + ": target/main-screen.png " + root.getWidth() + "x" + root.getHeight());
        }

        /** Lets animations, timers and the backend's answers run for a while, as a user waits. */
        static void settle(Activity a, long millis) throws InterruptedException {
            // Idles the main looper in 100 ms steps, with a real 50 ms sleep between steps so that
            // background work can post its results. It stops when the time is up or the activity
            // is finishing.
            long end = System.currentTimeMillis() + millis;
            while (System.currentTimeMillis() < end && !a.isFinishing()) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(50);
            }
        }

        static void dump(View v, int depth) {
            // A hidden view is skipped together with its whole subtree.
            if (v.getVisibility() != View.VISIBLE) return;
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            // Only views with a positive id get a resource name; views without an id are printed
            // without one.
            String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + id + text);
            if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) dump(((ViewGroup) v).getChildAt(k), depth + 1);
        }
    }
}
