/*
 * Follows the first-run path from splash through the two-page intro and the privacy screen. Its
 * agree button clears the FIRST flag, finishes the screen and opens MainActivity. The other tests
 * check MainActivity's tab bar, where a tap or a swipe selects a page and restyles every tab's
 * icon and text colour. They also check the back key, which toasts on the first press and exits on
 * a second press within two seconds.
 */
package com.solmelia.android_zoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.solmelia.android_zoren.activity.MainActivity;
import com.solmelia.android_zoren.activity.NavigationActivity;
import com.solmelia.android_zoren.activity.PrivacyActivity;
import com.solmelia.android_zoren.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartPathTest extends AppTestBase {

    @Test
    public void firstRunGoesThroughIntroAndPrivacyToTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the splash animation to end", splash::isFinishing);
        NavigationActivity intro = next(splash, NavigationActivity.class);

        ViewPager pager = intro.findViewById(R.id.viewpager);
        // The intro has two pages. Moving to the second hides v1 and shows v2, and the go button
        // is found on that second page.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.v1).getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, intro.findViewById(R.id.v1).getVisibility());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.v2).getVisibility());
        pager.findViewById(R.id.go).performClick();
        PrivacyActivity privacy = next(intro, PrivacyActivity.class);

        TextView title = privacy.findViewById(R.id.tv_titleBar_titleContent);
        assertEquals(privacy.getString(R.string.Privacy), title.getText().toString());
        WebView web = privacy.findViewById(R.id.web);
        // The privacy text is loaded into the web view later, so the test waits for it before
        // checking its content.
        waitFor("the privacy text", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Privacy policy"));

        privacy.findViewById(R.id.agree).performClick();
        // Agreeing sets FIRST to false, which makes later runs skip the intro, and finishes the
        // privacy screen.
        assertFalse(privacy.getSharedPreferences("com.ffwy.android_zoren", Context.MODE_PRIVATE).getBoolean("FIRST", true));
        assertTrue(privacy.isFinishing());
        next(privacy, MainActivity.class);
    }

    @Test
    public void theTabBarSwitchesPagesAndRestylesTheBar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        int[] tabs = {R.id.home, R.id.news, R.id.history, R.id.more};
        int[] images = {R.id.img_home, R.id.img_news, R.id.img_history, R.id.img_more};
        int[] selected = {R.mipmap.home_true, R.mipmap.news_true, R.mipmap.history_true, R.mipmap.more_true};
        int[] texts = {R.id.text_home, R.id.text_news, R.id.text_history, R.id.text_more};
        // Pages are visited in the order 1, 2, 3, 0, so every tab is both entered and left, and
        // home is checked after another page had been selected.
        for (int page : new int[] {1, 2, 3, 0}) {
            main.findViewById(tabs[page]).performClick();
            assertEquals(page, pager.getCurrentItem());
            for (int i = 0; i < 4; i++) {
                ImageView image = main.findViewById(images[i]);
                // Only the selected tab shows its _true icon; for every other tab, the icon must
                // differ from that tab's selected icon.
                assertEquals(i == page, shadowOf(image.getDrawable()).getCreatedFromResId() == selected[i]);
                TextView text = main.findViewById(texts[i]);
                // The selected tab's text uses tab_true and every other tab uses tab_false.
                int colour = ContextCompat.getColor(main, i == page ? R.color.tab_true : R.color.tab_false);
                assertEquals(colour, text.getCurrentTextColor());
            }
        }
        // the home page has the dark bar; a swipe to another page restyles it as a tap does
        pager.setCurrentItem(2);
        assertEquals(R.mipmap.history_true, shadowOf(((ImageView) main.findViewById(R.id.img_history)).getDrawable()).getCreatedFromResId());
        // After the swipe, the bar background is tab_layer rather than the home page's dark bar.
        assertEquals(R.drawable.tab_layer, shadowOf(main.findViewById(R.id.tabMode).getBackground()).getCreatedFromResId());
    }

    @Test
    public void twoBackPressesWithinTwoSecondsLeave() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first press only shows the toast and starts nothing.
        assertEquals("Press again to exit the program", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        SecurityManager before = System.getSecurityManager();
        // A security manager that throws on exit turns the second press's System.exit into an
        // exception the test can catch. checkPermission allows everything else, so installing the
        // manager does not get in the way.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if the second press did not try to exit.
            throw new AssertionError("the second press did not leave");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restores the previous manager so that later tests are unaffected.
            System.setSecurityManager(before);
        }
        // The home intent was recorded even though exit threw, so the press starts the home screen
        // before it exits.
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
