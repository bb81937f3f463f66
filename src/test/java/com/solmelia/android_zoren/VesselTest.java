/*
 * Robolectric tests of the vessel schedule flow. They cover searching vessels by typed text, and
 * saving the picked vessel into the history list that ACache keeps under "vessel". They also cover
 * the detail screen: its voyage cards and port calls, stepping between voyages, paging the calls,
 * and recovering from failed loads. Helpers at the top open screens and read text out of
 * RecyclerView rows by position and view id, while the tests wait on item counts for asynchronous
 * loads. Failures come from setting "backend.url" to a local address the tests expect to fail,
 * then setting it back to the test server before tapping refresh, so the refresh reaches working
 * data.
 */
package com.solmelia.android_zoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.demo.baselibrary.utils.ACache;
import com.solmelia.android_zoren.activity.MainActivity;
import com.solmelia.android_zoren.activity.home.schedule.VesselActivity;
import com.solmelia.android_zoren.activity.home.schedule.vessel.VesselDetailActivity;
import com.solmelia.android_zoren.activity.home.schedule.vessel.VesselShipDetailActivity;
import com.solmelia.android_zoren.data.HistoryScheduleVesselBean;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test builds its own activities, so the only state shared between them is what the tests
 * write to system properties and ACache.
 */
public class VesselTest extends AppTestBase {

    /** Opens the main screen's schedule menu and taps one of its entries. */
    static <T extends Activity> T fromMenu(int entry, Class<T> type) {
        // setup() drives the activity to resumed and visible, so the schedule button can take a
        // click; the popup it opens must exist before its entry can be found.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.sched).performClick();
        popup().findViewById(entry).performClick();
        return next(main, type);
    }

