/*
 * Exercises the More tab's screens under Robolectric against the stub backend, reached either
 * through MainActivity's More tab (fromMore) or by starting a screen on its own. Guide and page
 * HTML is read from the web view's last loadDataWithBaseURL call, and expected text is partly read
 * from the stub data files so the checks follow them. Some tests point the app at another
 * StubServer, or at an address where nothing answers, by setting the backend.url system property
 * before starting a screen. The storage tests set the all-files access app op first, because the
 * guide download and the Acp permission flow depend on it.
 */
package com.solmelia.android_zoren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.demo.acp.Acp;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.demo.acp.AcpActivity;
import com.demo.acp.AcpListener;
import com.demo.acp.AcpOptions;
import com.demo.acp.AcpWzDialog;
import com.solmelia.android_zoren.activity.MainActivity;
import com.solmelia.android_zoren.activity.WebActivity;
import com.solmelia.android_zoren.activity.more.AboutActivity;
import com.solmelia.android_zoren.activity.more.ContactActivity;
import com.solmelia.android_zoren.activity.more.SettingActivity;
import com.solmelia.android_zoren.activity.more.SimpleActivity;
import com.solmelia.android_zoren.activity.more.SimpleVGMActivity;
import com.solmelia.android_zoren.activity.more.UserActivity;
import com.solmelia.android_zoren.activity.more.UserDetailsActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The More tab's screens: about, the SI and VGM guides, the user guide, contact and settings. */
public class MoreTest extends AppTestBase {

    /** Opens the main screen, taps the More tab and then the row; gives the screen it opens. */
    private static <T extends Activity> T fromMore(int row, Class<T> type) {
        // A fresh main screen on each call; index 3 of its fragment list is the More tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.more).performClick();
        // The idle lets the More fragment's view be created before its row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.getList().get(3).requireView().findViewById(row).performClick();
        return next(main, type);
    }

    /** The HTML the screen's web view was given, once it has been. */
    private static String page(Activity activity) {
        WebView web = activity.findViewById(R.id.web);
        // The page arrives after a backend call, so the wait keeps the data from being read while
        // it is still null.
        waitFor("the page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    /** A device with its shared storage, where all-files access is granted or refused. */
    private static void allFilesAccess(int mode) {
        // Adds the shared storage folder, so Environment.getExternalStorageDirectory points
        // somewhere files can be written.
        ShadowEnvironment.addExternalDir("emulated");
        AppOpsManager ops = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        // Sets the MANAGE_EXTERNAL_STORAGE app op for this app's uid and package to the given
        // mode, which is what the app finds when it checks for all-files access.
        shadowOf(ops).setMode("android:manage_external_storage", Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), mode);
    }

    @Test
    public void aboutShowsTheFirstEntryAndOpensTermsAndPrivacy() throws Exception {
        // The expected texts come from the stub's more.json: entry 0 is shown on the about screen,
        // entries 1 and 2 behind terms and privacy.
        JsonArray entries = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/more.json"))))
                .getAsJsonObject().getAsJsonArray("aboutus");
        AboutActivity about = fromMore(R.id.about, AboutActivity.class);
        String first = entries.get(0).getAsJsonObject().get("context").getAsString();
        waitFor("the about text", () -> text(about, R.id.text).equals(first));
        assertEquals(View.VISIBLE, about.findViewById(R.id.view).getVisibility());

        about.findViewById(R.id.terms).performClick();
        assertTrue(page(next(about, WebActivity.class)).contains(entries.get(1).getAsJsonObject().get("context").getAsString()));
        about.findViewById(R.id.privacy).performClick();
        assertTrue(page(next(about, WebActivity.class)).contains(entries.get(2).getAsJsonObject().get("context").getAsString()));

        Bundle empty = new Bundle();
        // An empty web extra must show the empty view and hide the web view.
        empty.putString("web", "");
        WebActivity web = start(WebActivity.class, empty);
        assertEquals(View.VISIBLE, web.findViewById(R.id.no_null).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.web).getVisibility());
    }

