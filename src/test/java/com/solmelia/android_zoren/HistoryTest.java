/*
 * Drives the main screen's history tab under Robolectric by making real searches on the tracking
 * and schedule screens and then reading the history pages they fill. Each test starts from the
 * MainActivity that openMain builds. A call to open leaves main paused and stopped while a search
 * screen runs, and backToHistory must follow before any history page is read, because it finishes
 * that screen, resumes main and lays out the history tab. Rows are read through line, which counts
 * from the adapter's last position, since the newest search is drawn at the top. The checks cover
 * row order, edit mode with its ticks and deletes, the ACache entries and edit flags, and the
 * screens a tapped row reopens.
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.baselibrary.utils.ACache;
import com.google.gson.Gson;
import com.shawnlin.numberpicker.NumberPicker;
import com.solmelia.android_zoren.activity.MainActivity;
import com.solmelia.android_zoren.activity.home.TrackActivity;
import com.solmelia.android_zoren.activity.home.schedule.PointActivity;
import com.solmelia.android_zoren.activity.home.schedule.PortActivity;
import com.solmelia.android_zoren.activity.home.schedule.RangeActivity;
import com.solmelia.android_zoren.activity.home.schedule.VesselActivity;
import com.solmelia.android_zoren.activity.home.schedule.range.RangeResultActivity;
import com.solmelia.android_zoren.activity.home.track.TrackDetailsActivity;
import com.solmelia.android_zoren.data.HistoryScheduleRangeBean;
import com.solmelia.android_zoren.data.HistoryTabBean;
import com.solmelia.android_zoren.fragment.HistoryFragment;
import com.solmelia.android_zoren.fragment.history.HistoryScheduleFragment;
import com.solmelia.android_zoren.view.Pop_History_delete;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HistoryTest extends AppTestBase {
    /**
     * TRACK (-1) picks the track page, while POINT to RANGE (0 to 3) double as indexes into the
     * schedule tab ids in page and into the schedule fragment's page list.
     */
    private static final int TRACK = -1, POINT = 0, VESSEL = 1, PORT = 2, RANGE = 3;
    /**
     * Kept so open and backToHistory can move main through pause and stop, then restart and
     * resume, around each search screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * A fresh event bus: the bus is a static that outlives each test's app, and the history pages
     * of earlier tests' screens would otherwise still answer the events posted here.
     */
    @Before
    public void openMain() {
        // setup brings MainActivity to the resumed, visible state, so its tabs can be tapped
        // straight away.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /** Opens a search from the home tab (through the schedule menu when entry is not 0). */
    private <T extends Activity> T open(int tile, int entry, Class<T> type) {
        main.findViewById(R.id.home).performClick();
        // Page 0 of main's fragment list is the home tab; its schedule tile opens a popup menu
        // whose entry is tapped next, while its track tile opens the screen directly.
        main.getList().get(0).requireView().findViewById(tile).performClick();
        if (entry != 0) popup().findViewById(entry).performClick();
        T screen = next(main, type);
        // Pausing and stopping main mirrors its being covered by the new screen, so the restart in
        // backToHistory runs main's restart, start and resume callbacks in the order a device
        // would.
        controller.pause().stop();
        return screen;
    }

    /** Leaves a search screen, back to the main screen and its history tab. */
    private void backToHistory(Activity screen) {
        screen.finish();
        // Empties main's queue of started intents, so later reads of main's next start (row taps,
        // and the null check in edit mode) only see what happens after coming back.
        shadowOf(main).clearNextStartedActivities();
        // Reverses the pause and stop done in open; main's history pages can refresh here with the
        // searches just made.
        controller.restart().start().resume();
        main.findViewById(R.id.history).performClick();
        // The rows need layout before rows() and line() compare their tops.
        layout(main);
    }

    private static void track(TrackActivity screen, boolean bl, String number) {
        // checked1 is tapped for a B/L number and checked2 otherwise; each search tap adds one
        // entry, so the same screen can be used for several searches in a row.
        screen.findViewById(bl ? R.id.checked1 : R.id.checked2).performClick();
        ((EditText) screen.findViewById(R.id.edit)).setText(number);
        screen.findViewById(R.id.search).performClick();
    }

    /** Searches between the continents at these places of the picker (0 Asia, 1 Europe, 2 America). */
    private static void range(RangeActivity screen, int from, int to) {
        screen.findViewById(R.id.editOrigin).performClick();
        // Each field opens its own picker popup, and the row at the given position of that popup's
        // recycler is the continent chosen.
        row(popup().findViewById(R.id.recycler), from).performClick();
        screen.findViewById(R.id.editDestination).performClick();
        row(popup().findViewById(R.id.recycler), to).performClick();
        screen.findViewById(R.id.searchRange).performClick();
    }

    /** Tracks BL SHA1000001 and searches Asia to Europe, each time back to the history tab. */
    private void searchBlAndRange() {
        TrackActivity track = open(R.id.track, 0, TrackActivity.class);
        track(track, true, "SHA1000001");
        backToHistory(track);
        RangeActivity range = open(R.id.sched, R.id.portsrv, RangeActivity.class);
        range(range, 0, 1);
        backToHistory(range);
    }

    /** Types in a port field's popup and picks the first port offered. */
    private static void port(View field, String typed) {
        field.performClick();
        View pop = popup();
        ((EditText) pop.findViewById(R.id.edit_query)).setText(typed);
        RecyclerView ports = pop.findViewById(R.id.recycler);
        // The ports are offered only after the typed text has been looked up, so the wait keeps
        // row 0 from being read while the adapter is still empty.
        waitFor("ports for " + typed, () -> ports.getAdapter().getItemCount() > 0);
        row(ports, 0).performClick();
    }

    private static void date(View field, LocalDate day) {
        // The date popup takes the year, month value and day of month on three pickers, and only
        // confirm applies them to the field.
        field.performClick();
        View pop = popup();
        ((NumberPicker) pop.findViewById(R.id.year)).setValue(day.getYear());
        ((NumberPicker) pop.findViewById(R.id.month)).setValue(day.getMonthValue());
        ((NumberPicker) pop.findViewById(R.id.day)).setValue(day.getDayOfMonth());
        pop.findViewById(R.id.confirm).performClick();
    }

    private HistoryFragment history() {
        // Index 2 of main's fragment list is the history tab, just as index 0 is home.
        return (HistoryFragment) main.getList().get(2);
    }

    private boolean editing() {
        // The header is in edit mode when its finish button shows and its edit (delete) button is
        // hidden; both ids live in the history fragment's header.
        return shows(history().requireView(), R.id.delete_finish) && !shows(history().requireView(), R.id.delete);
    }

    /** Shows the track page (TRACK) or a schedule page, as the user taps its titles. */
    private View page(int schedule) {
        View header = history().requireView();
        header.findViewById(schedule == TRACK ? R.id.track : R.id.schedule).performClick();
        // The history fragment's own list holds the track page at 0 and the schedule pages'
        // fragment at 1.
        if (schedule == TRACK) return history().getList().get(0).requireView();
        HistoryScheduleFragment pages = (HistoryScheduleFragment) history().getList().get(1);
        int[] tabs = {R.id.point, R.id.vessel, R.id.port, R.id.range};
        // Tapping the tab switches the schedule fragment to that page; the index is the same one
        // used below in its page list.
        pages.requireView().findViewById(tabs[schedule]).performClick();
        // The newly shown page is laid out before its rows are read by position.
        layout(main);
        return pages.getList().get(schedule).requireView();
    }

    private void edit(boolean on) {
        history().requireView().findViewById(on ? R.id.delete : R.id.delete_finish).performClick();
    }

    /** The row shown at this place from the top. */
    private static View line(View page, int fromTop) {
        RecyclerView list = page.findViewById(R.id.recycler);
        // With 3 rows, fromTop 0 is adapter position 2, the newest search, which the list draws at
        // the top.
        return row(list, list.getAdapter().getItemCount() - 1 - fromTop);
    }

    /** The rows' text (the view with this id), read from the top down. */
    private static List<String> rows(View page, int id) {
        List<String> texts = new ArrayList<>();
        int n = ((RecyclerView) page.findViewById(R.id.recycler)).getAdapter().getItemCount();
        for (int i = 0; i < n; i++) {
            // Each row must lie below the one read before it, so the returned order is the order
            // actually drawn, not only the adapter order.
            if (i > 0) assertTrue(line(page, i).getTop() > line(page, i - 1).getTop());
            texts.add(text(line(page, i), id));
        }
        return texts;
    }

    private static void tick(View page, int fromTop) {
        line(page, fromTop).findViewById(R.id.checkbox).performClick();
    }

    private static boolean shows(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static boolean boxes(View page) {
        // Edit mode is read from the top row's checkbox alone, so callers only use this on pages
        // that have rows.
        return shows(line(page, 0), R.id.checkbox);
    }

    private boolean deleteActive(View page) {
        // The delete button counts as active when its text is white, with the colour resolved from
        // the app's own resource so the test follows it.
        int white = ContextCompat.getColor(main, R.color.white);
        return ((TextView) page.findViewById(R.id.delete)).getCurrentTextColor() == white;
    }

    private static String toast() {
        // The app's toasts carry a custom view, so the message is read from that view's text.
        return text(ShadowToast.getLatestToast().getView(), R.id.tv_toast_message);
    }

    /** The screen and extras an intent opens, the extras' objects as JSON. */
    private static String opens(Intent intent) {
        Bundle extras = intent.getExtras();
        StringBuilder s = new StringBuilder(intent.getComponent().getClassName());
        // Keys are sorted and each value turned into JSON, so two intents give the same string
        // whenever they open the same class with equal extras, whatever order the bundles hold
        // their keys in.
        for (String key : new TreeSet<>(extras.keySet())) {
            s.append(' ').append(key).append('=').append(new Gson().toJson(extras.get(key)));
        }
        return s.toString();
    }

    @Test
    public void searchesMadeInTheAppAreListedNewestFirstAndEmptyPagesSaySo() {
        main.findViewById(R.id.history).performClick();
        // Before any search both the track and range pages show their empty view, and the range
        // page also hides viewc.
        assertTrue(shows(page(TRACK), R.id.no_null));
        assertTrue(shows(page(RANGE), R.id.no_null));
        assertFalse(shows(page(RANGE), R.id.viewc));

        TrackActivity track = open(R.id.track, 0, TrackActivity.class);
        track(track, true, "SHA1000001");
        track(track, false, "TSTU1000033");
        // Three searches from one screen, mixing the B/L and the other kind of number.
        track(track, true, "SHA1000003");
        backToHistory(track);
        View trackPage = page(TRACK);
        assertFalse(shows(trackPage, R.id.no_null));
        // Newest first: the third search tops the list, and the first sits at the bottom.
        assertEquals(Arrays.asList("SHA1000003", "TSTU1000033", "SHA1000001"), rows(trackPage, R.id.text));
        // Outside edit mode the rows show no checkboxes.
        assertFalse(boxes(trackPage));

        RangeActivity range = open(R.id.sched, R.id.portsrv, RangeActivity.class);
        range(range, 0, 1);
        // Asia to Europe, then America to Asia; the newer search is expected first in both columns
        // below.
        range(range, 2, 0);
        backToHistory(range);
        View rangePage = page(RANGE);
        assertFalse(shows(rangePage, R.id.no_null));
        assertEquals(Arrays.asList("America", "Asia"), rows(rangePage, R.id.start));
        assertEquals(Arrays.asList("Asia", "Europe"), rows(rangePage, R.id.end));
    }

    @Test
    public void editModeDeletesTheCheckedRowsOnlyFromListAndCache() {
        TrackActivity track = open(R.id.track, 0, TrackActivity.class);
        for (String number : new String[] {"SHA1000001", "SHA1000002", "SHA1000003", "SHA1000004"}) track(track, true, number);
        backToHistory(track);
        View page = page(TRACK);
        edit(true);
        assertTrue(editing());
        assertTrue(boxes(page));
        assertTrue(shows(page, R.id.delete));
        // With nothing ticked, the delete button stays inactive, and tapping it only toasts and
        // removes nothing.
        assertFalse(deleteActive(page));
        page.findViewById(R.id.delete).performClick();
        assertEquals("please select", toast());
        assertEquals(4, rows(page, R.id.text).size());

        // From the top the rows read SHA1000004, 03, 02, 01; ticking 0, 2 and 3 and then 3 again
        // leaves only 04 and 02 ticked.
        tick(page, 0);
        tick(page, 2);
        tick(page, 3);
        tick(page, 3);
        assertTrue(deleteActive(page));
        page.findViewById(R.id.delete).performClick();
        assertEquals(main.getString(R.string.operation), toast());
        // Only the two ticked rows go, so 03 and 01 remain, still newest first.
        assertEquals(Arrays.asList("SHA1000003", "SHA1000001"), rows(page, R.id.text));
        List<HistoryTabBean> kept = ACache.get(main).getAsList("trace", HistoryTabBean.class);
        // The cache keeps the entries in search order, oldest first, which is the reverse of the
        // drawn order.
        assertEquals("SHA1000001 SHA1000003", kept.get(0).getText() + " " + kept.get(1).getText());
        // After a delete no row stays ticked, so the button goes inactive while edit mode and its
        // checkboxes remain.
        assertFalse(deleteActive(page));
        assertTrue(boxes(page));

        edit(false);
        assertFalse(editing());
        assertFalse(boxes(page));
        assertFalse(shows(page, R.id.delete));
        // deleting every row leaves the empty page, and the header out of edit mode
        edit(true);
        tick(page, 0);
        tick(page, 1);
        page.findViewById(R.id.delete).performClick();
        assertTrue(shows(page, R.id.no_null));
        // Emptying the page also takes the header out of edit mode, and the cache list is left
        // empty rather than missing.
        assertFalse(editing());
        assertEquals(0, ACache.get(main).getAsList("trace", HistoryTabBean.class).size());
    }

    @Test
    public void theDeleteButtonFollowsTheTicksAfterADeleteAndAfterLeavingEditMode() {
        RangeActivity range = open(R.id.sched, R.id.portsrv, RangeActivity.class);
        range(range, 0, 1);
        range(range, 1, 2);
        range(range, 2, 0);
        // From the top: America to Asia, Europe to America, Asia to Europe.
        backToHistory(range);
        View page = page(RANGE);
        edit(true);
        assertTrue(editing());
        assertTrue(boxes(page));
        tick(page, 0);
        // Only the ticked top row (America) is deleted, from the page and from the range cache
        // alike.
        page.findViewById(R.id.delete).performClick();
        assertEquals(Arrays.asList("Europe", "Asia"), rows(page, R.id.start));
        assertEquals(2, ACache.get(main).getAsList("range", HistoryScheduleRangeBean.class).size());
        // Ticking and unticking toggles the button, so its state follows the current ticks and not
        // the earlier delete.
        tick(page, 0);
        assertTrue(deleteActive(page));
        tick(page, 0);
        assertFalse(deleteActive(page));

        tick(page, 1);
        // Leaving edit mode with row 1 ticked must drop that tick, as the next check shows once
        // edit mode is back.
        edit(false);
        assertFalse(boxes(page));
        edit(true);
        assertFalse(((CheckBox) line(page, 1).findViewById(R.id.checkbox)).isChecked());
        tick(page, 0);
        assertTrue(deleteActive(page));
        tick(page, 0);
        assertFalse(deleteActive(page));
    }

    @Test
    public void theEditFlagsAreKeptPerPageAndRepostedWhenTheTabIsShown() {
        searchBlAndRange();

        View trackPage = page(TRACK);
        edit(true);
        // Entering edit mode on the track page stores true under the track page's own key in
        // ACache.
        assertEquals(true, ACache.get(main).getAsObject("HistoryTabFragment"));
        View rangePage = page(RANGE);
        assertFalse(editing());
        assertFalse(boxes(rangePage));
        // The range page keeps its own flag, false, so the header follows the page shown rather
        // than the last one edited.
        assertEquals(false, ACache.get(main).getAsObject("HistoryScheduleRangeFragment"));
        page(TRACK);
        // Coming back to the track page brings its edit mode back.
        assertTrue(editing());

        // a search made meanwhile shows up, still in edit mode, when the tab is shown again
        TrackActivity track = open(R.id.track, 0, TrackActivity.class);
        track(track, false, "TSTU1000033");
        backToHistory(track);
        // The new search is listed as soon as the tab shows again, above the earlier one.
        assertEquals(Arrays.asList("TSTU1000033", "SHA1000001"), rows(trackPage, R.id.text));
        assertTrue(boxes(trackPage));
        assertTrue(shows(trackPage, R.id.delete));
        edit(false);
        assertEquals(false, ACache.get(main).getAsObject("HistoryTabFragment"));
        RangeActivity range = open(R.id.sched, R.id.portsrv, RangeActivity.class);
        range(range, 2, 1);
        backToHistory(range);
        // Once the track flag is false, showing the tab again leaves its page without boxes.
        assertFalse(boxes(trackPage));
        // America to Europe now sits above the earlier Asia to Europe.
        assertEquals(Arrays.asList("America", "Asia"), rows(rangePage, R.id.start));
    }

    @Test
    public void aRowReopensItsSearchWithTheBackendAnswering() {
        searchBlAndRange();

        // The counts of these two recorded requests before the taps; each reopen must add exactly
        // one.
        int tracked = recorded("CARGO_TARCKING"), ranged = recorded("REMOTE_SHIP");
        line(page(TRACK), 0).performClick();
        TrackDetailsActivity details = next(main, TrackDetailsActivity.class);
        // The stub backend answers this B/L with two containers.
        waitFor("the containers", () -> ((RecyclerView) details.findViewById(R.id.recycler)).getAdapter().getItemCount() == 2);
        assertEquals("B/L No.: SHA1000001", text(details.getWindow().getDecorView(), R.id.txt));
        waitFor("the replay to be recorded", () -> recorded("CARGO_TARCKING") == tracked + 1);

        line(page(RANGE), 0).performClick();
        RangeResultActivity result = next(main, RangeResultActivity.class);
        waitFor("the sailings", () -> ((RecyclerView) result.findViewById(R.id.recyclerRange)).getAdapter().getItemCount() > 1);
        // The range search is replayed against the backend, which answers with five sailings.
        assertEquals("Total: 5", text(result.findViewById(R.id.view1), R.id.size_range));
        waitFor("the replay to be recorded", () -> recorded("REMOTE_SHIP") == ranged + 1);

        // in edit mode a tap on a row opens nothing
        edit(true);
        line(page(RANGE), 0).performClick();
        // In edit mode a tap on a row only toggles its tick, so main starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void eachKindOfRowReopensTheScreenItsSearchOpenedWithTheSameExtras() {
        List<String> searched = new ArrayList<>();
        TrackActivity track = open(R.id.track, 0, TrackActivity.class);
        track(track, true, "SHA1000001");
        // Each search's intent is taken from the screen that made it, so the row tap below can be
        // compared with it.
        searched.add(opens(shadowOf(track).getNextStartedActivity()));
        track(track, false, "TSTU1000033");
        searched.add(opens(shadowOf(track).getNextStartedActivity()));
        backToHistory(track);

        PointActivity point = open(R.id.sched, R.id.pointtopoint, PointActivity.class);
        // PointActivity's form is a fragment, so it needs layout before its view is read.
        layout(point);
        View form = point.getList().get(0).requireView();
        port(form.findViewById(R.id.editOrigin), "shanghai");
        port(form.findViewById(R.id.editDestination), "rotterdam");
        form.findViewById(R.id.searchPoint).performClick();
        searched.add(opens(shadowOf(point).getNextStartedActivity()));
        form.findViewById(R.id.checked_list).performClick();
        // The second point search, made after tapping checked_list, runs from 16 days back to 14
        // days ahead of today.
        date(form.findViewById(R.id.edit_start), LocalDate.now().minusDays(16));
        date(form.findViewById(R.id.edit_end), LocalDate.now().plusDays(14));
        form.findViewById(R.id.searchPoint).performClick();
        searched.add(opens(shadowOf(point).getNextStartedActivity()));
        backToHistory(point);

        VesselActivity vessel = open(R.id.sched, R.id.shipid, VesselActivity.class);
        ((EditText) vessel.findViewById(R.id.edit_query)).setText("blue");
        RecyclerView vessels = vessel.findViewById(R.id.recyclerVessel);
        // Typing blue must leave exactly one vessel before its row is tapped, and that tap is the
        // search.
        waitFor("BLUE HORIZON", () -> vessels.getAdapter().getItemCount() == 1);
        row(vessels, 0).performClick();
        searched.add(opens(shadowOf(vessel).getNextStartedActivity()));
        backToHistory(vessel);

        PortActivity port = open(R.id.sched, R.id.portport, PortActivity.class);
        port(port.findViewById(R.id.edit), "shang");
        // The checked_ocean option is set before this port search.
        port.findViewById(R.id.checked_ocean).performClick();
        port.findViewById(R.id.searchPort).performClick();
        searched.add(opens(shadowOf(port).getNextStartedActivity()));
        backToHistory(port);

        RangeActivity range = open(R.id.sched, R.id.portsrv, RangeActivity.class);
        range(range, 0, 1);
        searched.add(opens(shadowOf(range).getNextStartedActivity()));
        backToHistory(range);

        // the pages list newest first: the second search of a page is its top row
        int[][] rows = {{TRACK, 1}, {TRACK, 0}, {POINT, 1}, {POINT, 0}, {VESSEL, 0}, {PORT, 0}, {RANGE, 0}};
        for (int i = 0; i < rows.length; i++) {
            line(page(rows[i][0]), rows[i][1]).performClick();
            // The row must open the same screen with the same extras as the search it records.
            assertEquals(searched.get(i), opens(shadowOf(main).getNextStartedActivity()));
        }
    }

    @Test
    public void theDeletePopupShowsTheTextOfItsLatestCall() {
        Pop_History_delete delete = new Pop_History_delete();
        delete.initpop(main, "Delete the first?", main.findViewById(R.id.history));
        // The first popup is cancelled before the second call, whose own text must be shown.
        popup().findViewById(R.id.cancel).performClick();
        delete.initpop(main, "Delete the second?", main.findViewById(R.id.history));
        assertEquals("Delete the second?", text(popup(), R.id.text));
    }
}