    /**
     * Counts adapter items, not laid-out children, so it is unaffected by how many rows fit on
     * screen; the list must be a RecyclerView with an adapter set.
     */
    static int count(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * Reads the text of view id inside the row at position of the list.
     */
    static String cell(Activity a, int list, int position, int id) {
        return text(row(a.findViewById(list), position), id);
    }

    /** Lays the screen out in a short window and scrolls this view to its end. */
    static void scrollToBottom(Activity a, int id) {
        View root = a.getWindow().getDecorView();
        // Both dimensions are EXACTLY, so the window is 1080 by 300; with so little height the
        // content overflows and can scroll, and before layout the view has no size at all.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 300);
        a.findViewById(id).scrollTo(0, 100000);
    }

    /**
     * Opens the detail screen with the vessel code under "edit", the name under "vslNm" and the
     * voyage under "vslvoy", then waits until the four voyage cards are listed.
     */
    static VesselDetailActivity detail(String code, String name, String voyage) {
        Bundle extras = new Bundle();
        extras.putString("edit", code);
        extras.putString("vslNm", name);
        extras.putString("vslvoy", voyage);
        VesselDetailActivity detail = start(VesselDetailActivity.class, extras);
        waitFor("the voyage", () -> count(detail, R.id.recyclerShip) == 4);
        return detail;
    }

    @Test
    public void oneTapOnAFoundVesselSavesItAndOpensItsCurrentVoyage() {
        // Typing "s" lists one vessel, and the search button gives the same single result; clear
        // empties the query, hides itself and lists all five vessels again.
        VesselActivity search = fromMenu(R.id.shipid, VesselActivity.class);
        EditText query = search.findViewById(R.id.edit_query);
        query.setText("s");
        waitFor("the vessels named S...", () -> count(search, R.id.recyclerVessel) == 1);
        assertEquals("SILVER CREST(SLCR)", cell(search, R.id.recyclerVessel, 0, R.id.txt));
        search.findViewById(R.id.search_vessel).performClick();
        waitFor("the search again", () -> count(search, R.id.recyclerVessel) == 1);
        search.findViewById(R.id.clear).performClick();
        assertEquals("", query.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.clear).getVisibility());
        waitFor("every vessel", () -> count(search, R.id.recyclerVessel) == 5);
        query.setText("blue");
        waitFor("BLUE HORIZON", () -> count(search, R.id.recyclerVessel) == 1);

        // The count is read before the tap, so the wait below asks for exactly one new
        // "SHIP_TO_SHIP" record.
        int before = recorded("SHIP_TO_SHIP");
        row(search.findViewById(R.id.recyclerVessel), 0).performClick();
        // History is read straight after the click, before the detail screen is taken, so the
        // vessel is saved as part of the tap; with the list empty beforehand, it lands at index 0.
        List<HistoryScheduleVesselBean> history = ACache.get(search).getAsList("vessel", HistoryScheduleVesselBean.class);
        assertEquals("BLHZ", history.get(0).getText());
        assertEquals("BLUE HORIZON", history.get(0).getText2());
        VesselDetailActivity detail = next(search, VesselDetailActivity.class);
        waitFor("the visit to be recorded", () -> recorded("SHIP_TO_SHIP") == before + 1);

        waitFor("the voyage", () -> count(detail, R.id.recyclerShip) == 4);
        String[][] cards = {{"Vessel", "BLUE HORIZON 2102 (BLHZ)"}, {"Consortium Voyage", "AE1-022E"}, {"Lane", "AEX"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(cards[i][0], cell(detail, R.id.recyclerShip, i, R.id.txt_name));
            assertEquals(cards[i][1], cell(detail, R.id.recyclerShip, i, R.id.txt_m));
        }
        // Only the prefix is compared, because the departure time follows it.
        assertTrue(cell(detail, R.id.recyclerShip, 3, R.id.txt_m).startsWith("Departed from ROTTERDAM(ROTTERDAM DELTA TERMINAL) at "));
        assertEquals("Total: 3", text(detail.findViewById(R.id.view), R.id.size_vessel));
        // The calls are listed in voyage order, each row showing the port and its terminal.
        String[] ports = {"ROTTERDAM", "SINGAPORE", "SHANGHAI"};
        String[] terminals = {"ROTTERDAM DELTA TERMINAL", "SINGAPORE PIER 3", "SHA WEST TERMINAL"};
        for (int i = 0; i < 3; i++) {
            assertEquals(ports[i], cell(detail, R.id.recyclerFull, i, R.id.txt_name));
            assertEquals(terminals[i], cell(detail, R.id.recyclerFull, i, R.id.txt_m));
        }
    }

    @Test
    public void onlyTheAnswerToTheTextNowTypedIsListedOnce() {
        // Typing "s" and then "" before anything settles must end with the five vessels for ""
        // only; then "blue" plus the search button must show one row, not a duplicate.
        VesselActivity search = Robolectric.buildActivity(VesselActivity.class).setup().get();
        EditText query = search.findViewById(R.id.edit_query);
        query.setText("s");
        query.setText("");
        settle();
        assertEquals(5, count(search, R.id.recyclerVessel));
        query.setText("blue");
        search.findViewById(R.id.search_vessel).performClick();
        settle();
        assertEquals(1, count(search, R.id.recyclerVessel));
    }

    @Test
    public void theVesselHistoryKeepsTheLatestFifteen() {
        VesselActivity search = Robolectric.buildActivity(VesselActivity.class).setup().get();
        // Fills the history to fifteen entries, OLD0 to OLD14. Saving JRDV drops the oldest and
        // appends the new one, so the size stays 15, index 0 becomes OLD1 and index 14 is JDRV.
        List<HistoryScheduleVesselBean> full = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            HistoryScheduleVesselBean b = new HistoryScheduleVesselBean();
            b.setText("OLD" + i);
            full.add(b);
        }
        ACache.get(search).put("vessel", full);
        ((EditText) search.findViewById(R.id.edit_query)).setText("jade");
        waitFor("JADE RIVER", () -> count(search, R.id.recyclerVessel) == 1);
        row(search.findViewById(R.id.recyclerVessel), 0).performClick();
        List<HistoryScheduleVesselBean> history = ACache.get(search).getAsList("vessel", HistoryScheduleVesselBean.class);
        assertEquals(15, history.size());
        assertEquals("OLD1", history.get(0).getText());
        assertEquals("JDRV", history.get(14).getText());
    }