    @Test
    public void theGuidesShowTheirTextAndHandTheirDownloadedFileToAViewer() throws Exception {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Each row holds the More row id, the screen class, a text its page must contain and the
        // file name its download saves.
        Object[][] guides = {{R.id.simple, SimpleActivity.class, "(SI)", "si-guide.pdf"},
                {R.id.simplevgm, SimpleVGMActivity.class, "VGM process", "vgm-guide.pdf"}};
        for (Object[] guide : guides) {
            @SuppressWarnings("unchecked")
            Activity screen = fromMore((Integer) guide[0], (Class<Activity>) guide[1]);
            assertTrue(page(screen).contains((String) guide[2]));
            // The title bar's right button downloads the guide and then starts a viewer for it.
            screen.findViewById(R.id.tv_titleBar_right).performClick();
            waitFor("the viewer", () -> shadowOf(screen).peekNextStartedActivity() != null);
            Intent view = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("application/pdf", view.getType());
            // The file is handed over as a content URI of the app's file provider under
            // external/zlh, with read permission granted on the intent.
            assertEquals("content://com.solmelia.android_zoren.fileprovider/external/zlh/" + guide[3], view.getDataString());
            assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            byte[] served = Files.readAllBytes(Paths.get("stubs/server/data/files/" + guide[3]));
            // The saved file must match the served bytes exactly.
            assertArrayEquals(served, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "zlh/" + guide[3]).toPath()));
            // The provider must also report the file's name and its byte size.
            try (Cursor file = screen.getContentResolver().query(view.getData(), null, null, null, null)) {
                assertTrue(file.moveToFirst());
                assertEquals(guide[3], file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
                assertEquals(served.length, file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
            }
        }
    }

    @Test
    public void aGuideFileTheServerLacksIsAFailedDownload() throws Exception {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        String more = new String(Files.readAllBytes(Paths.get("stubs/server/data/more.json")));
        // A copy of more.json whose SI guide points at a file the server lacks.
        StubServer missing = serverWith("more.json", more.replace("/files/si-guide.pdf", "/files/none.pdf"));
        try {
            // Points the app at that server before the screen starts and loads.
            System.setProperty("backend.url", missing.baseUrl());
            SimpleActivity simple = start(SimpleActivity.class, null);
            page(simple);
            simple.findViewById(R.id.tv_titleBar_right).performClick();
            // A missing file ends in the failure toast, and no viewer is started.
            waitFor("the failure", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(simple).getNextStartedActivity());
        } finally {
            missing.stop();
        }
    }

