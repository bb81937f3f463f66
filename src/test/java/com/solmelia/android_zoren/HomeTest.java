/*
 * Checks the home tab (page 0 of MainActivity) against the stub backend: the banner pager, the
 * flipping news strip, the navigation list, the home tiles and the two web screens. home() builds
 * the main screen and waits until each of the three lists has content, and every test except the
 * last calls it first. Pictures are told apart by the colour of their centre pixel, which needs
 * native graphics so that bitmaps decode with real pixels. Started screens are taken from main's
 * queue through next, in the order the taps made them.
 */
package com.solmelia.android_zoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.solmelia.android_zoren.activity.MainActivity;
import com.solmelia.android_zoren.activity.WebActivity;
import com.solmelia.android_zoren.activity.home.NacigationActivity;
import com.solmelia.android_zoren.activity.home.TrackActivity;
import com.solmelia.android_zoren.activity.home.schedule.PointActivity;
import com.solmelia.android_zoren.activity.home.schedule.PortActivity;
import com.solmelia.android_zoren.activity.home.schedule.RangeActivity;
import com.solmelia.android_zoren.activity.home.schedule.VesselActivity;
import com.solmelia.android_zoren.activity.more.ContactActivity;
import com.solmelia.android_zoren.activity.news.NewsActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The home tab (MainActivity page 0) against the stub backend: home.json and news.json. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends AppTestBase {
    /**
     * Kept so the strip test can pause and resume main.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ViewAnimator strip;
    private RecyclerView navigation;

    /** The main screen, once the banner, the news strip and the navigation list are filled. */
    private void home() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ViewGroup banner = main.findViewById(R.id.banner);
        strip = main.findViewById(R.id.scroll_layout);
        navigation = main.findViewById(R.id.recycler);
        // The banner's first child is its pager, which has no child views until the banner data
        // has come in.
        waitFor("the home lists", () -> ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0
                && strip.getChildCount() > 0 && navigation.getAdapter().getItemCount() > 0);
    }

    private static int centre(ImageView view) {
        // Only valid once the image is a BitmapDrawable; callers wait for that first.
        android.graphics.Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The & drops the alpha byte, so an opaque 0xff006979 pixel gives 0x006979 and can be
        // compared with the plain colour constants.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xffffff;
    }

    private PopupWindow popupWindow() {
        // The latest popup shown in the app; the schedule tile and row 1 of the navigation list
        // both open one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void bannerShowsEachBannerImageOnItsPage() {
        home();
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        int[] colours = {0x006979, 0x2e7d32, 0x1565c0}; // banner1..3.png, in the banners' sort order
        for (int i = 0; i < 3; i++) {
            // Jumps to page i without animation, and the idle lets the pager lay out that page.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            ImageView page = null; // the page laid out at position i
            for (int c = 0; c < pager.getChildCount(); c++) {
                // The page is found by its left edge, i times the pager's width, rather than by
                // its child index.
                if (pager.getChildAt(c).getLeft() == i * pager.getWidth()) page = (ImageView) pager.getChildAt(c);
            }
            // Copied into an effectively final local for the lambda below.
            ImageView shown = page;
            // A zero width would put every page at left 0, so the search above would mean nothing.
            assertTrue(pager.getWidth() > 0);
            waitFor("banner image " + i, () -> shown.getDrawable() instanceof BitmapDrawable);
            assertEquals(colours[i], centre(shown));
        }
    }

    @Test
    public void latestNewsStripFlipsWhileResumedAndOpensTheNews() {
        home();
        String[] titles = new String[strip.getChildCount()];
        for (int i = 0; i < titles.length; i++) titles[i] = text(strip.getChildAt(i), R.id.text1);
        // the three newest news of type 1, each once
        assertEquals(Arrays.asList("Asia Europe Express adds a weekly call at Ningbo",
                "Bunker surcharge for next month", "Transpacific Express now calls Tokyo"), Arrays.asList(titles));

        assertEquals(0, strip.getDisplayedChild());
        // Three seconds while resumed moves the strip on by one item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, strip.getDisplayedChild());
        controller.pause();
        // Nine paused seconds leave it where it is, so the flipping stops with the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        assertEquals(1, strip.getDisplayedChild());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // After resume the next three seconds move it to the third item.
        assertEquals(2, strip.getDisplayedChild());

        // The shown item, the third title, opens NewsActivity with that news.
        strip.getCurrentView().performClick();
        NewsActivity news = next(main, NewsActivity.class);
        waitFor("the news", () -> !text(news.getWindow().getDecorView(), R.id.txt).isEmpty());
        assertEquals("Transpacific Express now calls Tokyo", text(news.getWindow().getDecorView(), R.id.txt));
    }

    @Test
    public void navigationListShowsOnlyShownEntriesAndActsOnTheirType() {
        home();
        assertEquals(4, navigation.getAdapter().getItemCount()); // 6 entries, 2 with isShow 0
        String[] titles = {"Cargo Tracking", "Schedules", "Contact Us", "Electronic Navigation"};
        for (int i = 0; i < 4; i++) assertEquals(titles[i], text(row(navigation, i), R.id.text));
        ImageView picture = row(navigation, 3).findViewById(R.id.img);
        waitFor("the entry's picture", () -> picture.getDrawable() instanceof BitmapDrawable);
        assertEquals(0x6a1b9a, centre(picture)); // nav4.png

        row(navigation, 0).performClick();             // naviType 1
        next(main, TrackActivity.class);
        row(navigation, 1).performClick();             // naviType 2
        assertTrue(popupWindow().isShowing());
        popupWindow().dismiss();
        row(navigation, 2).performClick();             // naviType 3
        next(main, ContactActivity.class);
        row(navigation, 3).performClick();             // naviType 4, with its jumpUrl
        NacigationActivity web = next(main, NacigationActivity.class);
        // The entry's jumpUrl points at the stub server, and the web view loads it as given.
        assertEquals(server.baseUrl() + "/files/link.html", shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.no_null).getVisibility());
    }

    @Test
    public void tilesOpenTrackingTheScheduleMenuAndTheWebLinkScreen() {
        home();
        main.findViewById(R.id.track).performClick();
        next(main, TrackActivity.class);

        main.findViewById(R.id.sched).performClick();
        PopupWindow menu = popupWindow();
        assertTrue(menu.isShowing());
        // Showing the menu dims the main window to 0.7 alpha, and closing it through img_finish
        // restores 1.
        assertEquals(0.7f, main.getWindow().getAttributes().alpha, 0f);
        menu.getContentView().findViewById(R.id.img_finish).performClick();
        assertFalse(menu.isShowing());
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0f);

        main.findViewById(R.id.sched).performClick();
        View content = popupWindow().getContentView();
        int[] entries = {R.id.pointtopoint, R.id.shipid, R.id.portport, R.id.portsrv};
        Class<?>[] screens = {PointActivity.class, VesselActivity.class, PortActivity.class, RangeActivity.class};
        // Each of the four menu entries opens its screen, in the order of screens, all from the
        // same menu content.
        for (int i = 0; i < 4; i++) {
            content.findViewById(entries[i]).performClick();
            next(main, screens[i].asSubclass(android.app.Activity.class));
        }
    }

    @Test
    public void navigationTileOpensTheWebLinkScreenWithNoUrlShowingNoNull() {
        home();
        main.findViewById(R.id.navigation).performClick();
        NacigationActivity web = next(main, NacigationActivity.class);
        // The navigation tile gives no URL, so the empty view shows, the web view is hidden and
        // nothing is loaded.
        assertEquals(View.VISIBLE, web.findViewById(R.id.no_null).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.web).getVisibility());
        assertEquals(null, shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void theWebScreensAllowNoPlainHttpContentInTheirPages() {
        Bundle extras = new Bundle();
        extras.putString("url", server.baseUrl() + "/files/link.html");
        extras.putString("web", "<p>Terms</p>");
        // Both web screens get the same url and web extras, and each must set its web view to
        // never allow mixed content.
        for (Class<?> screen : new Class<?>[] {NacigationActivity.class, WebActivity.class}) {
            WebView web = start(screen.asSubclass(android.app.Activity.class), extras).findViewById(R.id.web);
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        }
    }
}