    @Test
    public void previousAndNextStepThroughTheVoyagesAndStopAtTheEnds() {
        // Starts at 2102. Trace: last goes to 2101; last again stays there and toasts; next goes
        // to 2102, then 2103; next again stays at 2103 and toasts.
        VesselDetailActivity detail = detail("BLHZ", "BLUE HORIZON", null);
        String[] shown = {"BLUE HORIZON 2101 (BLHZ)", "BLUE HORIZON 2102 (BLHZ)", "BLUE HORIZON 2103 (BLHZ)"};
        int[] steps = {R.id.last, R.id.last, R.id.next, R.id.next, R.id.next};
        int[] voyage = {0, 0, 1, 2, 2};
        String[] toast = {null, "It's the last page", null, null, "It's the next page"};
        for (int i = 0; i < steps.length; i++) {
            // Cleared before each tap, so a toast from an earlier step isn't read as this step's;
            // null means this tap raised no toast.
            ShadowToast.reset();
            detail.findViewById(steps[i]).performClick();
            waitFor("the voyage", () -> count(detail, R.id.recyclerShip) == 4);
            assertEquals(shown[voyage[i]], cell(detail, R.id.recyclerShip, 0, R.id.txt_m));
            assertEquals(toast[i], ShadowToast.getTextOfLatestToast());
        }
        // at the last voyage only "previous" still leads somewhere
        assertEquals(R.drawable.delete_layer, shadowOf(detail.findViewById(R.id.last).getBackground()).getCreatedFromResId());
        // The next button's background at the last voyage.
        assertEquals(R.drawable.last, shadowOf(detail.findViewById(R.id.next).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aRefreshAfterAFailedStepKeepsTheVoyageOrder() {
        VesselDetailActivity detail = detail("BLHZ", "BLUE HORIZON", null);
        // Makes the next step fail, so the network page shows.
        System.setProperty("backend.url", "http://127.0.0.1:9");
        detail.findViewById(R.id.next).performClick();
        waitFor("the network page", () -> detail.findViewById(R.id.wifi).getVisibility() == View.VISIBLE);
        System.setProperty("backend.url", server.baseUrl());
        // Refresh brings back 2102, the voyage shown before the failed step. Both later next taps
        // end at 2103: the first moves there and the second stays, so the failure left the step
        // order intact.
        detail.findViewById(R.id.refresh).performClick();
        waitFor("the voyage", () -> count(detail, R.id.recyclerShip) == 4);
        assertEquals("BLUE HORIZON 2102 (BLHZ)", cell(detail, R.id.recyclerShip, 0, R.id.txt_m));
        for (int i = 0; i < 2; i++) {
            detail.findViewById(R.id.next).performClick();
            waitFor("the voyage", () -> count(detail, R.id.recyclerShip) == 4);
            assertEquals("BLUE HORIZON 2103 (BLHZ)", cell(detail, R.id.recyclerShip, 0, R.id.txt_m));
        }
    }

    @Test
    public void skippedCallsComeLast() {
        // The current NORTHERN STAR voyage lists five calls. The skipped NINGBO call comes after
        // HAMBURG, at the end, marked "Skip Calling" in its date2 field.
        VesselDetailActivity current = detail("NSTR", "NORTHERN STAR", null);
        assertEquals("NORTHERN STAR 3101 (NSTR)", cell(current, R.id.recyclerShip, 0, R.id.txt_m));
        assertTrue(cell(current, R.id.recyclerShip, 3, R.id.txt_m).startsWith("Departed from SINGAPORE(SINGAPORE PIER 3) at "));
        assertEquals(5, count(current, R.id.recyclerFull));
        assertEquals("HAMBURG", cell(current, R.id.recyclerFull, 3, R.id.txt_name));
        assertEquals("NINGBO", cell(current, R.id.recyclerFull, 4, R.id.txt_name));
        assertEquals("Skip Calling", cell(current, R.id.recyclerFull, 4, R.id.date2));
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPageOfCalls() {
        VesselDetailActivity detail = detail("SLCR", "SILVER CREST", null);
        // The page size is set before the tap that reloads calls, so the first page holds two.
        // Scrolling to the end fetches the rest, 2 + 1 = 3, with SHANGHAI last.
        detail.setPageSize(2);
        detail.findViewById(R.id.last).performClick();
        waitFor("the first page", () -> count(detail, R.id.recyclerFull) == 2);
        scrollToBottom(detail, R.id.n);
        waitFor("the second page", () -> count(detail, R.id.recyclerFull) == 3);
        assertEquals("SHANGHAI", cell(detail, R.id.recyclerFull, 2, R.id.txt_name));
    }

    @Test
    public void aRefreshAfterAFailedPageLoadsTheCurrentVoyageAgain() {
        VesselDetailActivity detail = detail("SLCR", "SILVER CREST", null);
        String current = cell(detail, R.id.recyclerShip, 0, R.id.txt_m);
        detail.setPageSize(2);
        detail.findViewById(R.id.last).performClick();
        waitFor("the first page", () -> count(detail, R.id.recyclerFull) == 2);
        // Only the request for the second page fails.
        System.setProperty("backend.url", "http://127.0.0.1:9");
        scrollToBottom(detail, R.id.n);
        waitFor("the network page", () -> detail.findViewById(R.id.wifi).getVisibility() == View.VISIBLE);
        System.setProperty("backend.url", server.baseUrl());
        // After refresh, the card matches the one read before paging, with four cards and one page
        // of two calls rather than three.
        detail.findViewById(R.id.refresh).performClick();
        settle();
        assertEquals(current, cell(detail, R.id.recyclerShip, 0, R.id.txt_m));
        assertEquals(4, count(detail, R.id.recyclerShip));
        assertEquals(2, count(detail, R.id.recyclerFull));
    }

    @Test
    public void theVesselCardOpensTheParticulars() {
        VesselDetailActivity detail = detail("BLHZ", "BLUE HORIZON", null);
        // Tapping the second card, index 1, starts nothing; only the first card opens the
        // particulars.
        row(detail.findViewById(R.id.recyclerShip), 1).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        row(detail.findViewById(R.id.recyclerShip), 0).performClick();
        VesselShipDetailActivity ship = next(detail, VesselShipDetailActivity.class);
        // The particulars list twelve rows; only the positions in at are checked.
        waitFor("the particulars", () -> count(ship, R.id.recyclerShip) == 12);
        assertEquals("BLUE HORIZON(BLHZ)", text(ship.findViewById(R.id.v), R.id.text));
        // The expected age is the year difference between today and 3900 days ago, so it tracks
        // the calendar. 3900 days is about 10.7 years, so the value reads "10years" or "11years"
        // depending on the date, with no space.
        String[][] rows = {{"Owner", "BH SHIPPING LTD"}, {"Flag", "PANAMA"}, {"Call Sign", "3EBH7"},
                {"Age", (LocalDate.now().getYear() - LocalDate.now().minusDays(3900).getYear()) + "years"}, {"Gross WT.", "94300.0 Tons"}, {"Port of Registry", "PANAMA"}};
        int[] at = {0, 1, 6, 8, 9, 11};
        for (int i = 0; i < at.length; i++) {
            assertEquals(rows[i][0], cell(ship, R.id.recyclerShip, at[i], R.id.txt_name));
            assertEquals(rows[i][1], cell(ship, R.id.recyclerShip, at[i], R.id.txt_m));
        }
    }

    @Test
    public void anEmptyOrFailedLoadShowsItsPage() {
        // Started without waiting for four cards, because these loads yield none.
        VesselDetailActivity none = detail0("ZZZZ", "NO SUCH VESSEL");
        waitFor("the empty page", () -> none.findViewById(R.id.no_null).getVisibility() == View.VISIBLE);
        System.setProperty("backend.url", "http://127.0.0.1:9");
        // The first load of this screen fails.
        VesselDetailActivity failed = detail0("BLHZ", "BLUE HORIZON");
        waitFor("the network page", () -> failed.findViewById(R.id.wifi).getVisibility() == View.VISIBLE);
        System.setProperty("backend.url", server.baseUrl());
        failed.findViewById(R.id.refresh).performClick();
        waitFor("the voyage", () -> count(failed, R.id.recyclerShip) == 4);
        // After a successful refresh the content view shows and the network page is hidden again.
        assertEquals(View.VISIBLE, failed.findViewById(R.id.view).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.wifi).getVisibility());
    }

    /**
     * Like detail but passes no voyage and returns at once, leaving the waiting to the caller.
     */
    private static VesselDetailActivity detail0(String code, String name) {
        Bundle extras = new Bundle();
        extras.putString("edit", code);
        extras.putString("vslNm", name);
        return start(VesselDetailActivity.class, extras);
    }
}
