/*
 * Drives the range-schedule flow through three screens. RangeActivity takes origin and destination
 * continents from popup lists and saves each search into the cached "range" history.
 * RangeResultActivity lists the sailings of one service and offers a service picker, paging on
 * drag, and empty or network-failure pages. RangeDetailsActivity shows a vessel header and its
 * port calls, loading more pages as the view reaches the bottom. Failures are forced by pointing
 * backend.url at an unreachable address before a load. Each such test restores the stub server's
 * base URL before pressing refresh, so the reload can succeed.
 */
package com.solmelia.android_zoren;

import static com.solmelia.android_zoren.VesselTest.cell;
import static com.solmelia.android_zoren.VesselTest.count;
import static com.solmelia.android_zoren.VesselTest.scrollToBottom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.demo.baselibrary.utils.ACache;
import com.solmelia.android_zoren.activity.home.schedule.RangeActivity;
import com.solmelia.android_zoren.activity.home.schedule.range.RangeDetailsActivity;
import com.solmelia.android_zoren.activity.home.schedule.range.RangeResultActivity;
import com.solmelia.android_zoren.data.HistoryScheduleRangeBean;
import com.solmelia.android_zoren.data.VesselDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RangeTest extends AppTestBase {

    /**
     * Opens the result screen directly with the two continent names the form would pass, skipping
     * the form.
     */
    private static RangeResultActivity result(String from, String to) {
        Bundle extras = new Bundle();
        extras.putString("start", from);
        extras.putString("end", to);
        return start(RangeResultActivity.class, extras);
    }

    /** The text of a row of the card at this position of the result list. */
    private static View card(RangeResultActivity result, int position, int line) {
        // Works on two levels of rows: the outer list holds one card per sailing, and each card
        // holds its own list of label/value rows, of which line picks one.
        return row(row(result.findViewById(R.id.recyclerRange), position).findViewById(R.id.recycler), line);
    }

    private static String editRange(RangeResultActivity result) {
        return ((EditText) result.findViewById(R.id.editRange)).getText().toString();
    }

    @Test
    public void bothContinentsArePickedBeforeASearch() {
        RangeActivity form = VesselTest.fromMenu(R.id.portsrv, RangeActivity.class);
        // The order matters: search with nothing picked, pick the origin, search with only the
        // origin, then pick the destination. Every search made before both are picked must toast
        // and start nothing.
        int[] fields = {R.id.searchRange, R.id.editOrigin, R.id.searchRange, R.id.editDestination};
        for (int field : fields) {
            // Reset so that the toast checked is the one from this click, not one left over from
            // an earlier click.
            ShadowToast.reset();
            form.findViewById(field).performClick();
            if (field == R.id.searchRange) {
                assertEquals("Please select", ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(form).getNextStartedActivity());
            } else {
                RecyclerView continents = popup().findViewById(R.id.recycler);
                // Each picker offers six continents; the asserts after the loop show that row 0
                // gives Asia and row 1 gives Europe.
                assertEquals(6, continents.getAdapter().getItemCount());
                row(continents, field == R.id.editOrigin ? 0 : 1).performClick();
            }
        }
        assertEquals("Asia", ((EditText) form.findViewById(R.id.editOrigin)).getText().toString());
        assertEquals("Europe", ((EditText) form.findViewById(R.id.editDestination)).getText().toString());

        // Read before the search so the wait below can look for exactly one more recorded visit.
        int before = recorded("REMOTE_SHIP");
        form.findViewById(R.id.searchRange).performClick();
        // The search is saved into the range history by the click itself, so it can be read back
        // before the result screen has loaded anything.
        HistoryScheduleRangeBean saved = ACache.get(form).getAsList("range", HistoryScheduleRangeBean.class).get(0);
        assertEquals("Asia", saved.getStart());
        assertEquals("Europe", saved.getEnd());
        RangeResultActivity result = next(form, RangeResultActivity.class);
        waitFor("the visit to be recorded", () -> recorded("REMOTE_SHIP") == before + 1);
        // The list's item count runs one above its sailing total (4 items for Total: 3 further
        // down), so more than 1 means at least one sailing has arrived.
        waitFor("the sailings", () -> count(result, R.id.recyclerRange) > 1);
        // AEX is the service selected by default, shown in the service field before the user picks
        // one.
        assertEquals("AEX", editRange(result));
        assertEquals("Total: 5", text(result.findViewById(R.id.view1), R.id.size_range));
    }

    @Test
    public void theRangeHistoryKeepsTheLatestFifteen() {
        // Built on its own rather than from the home menu, since only the history write is
        // checked.
        RangeActivity form = Robolectric.buildActivity(RangeActivity.class).setup().get();
        List<HistoryScheduleRangeBean> full = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            HistoryScheduleRangeBean b = new HistoryScheduleRangeBean();
            b.setStart("OLD" + i);
            full.add(b);
        }
        // Fills the history to 15 entries, OLD0 to OLD14, so the next search has to push one out.
        ACache.get(form).put("range", full);
        ((EditText) form.findViewById(R.id.editOrigin)).setText("America");
        ((EditText) form.findViewById(R.id.editDestination)).setText("Asia");
        form.findViewById(R.id.searchRange).performClick();
        List<HistoryScheduleRangeBean> history = ACache.get(form).getAsList("range", HistoryScheduleRangeBean.class);
        // The history is kept oldest first: OLD0 is dropped from the front, OLD1 moves to index 0,
        // and the new America search is appended at index 14, keeping the size at 15.
        assertEquals(15, history.size());
        assertEquals("OLD1", history.get(0).getStart());
        assertEquals("America", history.get(14).getStart());
    }

    @Test
    public void aPickedServiceListsItsSailingsAndAVesselOpensItsDetails() {
        RangeResultActivity result = result("Asia", "Asia");
        waitFor("the sailings", () -> count(result, R.id.recyclerRange) > 1);
        assertEquals("AEX", editRange(result));
        assertEquals("Total: 10", text(result.findViewById(R.id.view1), R.id.size_range));
        // Expected label and value for the first three rows of the first card; the consortium
        // voyage shows as --.
        String[][] first = {{"Vessel", "NORTHERN STAR"}, {"Voyage No.", "3100"}, {"Consortium Voyage", "--"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(first[i][0], text(card(result, 0, i), R.id.txt_name));
            assertEquals(first[i][1], text(card(result, 0, i), R.id.txt_m));
        }

        layout(result);
        result.findViewById(R.id.editRange).performClick();
        RecyclerView services = popup().findViewById(R.id.recycler);
        // Three services are offered, with TPX at row 1 and IAX at row 2.
        assertEquals(3, services.getAdapter().getItemCount());
        assertEquals("TPX", text(row(services, 1), R.id.text));
        row(services, 1).performClick();
        // until the sailings of TPX come, the list shows none of AEX, scrolled or not
        RecyclerView list = result.findViewById(R.id.recyclerRange);
        list.scrollBy(0, 1920);
        row(list, 0);
        // A single child is the list's one non-sailing item, so the AEX sailings were cleared as
        // soon as TPX was picked.
        assertEquals(1, list.getChildCount());
        // Four items for Total: 3, following the same one-extra rule as above.
        waitFor("the sailings of TPX", () -> count(result, R.id.recyclerRange) == 4);
        assertEquals("TPX", editRange(result));
        assertEquals("Total: 3", text(result.findViewById(R.id.view1), R.id.size_range));
        assertEquals("PACIFIC DAWN", text(card(result, 0, 0), R.id.txt_m));

        // Only the vessel row of a card opens the details; tapping the voyage row, index 1, starts
        // nothing.
        card(result, 0, 1).performClick();
        assertNull(shadowOf(result).getNextStartedActivity());
        card(result, 0, 0).performClick();
        Intent opened = shadowOf(result).getNextStartedActivity();
        assertEquals(RangeDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The details screen receives the vessel code, the voyage number and the service remark,
        // with its # separator passed through unchanged.
        assertEquals("PCDW", opened.getStringExtra("edit"));
        assertEquals("5101", opened.getStringExtra("vslvoy"));
        assertEquals("Fortnightly service#Reefer plugs available", opened.getStringExtra("remark"));
    }

    @Test
    public void aRefreshAfterAFailedServiceOffersEveryServiceOnce() {
        RangeResultActivity result = result("Asia", "Asia");
        waitFor("the sailings", () -> count(result, R.id.recyclerRange) > 1);
        result.findViewById(R.id.editRange).performClick();
        // With the backend unreachable, loading the picked service fails and the network page
        // appears.
        System.setProperty("backend.url", "http://127.0.0.1:9");
        row(popup().findViewById(R.id.recycler), 1).performClick();
        waitFor("the network page", () -> result.findViewById(R.id.wifi).getVisibility() == View.VISIBLE);
        System.setProperty("backend.url", server.baseUrl());
        // The refresh reloads the search from the start, so AEX comes back as the selected service
        // rather than the service that failed.
        result.findViewById(R.id.refresh).performClick();
        waitFor("the sailings", () -> count(result, R.id.recyclerRange) > 1);
        assertEquals("AEX", editRange(result));
        result.findViewById(R.id.editRange).performClick();
        RecyclerView services = popup().findViewById(R.id.recycler);
        // After the reload the picker still offers three services, each once, with IAX last.
        assertEquals(3, services.getAdapter().getItemCount());
        assertEquals("IAX", text(row(services, 2), R.id.text));
    }

    @Test
    public void continentsMapToTheirCodesAndEmptyOrFailedLoadsShowTheirPageAndDraggingLoadsMore() {
        RangeResultActivity americas = result("America", "Asia");
        // America to Asia gives two items, which is one sailing, on TPX; its second card row holds
        // voyage 5102.
        waitFor("the sailings", () -> count(americas, R.id.recyclerRange) == 2);
        assertEquals("TPX", editRange(americas));
        assertEquals("5102", text(card(americas, 0, 1), R.id.txt_m));

        RangeResultActivity none = result("Africa", "Asia");
        // Africa to Asia finds no sailings, so the empty page is shown.
        waitFor("the empty page", () -> none.findViewById(R.id.no_null).getVisibility() == View.VISIBLE);

        System.setProperty("backend.url", "http://127.0.0.1:9");
        RangeResultActivity failed = result("Asia", "Europe");
        waitFor("the network page", () -> failed.findViewById(R.id.wifi).getVisibility() == View.VISIBLE);
        System.setProperty("backend.url", server.baseUrl());
        // The page size is set before the refresh. The first page then holds 2 of the 5 sailings,
        // which is 3 items, and one drag to the end adds the next 2, making 5 items.
        failed.setPageSize(2);
        failed.findViewById(R.id.refresh).performClick();
        waitFor("the first page", () -> count(failed, R.id.recyclerRange) == 3);
        assertEquals(View.GONE, failed.findViewById(R.id.wifi).getVisibility());
        assertEquals("Total: 5", text(failed.findViewById(R.id.view1), R.id.size_range));
        PortTest.dragToEnd(failed.findViewById(R.id.recyclerRange));
        waitFor("the second page", () -> count(failed, R.id.recyclerRange) == 5);
    }

    @Test
    public void theDetailsShowHeaderAndCallsAndPageAtTheBottom() {
        Bundle extras = new Bundle();
        extras.putString("edit", "NSTR");
        extras.putString("vslvoy", "3101");
        extras.putString("remark", "Weekly service#Cut-off: 24 hours before vessel departure");
        // The first load fails so that the page size can be set before the refresh; with pages of
        // 2, the first page shows 2 of the 5 port calls.
        System.setProperty("backend.url", "http://127.0.0.1:9");
        RangeDetailsActivity details = start(RangeDetailsActivity.class, extras);
        waitFor("the network page", () -> details.findViewById(R.id.wifi).getVisibility() == View.VISIBLE);
        System.setProperty("backend.url", server.baseUrl());
        details.setPageSize(2);
        details.findViewById(R.id.refresh).performClick();
        waitFor("the first page", () -> count(details, R.id.recyclerRangeFull) == 2);
        // The remark's # becomes a line break in the Remark row. The consortium voyage is not in
        // the extras, so it comes from the loaded data.
        String[][] header = {{"Vessel", "NORTHERN STAR"}, {"Voyage No.", "3101"}, {"Consortium Voyage", "AE1-031W"},
                {"Remark", "Weekly service\nCut-off: 24 hours before vessel departure"}};
        for (int i = 0; i < 4; i++) {
            assertEquals(header[i][0], cell(details, R.id.recyclerRangeVessel, i, R.id.txt_name));
            assertEquals(header[i][1], cell(details, R.id.recyclerRangeVessel, i, R.id.txt_m));
        }
        assertEquals("Total: 5", text(details.findViewById(R.id.view), R.id.size_range));
        assertEquals("SHANGHAI", cell(details, R.id.recyclerRangeFull, 0, R.id.txt_name));
        assertEquals("SHA EAST TERMINAL", cell(details, R.id.recyclerRangeFull, 0, R.id.txt_m));

        // the bottom reached again while page 2 loads asks for no page beyond it
        scrollToBottom(details, R.id.view);
        // The bottom is reached a second time before page 2 has arrived. After settling there are
        // 4 calls, two pages of 2, which shows that no third page was asked for.
        details.findViewById(R.id.view).scrollTo(0, 0);
        scrollToBottom(details, R.id.view);
        settle();
        assertEquals(4, count(details, R.id.recyclerRangeFull));
        // A new bottom scroll after page 2 has arrived loads page 3, the last, which holds the
        // fifth call.
        scrollToBottom(details, R.id.view);
        waitFor("the last page", () -> count(details, R.id.recyclerRangeFull) == 5);
        assertEquals("HAMBURG", cell(details, R.id.recyclerRangeFull, 3, R.id.txt_name));
        assertEquals("NINGBO", cell(details, R.id.recyclerRangeFull, 4, R.id.txt_name));
        // The last call is skipped and shows Skip Calling in place of its date.
        assertEquals("Skip Calling", cell(details, R.id.recyclerRangeFull, 4, R.id.date1));
        // Paging the port calls leaves the four header rows unchanged.
        assertEquals(4, count(details, R.id.recyclerRangeVessel));
    }

    @Test
    public void aSkippedPortCallWithoutDatesIsListed() {
        // The screen is started with no extras, and a hand-made port call with only the skip
        // status set, and no dates, is added straight to its list.
        RangeDetailsActivity details = start(RangeDetailsActivity.class, new Bundle());
        VesselDetailBean.DataBean.ContentBean skipped = new VesselDetailBean.DataBean.ContentBean();
        skipped.setSch_chng_sts_cd("S");
        details.getListCargo().add(skipped);
        // After setLoadState, the row at position 0 must show Skip Calling for the added entry.
        details.getAdapterFull().setLoadState();
        assertEquals("Skip Calling", text(row(details.findViewById(R.id.recyclerRangeFull), 0), R.id.date1));
    }
}
