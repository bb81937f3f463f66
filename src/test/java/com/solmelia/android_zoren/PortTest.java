/*
 * Robolectric tests drive the port schedule screens end to end: a search form with a port picker
 * popup, mode and period choices that set the dates, a search history kept in ACache under "port",
 * a result list, and the vessel voyage and sample detail screens reached from it. Each test builds
 * its activity itself, either from the form or through result(), which gives PortResultActivity
 * the same extras the form sends. Waits, row and popup lookups, and activity hand-offs go through
 * helpers inherited from AppTestBase or imported from VesselTest. One test changes the global
 * "backend.url" system property and sets it back to the test server's address before its later
 * steps.
 */
package com.solmelia.android_zoren;

import static com.solmelia.android_zoren.VesselTest.cell;
import static com.solmelia.android_zoren.VesselTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.demo.baselibrary.utils.ACache;
import com.shawnlin.numberpicker.NumberPicker;
import com.solmelia.android_zoren.activity.home.schedule.PortActivity;
import com.solmelia.android_zoren.activity.home.schedule.port.PortResultActivity;
import com.solmelia.android_zoren.activity.home.schedule.port.PortResultDetailsActivity;
import com.solmelia.android_zoren.activity.home.schedule.vessel.VesselDetailActivity;
import com.solmelia.android_zoren.data.HistorySchedulePortBean;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PortTest extends AppTestBase {

    /**
     * Builds year/month/day for today plus offset from getYear, getMonthValue and getDayOfMonth,
     * so month and day carry no zero padding; these strings are compared with what the screens
     * store and send.
     */
    private static String day(int offset) {
        LocalDate d = LocalDate.now().plusDays(offset);
        return d.getYear() + "/" + d.getMonthValue() + "/" + d.getDayOfMonth();
    }

    /**
     * Opens the result screen directly with the extras a search sends, with the period fixed to
     * "Custom" so start and end are taken as given.
     */
    private static PortResultActivity result(String port, String mode, String start, String end) {
        Bundle extras = new Bundle();
        extras.putString("edit", port);
        extras.putString("mode", mode);
        extras.putString("period", "Custom");
        extras.putString("start", start);
        extras.putString("end", end);
        return start(PortResultActivity.class, extras);
    }

    @Test
    public void aPortPickedFromThePopupIsSearchedForToday() {
        PortActivity form = VesselTest.fromMenu(R.id.portport, PortActivity.class);
        form.findViewById(R.id.edit).performClick();
        // Typing a partial query and then a longer one leaves a single matching port in the popup
        // list.
        View pop = popup();
        ((EditText) pop.findViewById(R.id.edit_query)).setText("s");
        ((EditText) pop.findViewById(R.id.edit_query)).setText("shang");
        RecyclerView ports = pop.findViewById(R.id.recycler);
        // The filtered list is only checked after settle(), so the adapter count is read once
        // filtering has run.
        settle();
        assertEquals(1, ports.getAdapter().getItemCount());
        assertEquals("SHANGHAI", text(row(ports, 0), R.id.txt));
        row(ports, 0).performClick();
        assertEquals("SHANGHAI", ((EditText) form.findViewById(R.id.edit)).getText().toString());
        // Picking a row fills the field and must close the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        form.findViewById(R.id.checked_ocean).performClick();

        // The count is read before the search so the wait below can require exactly one more
        // PORT_SHIP record.
        int before = recorded("PORT_SHIP");
        form.findViewById(R.id.searchPort).performClick();
        // The form saves the search in history before moving on; with no period clicked it stores
        // "Today", with start and end both today.
        HistorySchedulePortBean saved = ACache.get(form).getAsList("port", HistorySchedulePortBean.class).get(0);
        assertEquals("SHANGHAI", saved.getTitle());
        assertEquals("Ocean Vessels Only", saved.getMode());
        assertEquals("Today", saved.getPeriod());
        assertEquals(day(0), saved.getStartData());
        assertEquals(day(0), saved.getEndData());
        PortResultActivity result = next(form, PortResultActivity.class);
        waitFor("the visit to be recorded", () -> recorded("PORT_SHIP") == before + 1);

        waitFor("the calls", () -> count(result, R.id.recyclerPort) == 2);
        assertEquals("PACIFIC DAWN 5102 W (TPX)", cell(result, R.id.recyclerPort, 0, R.id.txt_name));
        assertEquals("SHA WEST TERMINAL", cell(result, R.id.recyclerPort, 0, R.id.txt_m));
        assertEquals("Total: 1", text(result.findViewById(R.id.v), R.id.size_port));
    }

    @Test
    public void thePeriodSetsTheDatesAndAnIncompleteFormIsRefused() {
        PortActivity form = Robolectric.buildActivity(PortActivity.class).setup().get();
        form.findViewById(R.id.searchPort).performClick();
        // An empty port field is refused first; a Custom period with no dates picked is refused
        // next, and neither starts an activity.
        assertEquals("Please enter your search content", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit)).setText("NINGBO");
        form.findViewById(R.id.checked_custom).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.date).getVisibility());
        form.findViewById(R.id.searchPort).performClick();
        assertEquals("Select a time interval", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        form.findViewById(R.id.edit_start).performClick();
        // Confirming the picker unchanged sets the start, which the check below expects to be
        // today.
        popup().findViewById(R.id.confirm).performClick();
        form.findViewById(R.id.edit_end).performClick();
        NumberPicker year = popup().findViewById(R.id.year);
        // Raising the year by one makes the expected end today's date with the year incremented,
        // built below by replacing the leading digits of day(0).
        year.setValue(year.getValue() + 1);
        popup().findViewById(R.id.confirm).performClick();
        form.findViewById(R.id.searchPort).performClick();
        Bundle custom = shadowOf(form).getNextStartedActivity().getExtras();
        assertEquals(day(0), custom.getString("start"));
        assertEquals(day(0).replaceFirst("^\\d+", "" + (LocalDate.now().getYear() + 1)), custom.getString("end"));

        // Week and 30 days hide the date row and set the end to today plus 7 or plus 30; the mode
        // stays "Including Feeder Vessels" because this test never clicks a mode button.
        int[] periods = {R.id.checked_week, R.id.checked_days};
        String[] ends = {day(7), day(30)};
        for (int i = 0; i < 2; i++) {
            form.findViewById(periods[i]).performClick();
            assertEquals(View.GONE, form.findViewById(R.id.date).getVisibility());
            form.findViewById(R.id.searchPort).performClick();
            Bundle extras = shadowOf(form).getNextStartedActivity().getExtras();
            assertEquals("Including Feeder Vessels", extras.getString("mode"));
            assertEquals(day(0), extras.getString("start"));
            assertEquals(ends[i], extras.getString("end"));
        }
    }

    @Test
    public void thePortHistoryKeepsTheLatestFifteen() {
        PortActivity form = Robolectric.buildActivity(PortActivity.class).setup().get();
        // Fills the history with OLD0 to OLD14 so the next search overflows it.
        List<HistorySchedulePortBean> full = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            HistorySchedulePortBean b = new HistorySchedulePortBean();
            b.setTitle("OLD" + i);
            full.add(b);
        }
        ACache.get(form).put("port", full);
        ((EditText) form.findViewById(R.id.edit)).setText("TOKYO");
        form.findViewById(R.id.searchPort).performClick();
        List<HistorySchedulePortBean> history = ACache.get(form).getAsList("port", HistorySchedulePortBean.class);
        // After the new search the size stays 15, OLD0 is gone, and TOKYO sits at the end, so the
        // list runs oldest first.
        assertEquals(15, history.size());
        assertEquals("OLD1", history.get(0).getTitle());
        assertEquals("TOKYO", history.get(14).getTitle());
    }

    @Test
    public void aCallInTheResultOpensThatVesselsVoyage() {
        PortResultActivity result = result("SHANGHAI", "Including Feeder Vessels", day(0), day(7));
        waitFor("the calls", () -> count(result, R.id.recyclerPort) > 1);
        assertEquals("Total: 3", text(result.findViewById(R.id.v), R.id.size_port));
        assertEquals("JADE RIVER 6103 S (IAX)", cell(result, R.id.recyclerPort, 1, R.id.txt_name));
        row(result.findViewById(R.id.recyclerPort), 1).performClick();
        // peek leaves the intent queued, so next() below can still open VesselDetailActivity from
        // it.
        Intent opened = shadowOf(result).peekNextStartedActivity();
        // The voyage number in the clicked row's name is what gets passed on.
        assertEquals("6103", opened.getStringExtra("vslvoy"));
        VesselDetailActivity detail = next(result, VesselDetailActivity.class);
        waitFor("the voyage", () -> count(detail, R.id.recyclerShip) == 4);
        assertEquals("JADE RIVER 6103 (JDRV)", cell(detail, R.id.recyclerShip, 0, R.id.txt_m));
    }

    @Test
    public void anEmptyOrFailedResultShowsItsPageAndDraggingToTheEndLoadsMore() {
        PortResultActivity none = result("HAMBURG", "Ocean Vessels Only", day(0), day(0));
        // A port with no calls shows the no_null page instead of a list.
        waitFor("the empty page", () -> none.findViewById(R.id.no_null).getVisibility() == View.VISIBLE);
        // The backend URL is pointed at a local address, and the test expects the network page to
        // appear; it is set back to the test server before the refresh.
        System.setProperty("backend.url", "http://127.0.0.1:9");
        PortResultActivity failed = result("SHANGHAI", "Including Feeder Vessels", day(0), day(7));
        waitFor("the network page", () -> failed.findViewById(R.id.wifi).getVisibility() == View.VISIBLE);
        System.setProperty("backend.url", server.baseUrl());
        // A smaller page size is set before the refresh, so dragging to the end has a further page
        // to fetch; the count grows from 3 to 4.
        failed.setPageSize(2);
        failed.findViewById(R.id.refresh).performClick();
        waitFor("the first page", () -> count(failed, R.id.recyclerPort) == 3);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.v).getVisibility());
        assertEquals("Total: 3", text(failed.findViewById(R.id.v), R.id.size_port));
        dragToEnd(failed.findViewById(R.id.recyclerPort));
        waitFor("the second page", () -> count(failed, R.id.recyclerPort) == 4);
        // The row that arrives with the second page is a later voyage of the same vessel.
        assertEquals("PACIFIC DAWN 5103 E (TPX)", cell(failed, R.id.recyclerPort, 2, R.id.txt_name));
    }

    /** Drags the list far toward its end, then holds still before letting go, so it does not fling. */
    static void dragToEnd(RecyclerView list) {
        // The list is measured and laid out at 1080 by 100 pixels before any touch, so it has a
        // size to scroll in.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100);
        long t = SystemClock.uptimeMillis();
        // Touching down near the bottom, at y = 90, leaves room to drag upward.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 90, 0));
        for (int i = 1; i <= 20; i++) {
            // Twenty moves 10 ms apart each go 200 px further up, ending at 90 - 20 × 200 = -3910,
            // a 4000 px drag.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 500, 90 - i * 200, 0));
        }
        // The last move stays at -3910 for about 490 ms, so the velocity measured at ACTION_UP is
        // near zero.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 500, -3910, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 510, MotionEvent.ACTION_UP, 500, -3910, 0));
    }

    @Test
    public void theSampleDetailsShowVesselAndTerminalRows() {
        // Null extras are enough: the screen fills both lists with sample rows.
        PortResultDetailsActivity details = start(PortResultDetailsActivity.class, null);
        assertEquals("Vessel", cell(details, R.id.recyclerVessel, 0, R.id.txt_name));
        assertEquals("Arrival Time", cell(details, R.id.recyclerVessel, 3, R.id.txt_name));
        // The terminal list has six rows, the first being "Yard Name".
        assertEquals(6, count(details, R.id.recyclerTerminal));
        assertEquals("Yard Name", cell(details, R.id.recyclerTerminal, 0, R.id.txt_name));
        assertEquals("SHANGHAI WAIGAOQIAO INTL CNTR TMNL (W2)", cell(details, R.id.recyclerTerminal, 0, R.id.txt_m));
    }
}