    @Test
    public void withoutAllFilesAccessTheDownloadAsksForIt() {
        // With access refused, the download tap opens the system's all-files access page for this
        // package.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        SimpleActivity simple = start(SimpleActivity.class, null);
        page(simple);
        simple.findViewById(R.id.tv_titleBar_right).performClick();
        Intent ask = shadowOf(simple).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.getAction());
        assertEquals("package:com.solmelia.android_zoren", ask.getDataString());
        // A second later no other screen has been started, so the download did not go on without
        // access.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(simple).getNextStartedActivity());
    }

    @Test
    public void acpAsksForStoragePermissionsAndExplainsARefusal() {
        SimpleActivity simple = start(SimpleActivity.class, null);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        List<String> heard = new ArrayList<>();
        AcpListener listener = new AcpListener() {
            @Override
            public void onGranted() {
                heard.add("granted");
            }

            @Override
            public void onDenied(List<String> permissions) {
                heard.add("denied " + permissions);
            }
        };
        AcpOptions options = new AcpOptions.Builder().setPermissions(storage).build();
        // Both storage permissions refused, in the same order as the requested ones.
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        // refused, and the explaining dialog's cancel gives up
        Acp.getInstance(simple).request(options, listener);
        AcpActivity acp = next(simple, AcpActivity.class);
        assertArrayEquals(storage, shadowOf(acp).getLastRequestedPermission().requestedPermissions);
        // Feeds the refusal straight to AcpActivity, as the system's permission dialog would.
        acp.onRequestPermissionsResult(shadowOf(acp).getLastRequestedPermission().requestCode, storage, refused);
        AcpWzDialog dialog = (AcpWzDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The explaining dialog shows the library's t1_info text as rendered from HTML.
        assertEquals(Html.fromHtml(acp.getString(com.demo.acp.R.string.t1_info)).toString(),
                text(dialog.getWindow().getDecorView(), com.demo.acp.R.id.t1));
        // wz_qx gives up: the listener hears both permissions denied, and AcpActivity finishes.
        dialog.findViewById(com.demo.acp.R.id.wz_qx).performClick();
        assertEquals("denied " + List.of(storage), heard.remove(0));
        assertTrue(acp.isFinishing());

        // refused, then allowed in the app's settings page the dialog leads to
        Acp.getInstance(simple).request(options, listener);
        acp = next(simple, AcpActivity.class);
        acp.onRequestPermissionsResult(shadowOf(acp).getLastRequestedPermission().requestCode, storage, refused);
        // wz_xz leads to the app's details page in the system settings.
        ShadowDialog.getLatestDialog().findViewById(com.demo.acp.R.id.wz_xz).performClick();
        Intent settings = shadowOf(acp).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Coming back from settings with the permissions now granted ends in onGranted, whatever
        // the result code is.
        shadowOf(acp).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("granted", heard.remove(0));

        // already granted: no asking
        Intent last = shadowOf(simple).peekNextStartedActivity();
        Acp.getInstance(simple).request(options, listener);
        assertEquals("granted", heard.remove(0));
        // No new screen was started, since the same intent is still at the head of the queue.
        assertSame(last, shadowOf(simple).peekNextStartedActivity());
    }

    @Test
    public void theUserGuideListsGuidesAndOpensOne() {
        UserActivity user = fromMore(R.id.user, UserActivity.class);
        // The stub backend lists four guides, and row 0 holds the first title.
        waitFor("the guides", () -> rows(user) == 4);
        RecyclerView list = user.findViewById(R.id.recycler);
        assertEquals("How to track a container", text(row(list, 0), R.id.text));
        row(list, 1).performClick();
        // Row 1 opens its guide's details, with its title in the title bar and its content in the
        // web view.
        UserDetailsActivity details = next(user, UserDetailsActivity.class);
        assertTrue(page(details).contains("Point to Point"));
        assertEquals("How to find a point to point sailing", text(details, R.id.tv_titleBar_titleContent));
    }

    @Test
    public void contactListsOutletsAndFiltersThemByCountryAndCity() {
        ContactActivity contact = fromMore(R.id.contact, ContactActivity.class);
        // All seven outlets show before any filter is set.
        waitFor("the outlets", () -> rows(contact) == 7);
        View first = row(contact.findViewById(R.id.recycler), 0);
        assertEquals("Shanghai Head Office", text(first, R.id.text));
        assertEquals("ADD: 88 Harbour Road, Shanghai", text(first, R.id.text_site));
        assertEquals("PIC: Li Wei", text(first, R.id.text_contact));

        contact.findViewById(R.id.edit_city).performClick();
        // Picking a city before a country only toasts.
        assertEquals("Please select country", ShadowToast.getTextOfLatestToast());

        assertEquals(List.of("ALL", "China", "Singapore", "Netherlands", "Germany", "United States"),
                pick(contact, R.id.edit_country, 1));
        waitFor("China's outlets", () -> rows(contact) == 3);
        // China's city popup offers only its own cities, after ALL.
        assertEquals(List.of("ALL", "Shanghai", "Ningbo"), pick(contact, R.id.edit_city, 2));
        waitFor("Ningbo's outlet", () -> rows(contact) == 1);
        assertEquals("Ningbo Branch", text(row(contact.findViewById(R.id.recycler), 0), R.id.text));

        // a new country drops the city of the old one
        pick(contact, R.id.edit_country, 2);
        waitFor("Singapore's outlet", () -> rows(contact) == 1);
        // Choosing Singapore clears the city field, so the list shows Singapore's outlet and not
        // an outlet from Ningbo.
        assertEquals("", text(contact, R.id.edit_city));
        assertEquals("Singapore Agency", text(row(contact.findViewById(R.id.recycler), 0), R.id.text));

        pick(contact, R.id.edit_country, 0);
        waitFor("all outlets", () -> rows(contact) == 7);
        // ALL shows every outlet again and leaves the country field empty.
        assertEquals("", text(contact, R.id.edit_country));
    }

    /** Taps the filter field, picks this row of its popup and gives the popup's rows. */
    private static List<String> pick(ContactActivity contact, int field, int position) {
        // The popup showing before the tap, so the wait below is for a new one.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        contact.findViewById(field).performClick();
        waitFor("the popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.recycler);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) shown.add(text(row(list, i), R.id.text));
        row(list, position).performClick();
        // A pick dismisses the popup.
        assertFalse(popup.isShowing());
        return shown;
    }

    @Test
    public void contactPagesByTenAndRefreshStartsAgainAtPageOne() throws Exception {
        ContactActivity contact = start(ContactActivity.class, null);
        waitFor("the outlets", () -> rows(contact) == 7);
        RecyclerView list = contact.findViewById(R.id.recycler);
        // to the end: page 2 is empty and leaves the rows
        list.smoothScrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("page 2", () -> contact.getPageNum() == 2);
        // The real sleep lets the background answer arrive before the looper is idled to apply it.
        Thread.sleep(500); // its (empty) answer
        shadowOf(Looper.getMainLooper()).idle();
        // The empty page 2 adds no rows and leaves the seven in place.
        assertEquals(7, rows(contact));
        assertEquals(View.VISIBLE, contact.findViewById(R.id.view).getVisibility());
        // back at the top, a pull refreshes page 1 without repeating rows
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A pull down from the top refreshes, which sets the page number back to 1.
        list.smoothScrollBy(0, -100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After the refresh there are still seven rows, with none repeated.
        waitFor("page 1 again", () -> contact.getPageNum() == 1 && rows(contact) == 7);
    }

    @Test
    public void settingsMirrorsTheNotificationSettingAndOpensIt() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // With notifications off the box starts unchecked.
        shadowOf(manager).setNotificationsEnabled(false);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = controller.get();
        CheckBox box = setting.findViewById(R.id.setting);
        assertFalse(box.isChecked());
        box.performClick();
        // Tapping the box opens the system's notification settings for this app rather than
        // changing the box by itself.
        Intent open = shadowOf(setting).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", open.getAction());
        assertEquals("com.solmelia.android_zoren", open.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        shadowOf(manager).setNotificationsEnabled(true);
        // The box is read again when the screen comes back, so the new setting shows as checked.
        controller.pause().stop().restart().start().resume();
        assertTrue(box.isChecked());
    }

    @Test
    public void aFailedLoadShowsTheRetryViewAndRetryLoads() {
        Bundle guide = new Bundle();
        // The guide id that UserDetailsActivity needs to load.
        guide.putInt("id", 3);
        // Each row holds the screen, its extras and the content view that must be hidden on
        // failure and shown after retry.
        Object[][] screens = {{AboutActivity.class, null, R.id.view}, {SimpleActivity.class, null, R.id.web},
                {SimpleVGMActivity.class, null, R.id.web}, {UserActivity.class, null, R.id.recycler},
                {UserDetailsActivity.class, guide, R.id.web}, {ContactActivity.class, null, R.id.view}};
        for (Object[] screen : screens) {
            // An address where no stub answers, so the screen's first load fails.
            System.setProperty("backend.url", "http://127.0.0.1:9");
            @SuppressWarnings("unchecked")
            Activity activity = start((Class<Activity>) screen[0], (Bundle) screen[1]);
            View content = activity.findViewById((Integer) screen[2]);
            waitFor("the retry view", () -> activity.findViewById(R.id.wifi).getVisibility() == View.VISIBLE);
            // On failure only the retry view shows; neither the content nor the empty view does.
            assertEquals(View.GONE, content.getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.no_null).getVisibility());
            // Points back at the working stub before retrying, so the refresh tap loads the
            // content.
            System.setProperty("backend.url", server.baseUrl());
            activity.findViewById(R.id.refresh).performClick();
            waitFor("the content", () -> content.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.wifi).getVisibility());
        }
    }

    @Test
    public void aboutWithoutAPrivacyEntryAndAGuideWithoutContentShowWhatThereIs() throws Exception {
        // more.json without a privacy entry (type 3) and with a guide that has no content.
        StubServer thin = serverWith("more.json", "{\"aboutus\": [{\"id\": 1, \"type\": 1, \"context\": \"About us\"},"
                + " {\"id\": 2, \"type\": 2, \"context\": \"Terms\"}], \"guides\": [{\"id\": 1, \"sort\": 1, \"guideTitle\": \"Soon\"}]}");
        try {
            System.setProperty("backend.url", thin.baseUrl());
            AboutActivity about = start(AboutActivity.class, null);
            waitFor("the about text", () -> text(about, R.id.text).equals("About us"));
            about.findViewById(R.id.privacy).performClick();
            // Without a privacy entry the privacy tap opens nothing.
            assertNull(shadowOf(about).getNextStartedActivity());
            Bundle guide = new Bundle();
            guide.putInt("id", 1);
            UserDetailsActivity details = start(UserDetailsActivity.class, guide);
            // A guide without content shows the empty view and hides the web view.
            waitFor("the empty page", () -> details.findViewById(R.id.no_null).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, details.findViewById(R.id.web).getVisibility());
        } finally {
            thin.stop();
        }
    }
}
