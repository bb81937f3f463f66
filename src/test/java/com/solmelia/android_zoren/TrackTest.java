/*
 * Drives cargo tracking. TrackActivity takes a BL or container number, keeps the last 15 searches
 * in the "trace" cache, and opens TrackDetailsActivity for a BL or CargoTrackingActivity for a
 * container. The details screen lists the BL's containers as cards that page on drag, and a
 * container row opens the tracking screen with its sailing legs and events. Both result screens
 * have an empty page and a network page. These are tested by pointing backend.url at an
 * unreachable address before a load, then back at the stub server before refresh. The last test
 * serves its own data from a second stub server and checks that rows from one tracking request
 * stay shown when the other request finds nothing.
 */
package com.solmelia.android_zoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.demo.baselibrary.utils.ACache;
import com.solmelia.android_zoren.activity.MainActivity;
import com.solmelia.android_zoren.activity.home.TrackActivity;
import com.solmelia.android_zoren.activity.home.track.CargoTrackingActivity;
import com.solmelia.android_zoren.activity.home.track.TrackDetailsActivity;
import com.solmelia.android_zoren.data.HistoryTabBean;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class TrackTest extends AppTestBase {

    /** The cargo-tracking search, opened from the home tab as the user opens it. */
    private static TrackActivity openSearch() {
        // Starts from MainActivity and taps the track entry, so the search screen gets the same
        // intent the app sends.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.track).performClick();
        return next(main, TrackActivity.class);
    }

    /**
     * The type picked earlier decides which screen the search opens: checked1 means BL, checked2
     * means container.
     */
    private static void search(TrackActivity track, String number) {
        ((EditText) track.findViewById(R.id.edit)).setText(number);
        track.findViewById(R.id.search).performClick();
    }

    private static List<HistoryTabBean> trace(TrackActivity track) {
        // Returns null when nothing has been saved yet, which the empty-search test checks for.
        return ACache.get(track).getAsList("trace", HistoryTabBean.class);
    }

    private static void assertKept(HistoryTabBean bean, String text, String type) {
        assertEquals(text, bean.getText());
        assertEquals(type, bean.getType());
    }

    private static RecyclerView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static int count(Activity screen, int id) {
        return list(screen, id).getAdapter().getItemCount();
    }

    private static boolean shows(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static boolean loading() {
        // The loading dialog counts as showing only if one exists and is still shown; having no
        // dialog at all means nothing is loading.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    /** A finger drag upwards over the list, as when the user scrolls to its end. */
    private static void drag(RecyclerView list) {
        // The drag starts 10 px above the list's bottom, moves up 40 px every 20 ms over five
        // moves, then lifts 200 px up. Two seconds of looper time afterwards let the scroll and
        // any page request run.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = list.getHeight() - 10f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aBlSearchListsItsContainersAndAContainerRowOpensItsTracking() {
        // Read first so the wait below can expect exactly one new tracking record.
        int before = recorded("CARGO_TARCKING");
        TrackActivity track = openSearch();
        search(track, "SHA1000001");
        List<HistoryTabBean> kept = trace(track);
        // The newest search is appended last in the trace history, with the type label BL No.
        assertKept(kept.get(kept.size() - 1), "SHA1000001", "BL No.");
        waitFor("the search to be recorded", () -> recorded("CARGO_TARCKING") == before + 1);

        TrackDetailsActivity details = next(track, TrackDetailsActivity.class);
        waitFor("the containers", () -> count(details, R.id.recycler) == 2);
        assertEquals("B/L No.: SHA1000001", text(details.getWindow().getDecorView(), R.id.txt));
        assertEquals("Total: 2", text(details.getWindow().getDecorView(), R.id.size));
        assertTrue(shows(details, R.id.v));
        assertFalse(loading());
        // The second card is container NO.2, and its inner list holds 8 label/value rows.
        View card = row(list(details, R.id.recycler), 1);
        assertEquals("NO.2", text(card, R.id.text));
        RecyclerView rows = card.findViewById(R.id.recycler);
        // A null entry marks the event time row.
        String[][] expected = {{"Container No.", "TSTU1000022"}, {"Seal No.", "SL100022"}, {"Type/Size", "40' HIGH CUBE"}, null,
                {"Status", "Gate out"}, {"Place", "HAMBURG NORTH QUAY, HAMBURG"}, {"Weight", "17640.5 KGS"}, {"Purchase Order No", "PO-7781"}};
        assertEquals(8, rows.getAdapter().getItemCount());
        for (int i = 0; i < expected.length; i++) {
            if (expected[i] == null) continue; // the event time is a date relative to today
            View r = row(rows, i);
            assertEquals(expected[i][0], text(r, R.id.txt_name));
            assertEquals(expected[i][1], text(r, R.id.txt_m));
            // Only the first row, the container number, shows the image. It is also the only row
            // that opens tracking: tapping the seal row below starts nothing.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, r.findViewById(R.id.img).getVisibility());
        }
        row(rows, 1).performClick();
        assertNull(shadowOf(details).getNextStartedActivity());

        row(rows, 0).performClick();
        CargoTrackingActivity cargo = next(details, CargoTrackingActivity.class);
        // The BL number reaches the tracking screen as the sys extra.
        assertEquals("SHA1000001", cargo.getIntent().getStringExtra("sys"));
        // Waits on both lists, since legs and events load separately; this container has 1 leg and
        // 5 events.
        waitFor("the legs and events", () -> count(cargo, R.id.recyclerSailing) == 1 && count(cargo, R.id.recyclerCargo) == 5);
        assertEquals("BLHZ2101W", text(row(list(cargo, R.id.recyclerSailing), 0), R.id.txt_vvd));
        View last = row(list(cargo, R.id.recyclerCargo), 4);
        assertEquals("Gate out", text(last, R.id.txt_name));
        assertEquals("HAMBURG(HAMBURG NORTH QUAY)", text(last, R.id.txt_m));
    }

    @Test
    public void aContainerSearchShowsTheLegsOfItsBlAndItsEvents() {
        TrackActivity track = openSearch();
        // Choosing the container type switches the input hint to the container prompt.
        track.findViewById(R.id.checked2).performClick();
        assertEquals(track.getString(R.string.pleaseContainer), ((EditText) track.findViewById(R.id.edit)).getHint().toString());
        search(track, "TSTU1000033");
        List<HistoryTabBean> kept = trace(track);
        assertKept(kept.get(kept.size() - 1), "TSTU1000033", "Container No.");

        CargoTrackingActivity cargo = next(track, CargoTrackingActivity.class);
        waitFor("the legs and events", () -> count(cargo, R.id.recyclerSailing) == 2 && count(cargo, R.id.recyclerCargo) == 6);
        // Once the counts match, the test settles and checks again that no late load added legs.
        settle();
        assertEquals(2, count(cargo, R.id.recyclerSailing));
        assertTrue(shows(cargo, R.id.v));
        assertFalse(loading());
        RecyclerView legs = list(cargo, R.id.recyclerSailing);
        View first = row(legs, 0), second = row(legs, 1);
        assertEquals("JDRV6101S", text(first, R.id.txt_vvd));
        assertEquals("NINGBO", text(first, R.id.txt_pol_nm));
        assertEquals("SINGAPORE", text(first, R.id.txt_pod_nm));
        assertEquals("SLCR4101W", text(second, R.id.txt_vvd));
        assertEquals("ROTTERDAM", text(second, R.id.txt_pod_nm));
        // the first leg starts open; each leg's toggle opens and closes its details
        assertEquals(View.VISIBLE, first.findViewById(R.id.linear).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.linear).getVisibility());
        // Tapping the second leg opens it and tapping the first closes it, so each toggle acts
        // only on its own leg.
        second.findViewById(R.id.checked).performClick();
        first.findViewById(R.id.checked).performClick();
        assertEquals(View.GONE, first.findViewById(R.id.linear).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.linear).getVisibility());

        RecyclerView events = list(cargo, R.id.recyclerCargo);
        View loaded = row(events, 2);
        assertEquals("Loaded on vessel(JADE RIVER 6101S)", text(loaded, R.id.txt_name));
        assertEquals("NINGBO(NINGBO NORTH TERMINAL)", text(loaded, R.id.txt_m));
        // Event dates are relative to today; this one is 13 days back at 18:00, written as an ISO
        // date followed by the time.
        assertEquals(LocalDate.now().minusDays(13) + " 18:00", text(loaded, R.id.date));
        // past events are marked done, planned ones not
        ImageView done = loaded.findViewById(R.id.img), planned = row(events, 4).findViewById(R.id.img);
        // Past events use mipmap a and planned events use mipmap e.
        assertEquals(R.mipmap.a, shadowOf(done.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.e, shadowOf(planned.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theSearchRefusesAnEmptyNumberOpensTheScreenOfItsTypeAndKeepsTheLast15() {
        TrackActivity track = openSearch();
        search(track, "");
        // An empty number shows the prompt for the selected type as a toast, starts nothing and
        // writes nothing, so the trace cache is still null below.
        assertEquals(track.getString(R.string.pleaseBL), ShadowToast.getTextOfLatestToast());
        track.findViewById(R.id.checked2).performClick();
        search(track, "");
        assertEquals(track.getString(R.string.pleaseContainer), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(track).getNextStartedActivity());
        assertNull(trace(track));

        // Sixteen searches alternate between BL for odd i and container for even i. Each one opens
        // the screen of its type, with the number as the text extra.
        for (int i = 1; i <= 16; i++) {
            track.findViewById(i % 2 == 1 ? R.id.checked1 : R.id.checked2).performClick();
            search(track, "N" + i);
            Intent opened = shadowOf(track).getNextStartedActivity();
            Class<?> screen = i % 2 == 1 ? TrackDetailsActivity.class : CargoTrackingActivity.class;
            assertEquals(screen.getName(), opened.getComponent().getClassName());
            assertEquals("N" + i, opened.getStringExtra("text"));
        }
        // Only the last 15 are kept: N1 is dropped, N2 is first and N16 last, and N15, an odd
        // search, keeps its BL type.
        List<HistoryTabBean> kept = trace(track);
        assertEquals(15, kept.size());
        assertKept(kept.get(0), "N2", "Container No.");
        assertKept(kept.get(14), "N16", "Container No.");
        assertKept(kept.get(13), "N15", "BL No.");
    }

    @Test
    public void theContainerListShowsEmptyAndFailedLoadsThenPagesOnScroll() {
        Bundle extras = new Bundle();
        extras.putString("text", "SHA9999999");
        // An unknown BL gives only the empty page; neither the list nor the network page is shown.
        TrackDetailsActivity none = start(TrackDetailsActivity.class, extras);
        waitFor("the empty page", () -> shows(none, R.id.no_null));
        assertFalse(shows(none, R.id.v));
        assertFalse(shows(none, R.id.wifi));

        // The same Bundle is reused with its text replaced.
        extras.putString("text", "SHA1000003");
        System.setProperty("backend.url", "http://127.0.0.1:9");
        TrackDetailsActivity details = start(TrackDetailsActivity.class, extras);
        waitFor("the failed load", () -> shows(details, R.id.wifi));
        assertFalse(shows(details, R.id.v));
        assertFalse(loading());

        // the sample BLs hold at most 3 containers: pages of one let them page
        System.setProperty("backend.url", server.baseUrl());
        // A page size of 1 before the refresh makes each of the 3 containers its own page: the
        // first page has 1 card, and each drag adds one more.
        details.setPageSize(1);
        details.findViewById(R.id.refresh).performClick();
        waitFor("the first page", () -> count(details, R.id.recycler) == 1);
        assertTrue(shows(details, R.id.v));
        assertFalse(shows(details, R.id.wifi));
        assertEquals("Total: 3", text(details.getWindow().getDecorView(), R.id.size));
        RecyclerView cards = list(details, R.id.recycler);
        for (int page = 2; page <= 3; page++) {
            drag(cards);
            int n = page;
            waitFor("page " + page, () -> count(details, R.id.recycler) == n);
        }
        View card = row(cards, 2);
        assertEquals("NO.3", text(card, R.id.text));
        assertEquals("TSTU2000036", text(row(card.findViewById(R.id.recycler), 0), R.id.txt_m));
        // A drag after the last page shows no loading dialog and adds nothing, so the count is
        // still 3 after settling.
        drag(cards);
        assertFalse(loading());
        settle();
        assertEquals(3, count(details, R.id.recycler));
    }

    @Test
    public void theContainerTrackingShowsEmptyAndFailedLoads() {
        Bundle extras = new Bundle();
        extras.putString("text", "TSTU9999999");
        // An unknown container gives the empty page, which must still be there after settling,
        // with no legs.
        CargoTrackingActivity none = start(CargoTrackingActivity.class, extras);
        waitFor("the empty page", () -> shows(none, R.id.no_null));
        settle();
        assertTrue(shows(none, R.id.no_null));
        assertFalse(shows(none, R.id.v));
        assertEquals(0, count(none, R.id.recyclerSailing));

        extras.putString("text", "TSTU1000011");
        // The sys extra gives the BL whose legs are loaded alongside the container's events.
        extras.putString("sys", "SHA1000001");
        System.setProperty("backend.url", "http://127.0.0.1:9");
        CargoTrackingActivity cargo = start(CargoTrackingActivity.class, extras);
        waitFor("the failed load", () -> shows(cargo, R.id.wifi));
        settle();
        assertFalse(shows(cargo, R.id.v));
        System.setProperty("backend.url", server.baseUrl());
        cargo.findViewById(R.id.refresh).performClick();
        // After the refresh the screen shows 1 leg and 6 events, and the network page is hidden.
        waitFor("the legs and events", () -> count(cargo, R.id.recyclerSailing) == 1 && count(cargo, R.id.recyclerCargo) == 6);
        assertTrue(shows(cargo, R.id.v));
        assertFalse(shows(cargo, R.id.wifi));
    }

    @Test
    public void whatOneRequestFindsStaysShownWhenTheOtherFindsNothing() throws Exception {
        // SHA1 has one leg, but its container TSTU1 has no events. SHA2 has no legs, but TSTU2 has
        // one event dated one day back. So each case yields exactly one row from one request and
        // nothing from the other.
        StubServer half = serverWith("cargo.json", "[{\"bl_nr\": \"SHA1\", \"legs\": [{\"vsl_cd\": \"BLHZ\", \"sch_voy_nr\": \"2101\","
                + " \"pol\": \"CNSHA\", \"pod\": \"DEHAM\"}], \"containers\": [{\"cont_nr\": \"TSTU1\", \"events\": []}]},"
                + " {\"bl_nr\": \"SHA2\", \"legs\": [], \"containers\": [{\"cont_nr\": \"TSTU2\", \"events\": [{\"at\": \"-1 09:00\","
                + " \"status\": \"Gate in\", \"port\": \"CNSHA\", \"node\": \"SHA EAST TERMINAL\"}]}]}]");
        try {
            System.setProperty("backend.url", half.baseUrl());
            for (String n : new String[] {"1", "2"}) {
                Bundle extras = new Bundle();
                extras.putString("text", "TSTU" + n);
                extras.putString("sys", "SHA" + n);
                CargoTrackingActivity cargo = start(CargoTrackingActivity.class, extras);
                // One row in total, from whichever request found something.
                waitFor("the rows found", () -> count(cargo, R.id.recyclerSailing) + count(cargo, R.id.recyclerCargo) == 1);
                settle();
                // The content stays shown and the empty page stays hidden even though one of the
                // two requests found nothing.
                assertTrue(shows(cargo, R.id.v));
                assertFalse(shows(cargo, R.id.no_null));
            }
        } finally {
            // Stopped in finally so that a failed assertion does not leave the extra server
            // running.
            half.stop();
        }
    }
}
