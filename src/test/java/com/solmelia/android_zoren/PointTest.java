/*
 * Tests the point-to-point schedule search under Robolectric: the three-tab PointActivity form,
 * port and terminal popups, date pickers, saved history, and the month-calendar and date-range
 * result screens. Helpers drive the form as a user would, while others build the expected answer
 * on their own, from the SAILINGS offsets or by querying the stub backend through call() and
 * backend(). result() skips the form by starting a result screen with a prepared
 * HistorySchedulePointBean. marked() and tapDay() share one grid geometry for reading and tapping
 * the CalendarView.
 */
package com.solmelia.android_zoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.demo.baselibrary.utils.ACache;
import com.demo.baselibrary.utils.calendar.CalendarView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shawnlin.numberpicker.NumberPicker;
import com.solmelia.android_zoren.activity.MainActivity;
import com.solmelia.android_zoren.activity.home.schedule.PointActivity;
import com.solmelia.android_zoren.activity.home.schedule.point.PointDetailsResultActivity;
import com.solmelia.android_zoren.activity.home.schedule.point.PointDetailsResultDetailsActivity;
import com.solmelia.android_zoren.activity.home.schedule.point.PointDetalisActivity;
import com.solmelia.android_zoren.activity.home.schedule.point.PointResultActivity;
import com.solmelia.android_zoren.data.HistorySchedulePointBean;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class PointTest extends AppTestBase {
    /** SHANGHAI to ROTTERDAM leaves SHANGHAI on these days (offsets from the backend's start day). */
    static final List<LocalDate> SAILINGS = Arrays.asList(-29, -15, -3, 13, 27).stream()
            .map(o -> LocalDate.now().plusDays(o)).collect(Collectors.toList());
    static final YearMonth NOW = YearMonth.now();
    /**
     * The exact toast text the tests expect when a search is tapped before its required fields are
     * filled.
     */
    static final String REFUSED = "Please fill in the required fields";

    static boolean popupShowing() {
        // Checks the latest popup window Robolectric recorded for the application; the pick
        // helpers assert it has closed.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing();
    }

    static PointActivity form() {
        return Robolectric.buildActivity(PointActivity.class).setup().get();
    }

    /** The form on this tab (0 single, 1 origins, 2 destinations). */
    static View tab(PointActivity form, int tab) {
        // layout() runs first because requireView() throws when the tab's fragment has no view
        // yet.
        layout(form);
        return form.getList().get(tab).requireView();
    }

    static String edit(View root, int id) {
        return ((EditText) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Taps the field, types in the port popup and taps the port in its list. */
    static void pickPort(View field, String typed, String port) {
        // typed is only the search text and may differ from port in case and length, as "rot" does
        // for ROTTERDAM. The row must match port exactly. The test fails when no row does.
        field.performClick();
        View pop = popup();
        ((EditText) pop.findViewById(R.id.edit_query)).setText(typed);
        RecyclerView ports = pop.findViewById(R.id.recycler);
        waitFor("ports for " + typed, () -> ports.getAdapter().getItemCount() > 0);
        for (int i = 0; i < ports.getAdapter().getItemCount(); i++) {
            if (text(row(ports, i), R.id.txt).equals(port)) {
                row(ports, i).performClick();
                assertFalse(popupShowing());
                return;
            }
        }
        throw new AssertionError("no port " + port);
    }

    /** Taps a date field and confirms this date (a month only when !day) in the picker it opens. */
    static void pickDate(View field, LocalDate date, boolean day) {
        // With day false only the year and month pickers are set, for fields that hold a month.
        // Confirming must close the popup.
        field.performClick();
        View pop = popup();
        ((NumberPicker) pop.findViewById(R.id.year)).setValue(date.getYear());
        ((NumberPicker) pop.findViewById(R.id.month)).setValue(date.getMonthValue());
        if (day) ((NumberPicker) pop.findViewById(R.id.day)).setValue(date.getDayOfMonth());
        pop.findViewById(R.id.confirm).performClick();
        assertFalse(popupShowing());
    }

    static LocalDate date(String picked) {
        // Reads a field written as year/month/day with slashes. Each part goes through parseInt,
        // so unpadded numbers read the same as padded ones, and any other form throws.
        String[] p = picked.split("/");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    static String month(YearMonth m) {
        // The month is zero-padded to two digits, so month 3 gives the year followed by -03, the
        // form txt_data is compared with.
        return String.format("%d-%02d", m.getYear(), m.getMonthValue());
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) names.add(text(row(list, i), R.id.txt_name));
        return names;
    }

    /** The backend's answer to a GET (body null) or a JSON POST. */
    static JsonObject call(String path, String body) {
        // With a body, setDoOutput(true) and the written UTF-8 bytes make HttpURLConnection send a
        // POST; with null the default GET is used. Any failure is rethrown unchecked, including
        // the IOException getInputStream raises for an error status, so a backend error fails the
        // test at once.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The sailings the backend itself answers for these ports and days (ad "A": arrival days). */
    static List<String> backend(String from, String to, LocalDate first, LocalDate last, String ad) {
        // The body holds one sqlParameter object with the ports, both days in ISO form from
        // LocalDate.toString, and ad_ind, passed as "D" for departures or "A" for arrivals.
        // Several ports go in as one string joined by ';'.
        String q = String.format("{\"sqlParameter\":[{\"port_fm\":\"%s\",\"port_to\":\"%s\",\"date_fm\":\"%s\",\"date_to\":\"%s\",\"ad_ind\":\"%s\"}]}",
                from, to, first, last, ad);
        List<String> names = new ArrayList<>();
        for (JsonElement e : call("/dw-api/ZLH_DATA/SVVD_P2P2/page", q).getAsJsonObject("data").getAsJsonArray("content")) {
            JsonObject r = e.getAsJsonObject();
            // Vessel name, voyage number and direction code joined by spaces, as in PACIFIC DAWN
            // 5103 E. This is the same text names() reads from txt_name of the result rows.
            names.add(r.get("vsl_en_nm").getAsString() + " " + r.get("sch_voy_nr").getAsString() + " " + r.get("sch_dir_cd").getAsString());
        }
        return names;
    }

    static List<HistorySchedulePointBean> history(Activity a) {
        // The history list stored under the ACache key point. The refused-search test expects null
        // here when nothing has been saved.
        return ACache.get(a).getAsList("point", HistorySchedulePointBean.class);
    }

    /** Opens a result screen for a single route: the month shown, or 30 days either side of today. */
    static <T extends Activity> T result(Class<T> type, String origin, String destination, String period) {
        // periodCheckDate is Container for PointResultActivity and List otherwise. periodDate is
        // the current year and unpadded month after a slash, and the range runs 30 days either
        // side of today in ISO form. layout() runs so the calendar has a size before marked() or
        // tapDay() measure it.
        HistorySchedulePointBean bean = new HistorySchedulePointBean();
        bean.setMulti_ind("SS");
        bean.setOrigin(origin);
        bean.setDestination(destination);
        bean.setPeriodCheckDate(type == PointResultActivity.class ? "Container" : "List");
        bean.setPeriodDate(NOW.getYear() + "/" + NOW.getMonthValue());
        bean.setPeriodStart(LocalDate.now().minusDays(30).toString());
        bean.setPeriodEnd(LocalDate.now().plusDays(30).toString());
        bean.setPeriod(period);
        Bundle extras = new Bundle();
        extras.putSerializable("historyTabBean", bean);
        T result = start(type, extras);
        layout(result);
        return result;
    }

    /** The days of the shown month that the calendar marks, read from what it draws. */
    static Set<Integer> marked(CalendarView calendar, YearMonth month) {
        // Draws the calendar into a bitmap and samples one pixel per day. A day counts as marked
        // only when that pixel is exactly the calenDarBa colour.
        Bitmap bitmap = Bitmap.createBitmap(calendar.getWidth(), calendar.getHeight(), Bitmap.Config.ARGB_8888);
        calendar.draw(new Canvas(bitmap));
        // Weeks start on Sunday: getValue() % 7 maps Sunday to 0 and Monday to Saturday to 1 to 6,
        // giving the empty cells before the 1st.
        int lead = month.atDay(1).getDayOfWeek().getValue() % 7;
        // The cell width is a seventh of the view. The row height is the view height divided by
        // how many whole cell widths fit in it. Row 0 lies above the days, hence the extra row in
        // the sampling below.
        float side = calendar.getWidth() / 7f, h = calendar.getHeight() / (float) (calendar.getHeight() / (int) side);
        float r = 16 * calendar.getResources().getDisplayMetrics().density;
        int mark = ContextCompat.getColor(calendar.getContext(), com.demo.baselibrary.R.color.calenDarBa);
        Set<Integer> days = new TreeSet<>();
        for (int d = 1; d <= month.lengthOfMonth(); d++) {
            int i = lead + d - 1;
            // Example: a month whose 1st is a Wednesday has lead 3, so day 10 is cell 12, which is
            // column 5 of week 1. Its pixel is taken at x = 5.5 widths and y = 2.5 rows less 0.8
            // r, with r being 16 dp in pixels.
            if (bitmap.getPixel((int) ((i % 7 + 0.5f) * side), (int) ((i / 7 + 1.5f) * h - 0.8f * r)) == mark) days.add(d);
        }
        return days;
    }

    /** Taps this cell of the day grid (0: the first cell of the first week). */
    static void tapDay(CalendarView calendar, int cell) {
        // Uses the same cell index and geometry as marked() but aims at the cell's centre without
        // the r offset. Only an ACTION_UP event at time zero is dispatched.
        float side = calendar.getWidth() / 7f, h = calendar.getHeight() / (float) (calendar.getHeight() / (int) side);
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (cell % 7 + 0.5f) * side, (cell / 7 + 1.5f) * h, 0));
    }

    static Set<Integer> days(YearMonth month) {
        // The SAILINGS days that fall in this month, as a TreeSet so comparing with marked()
        // ignores order.
        return SAILINGS.stream().filter(d -> YearMonth.from(d).equals(month))
                .map(LocalDate::getDayOfMonth).collect(Collectors.toCollection(TreeSet::new));
    }

    @Test
    public void aSingleRouteByMonthShowsItsSailings() {
        // Starts from the main screen: the schedule button opens a popup whose pointtopoint entry
        // starts PointActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.sched).performClick();
        popup().findViewById(R.id.pointtopoint).performClick();
        PointActivity form = next(main, PointActivity.class);
        View end = tab(form, 0);
        // The ports are picked the other way round, so img_exchange has to swap them into SHANGHAI
        // to ROTTERDAM, the route the SAILINGS days belong to.
        pickPort(end.findViewById(R.id.editOrigin), "rot", "ROTTERDAM");
        pickPort(end.findViewById(R.id.editDestination), "sha", "SHANGHAI");
        end.findViewById(R.id.img_exchange).performClick();
        assertEquals("SHANGHAI", edit(end, R.id.editOrigin));
        assertEquals("ROTTERDAM", edit(end, R.id.editDestination));
        end.findViewById(R.id.selectedOrigin).performClick();
        RecyclerView terminals = popup().findViewById(R.id.recycler);
        // The SHANGHAI terminal popup lists three rows; index 1 is the east terminal.
        waitFor("the terminals", () -> terminals.getAdapter().getItemCount() == 3);
        row(terminals, 1).performClick();
        assertEquals("SHA EAST TERMINAL", edit(end, R.id.selectedOrigin));
        // Only a year and month are picked, and the field then shows the unpadded month after a
        // slash.
        pickDate(end.findViewById(R.id.edit_date), NOW.atDay(1), false);
        assertEquals(NOW.getYear() + "/" + NOW.getMonthValue(), edit(end, R.id.edit_date));
        end.findViewById(R.id.checked_bulk).performClick();
        end.findViewById(R.id.checked_direct).performClick();
        ((EditText) end.findViewById(R.id.edit)).setText("30");
        // before is read first, so the search must add exactly one PORT_TO_PORT record on top of
        // earlier ones.
        int before = recorded("PORT_TO_PORT");
        end.findViewById(R.id.searchPoint).performClick();
        waitFor("the search to be recorded", () -> recorded("PORT_TO_PORT") == before + 1);

        HistorySchedulePointBean saved = history(form).get(0);
        assertEquals("SS", saved.getMulti_ind());
        assertEquals("SHA EAST TERMINAL", saved.getSelectedOrigin());
        // The saved service, priority check, period and priority, joined in that order. They are
        // the two ticked options, Departure (which this test never chose), and the 30 typed into
        // edit.
        assertEquals("Bulk Direct Departure 30", saved.getService() + " " + saved.getPriorityCheck() + " " + saved.getPeriod() + " " + saved.getPriority());
        PointResultActivity result = next(form, PointResultActivity.class);
        RecyclerView list = list(result, R.id.recycler);
        Set<Integer> days = days(NOW);
        waitFor("the sailings", () -> list.getAdapter().getItemCount() == days.size());
        assertEquals(month(NOW), text(result, R.id.txt_data));
        Set<Integer> listed = new TreeSet<>();
        // The first ten characters of date_interval are read as an ISO day. Their days of month
        // must equal this month's SAILINGS days.
        for (int i = 0; i < days.size(); i++) listed.add(LocalDate.parse(text(row(list, i), R.id.date_interval).substring(0, 10)).getDayOfMonth());
        assertEquals(days, listed);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCalendarMarksEachMonthsSailingDaysAndAPickedDayListsItsSailings() {
        PointResultActivity result = result(PointResultActivity.class, "SHANGHAI", "ROTTERDAM", "Departure");
        CalendarView calendar = result.findViewById(R.id.calenDar);
        RecyclerView list = list(result, R.id.recycler);
        waitFor("the month", () -> list.getAdapter().getItemCount() == days(NOW).size());
        assertEquals(days(NOW), marked(calendar, NOW));
        int lead = NOW.atDay(1).getDayOfWeek().getValue() % 7;
        LocalDate sailing = SAILINGS.stream().filter(d -> YearMonth.from(d).equals(NOW)).findFirst().get();
        // Cell index of the first SAILINGS day in this month: lead plus the day minus one, the
        // same index marked() samples.
        tapDay(calendar, lead + sailing.getDayOfMonth() - 1);
        waitFor("the day's sailing", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(text(row(list, 0), R.id.date_interval).startsWith(sailing.toString()));

        YearMonth next = NOW.plusMonths(1);
        result.findViewById(R.id.img_right).performClick();
        layout(result);
        waitFor("the next month", () -> list.getAdapter().getItemCount() == days(next).size());
        assertEquals(days(next), marked(calendar, next));
        assertEquals(month(next), text(result, R.id.txt_data));
        result.findViewById(R.id.img_left).performClick();
        waitFor("this month again", () -> list.getAdapter().getItemCount() == days(NOW).size());

        // a grey cell shows a day of the month before or after: that month loads, then the day
        int cells = (lead + NOW.lengthOfMonth() + 6) / 7 * 7;
        // Whole-week cell count: with lead 3 and a 30-day month, (3 + 30 + 6) / 7 * 7 = 35. Cell 0
        // is used when the month starts after Sunday, otherwise the last cell.
        int cell = lead > 0 ? 0 : cells - 1;
        // Cell 0 with lead 3 is three days before the 1st. A 28-day month starting on Sunday fills
        // its weeks exactly, so its last cell stays in this month and the test ends there.
        LocalDate shown = NOW.atDay(1).plusDays(cell - lead);
        YearMonth other = YearMonth.from(shown);
        if (other.equals(NOW)) return;
        tapDay(calendar, cell);
        layout(result);
        Set<Integer> want = days(other);
        // The tapped day is left out on both sides, so only the other days of that month have to
        // match the SAILINGS marks.
        want.remove(shown.getDayOfMonth());
        waitFor("that month's marks", () -> {
            Set<Integer> m = marked(calendar, other);
            m.remove(shown.getDayOfMonth());
            return m.equals(want);
        });
        assertEquals(month(other), text(result, R.id.txt_data));
        // The list must then hold the SAILINGS on the tapped day, zero or one.
        waitFor("the day's sailings", () -> list.getAdapter().getItemCount() == SAILINGS.stream().filter(shown::equals).count());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMonthOfTwoPagesKeepsAllItsMarksAndANewMonthStartsAtPageOne() throws Exception {
        // a backend whose SHANGHAI to ROTTERDAM sails four times a day on days 1 to 16 (64, a page is 50), and 3 times next month
        StringBuilder voyages = new StringBuilder("[");
        String[] hours = {"02:00", "08:00", "14:00", "20:00"};
        // n / 4 picks the day and n % 4 the hour, so voyages 0 to 63 fall four a day on days 1 to
        // 16. Voyages 64 to 66 land on days 6, 7 and 8 of next month, since the day is n minus 58.
        for (int n = 0; n < 67; n++) {
            LocalDate day = n < 64 ? NOW.atDay(1 + n / 4) : NOW.plusMonths(1).atDay(n - 58);
            // Call times are a day offset from today plus a clock time, so off turns each chosen
            // day into that offset. The NLRTM call arrives 30 days later and leaves 31 days later.
            long off = day.toEpochDay() - LocalDate.now().toEpochDay();
            String hour = hours[n % 4];
            voyages.append(n == 0 ? "" : ",").append(String.format("{\"vsl_cd\":\"BLHZ\",\"sch_voy_nr\":\"%d\",\"sch_dir_cd\":\"W\",\"svc_cd\":\"AEX\",\"calls\":["
                    + "{\"port\":\"CNSHA\",\"fcl\":\"CNSHA01\",\"eta\":\"%d %s\",\"etb\":\"%d %s\",\"etd\":\"%d %s\"},"
                    + "{\"port\":\"NLRTM\",\"fcl\":\"NLRTM01\",\"eta\":\"%d %s\",\"etb\":\"%d %s\",\"etd\":\"%d %s\"}]}",
                    9000 + n, off, hour, off, hour, off, hour, off + 30, hour, off + 30, hour, off + 31, hour));
        }
        StubServer busy = serverWith("voyages.json", voyages.append("]").toString());
        try {
            System.setProperty("backend.url", busy.baseUrl());
            PointResultActivity result = result(PointResultActivity.class, "SHANGHAI", "ROTTERDAM", "Departure");
            CalendarView calendar = result.findViewById(R.id.calenDar);
            RecyclerView list = list(result, R.id.recycler);
            waitFor("the first page", () -> list.getAdapter().getItemCount() == 50);
            // The list is brought to its end by scrolling to row 40 and PortTest.dragToEnd. The
            // remaining 14 rows then arrive: 50 plus 14 is 64.
            list.scrollToPosition(40);
            PortTest.dragToEnd(list);
            waitFor("the second page", () -> list.getAdapter().getItemCount() == 64);
            layout(result);
            Set<Integer> sixteen = new TreeSet<>();
            for (int d = 1; d <= 16; d++) sixteen.add(d);
            // All sixteen days must be marked, including those whose sailings came only on the
            // second page.
            assertEquals(sixteen, marked(calendar, NOW));

            result.findViewById(R.id.img_right).performClick();
            waitFor("the next month's sailings", () -> list.getAdapter().getItemCount() == 3);
            result.findViewById(R.id.img_left).performClick();
            // Returning to this month must show its first page of 50 again, starting on day 1, not
            // the 64 rows loaded earlier.
            waitFor("this month's first page", () -> list.getAdapter().getItemCount() == 50);
            assertTrue(text(row(list, 0), R.id.date_interval).startsWith(NOW.atDay(1).toString()));
        } finally {
            busy.stop();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void byArrivalTheCalendarMarksTheArrivalDays() {
        PointResultActivity result = result(PointResultActivity.class, "SHANGHAI", "ROTTERDAM", "Arrival");
        RecyclerView list = list(result, R.id.recycler);
        waitFor("the arrivals", () -> list.getAdapter().getItemCount() > 0);
        Set<Integer> arrivals = new TreeSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String interval = text(row(list, i), R.id.date_interval);
            // The last ten characters of date_interval are the arrival day. Each must fall in this
            // month, and together they are the days the calendar has to mark.
            LocalDate eta = LocalDate.parse(interval.substring(interval.length() - 10));
            assertEquals(NOW, YearMonth.from(eta));
            arrivals.add(eta.getDayOfMonth());
        }
        assertEquals(arrivals, marked(result.findViewById(R.id.calenDar), NOW));
    }

    @Test
    public void aSingleRouteByDateRangeListsTheSailingsWithTheirTotal() {
        PointActivity form = form();
        View end = tab(form, 0);
        // List mode hides the month field; the search then needs a start day and an end day.
        end.findViewById(R.id.checked_list).performClick();
        assertEquals(View.GONE, end.findViewById(R.id.edit_date).getVisibility());
        pickPort(end.findViewById(R.id.editOrigin), "shanghai", "SHANGHAI");
        pickPort(end.findViewById(R.id.editDestination), "ROTTERDAM", "ROTTERDAM");
        pickDate(end.findViewById(R.id.edit_start), LocalDate.now().minusDays(16), true);
        end.findViewById(R.id.searchPoint).performClick();
        // With only a start day picked, the search is refused and no activity is started.
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        pickDate(end.findViewById(R.id.edit_end), LocalDate.now().plusDays(14), true);
        end.findViewById(R.id.searchPoint).performClick();

        // The days are read back from the fields as shown, so the backend is asked for exactly
        // what the form holds. It must answer three sailings.
        LocalDate first = date(edit(end, R.id.edit_start)), last = date(edit(end, R.id.edit_end));
        List<String> expected = backend("SHANGHAI", "ROTTERDAM", first, last, "D");
        assertEquals(3, expected.size());
        PointDetailsResultActivity result = next(form, PointDetailsResultActivity.class);
        RecyclerView list = list(result, R.id.recyclerPoint);
        waitFor("the sailings", () -> list.getAdapter().getItemCount() == expected.size());
        assertEquals(expected, names(list));
        assertEquals("Total: " + expected.size(), text(result, R.id.size_port));
    }

    @Test
    public void severalOriginsToOneDestinationSearchEveryRow() {
        PointActivity form = form();
        form.findViewById(R.id.origin).performClick();
        View multi = tab(form, 1);
        RecyclerView rows = multi.findViewById(R.id.recycler);
        // The first port row has no delete button. After tapping rows 1 and 2 there are four rows,
        // and the third shows its delete button.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.delete).getVisibility());
        row(rows, 1).performClick();
        row(rows, 2).performClick();
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(rows, 2).findViewById(R.id.delete).getVisibility());
        String[] ports = {"SHANGHAI", "TOKYO", "NINGBO"};
        for (int i = 0; i < 3; i++) {
            pickPort(row(rows, i).findViewById(R.id.edit), ports[i].substring(0, 3), ports[i]);
            layout(form);
        }
        // Deleting index 1 removes TOKYO, so NINGBO moves up and the count drops to three.
        row(rows, 1).findViewById(R.id.delete).performClick();
        layout(form);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("SHANGHAI", edit(row(rows, 0), R.id.edit));
        assertEquals("NINGBO", edit(row(rows, 1), R.id.edit));
        multi.findViewById(R.id.searchPoint).performClick();
        // Several origins are refused while the destination is still empty.
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        pickPort(multi.findViewById(R.id.editDestination), "sin", "SINGAPORE");
        multi.findViewById(R.id.searchPoint).performClick();

        HistorySchedulePointBean saved = history(form).get(0);
        assertEquals("MS", saved.getMulti_ind());
        // The saved origins hold only the two filled rows, not the empty last one. The backend is
        // asked with both names joined by ';' for the whole current month.
        assertEquals(Arrays.asList("SHANGHAI", "NINGBO"), saved.getListOrigin());
        List<String> expected = backend("SHANGHAI;NINGBO", "SINGAPORE", NOW.atDay(1), NOW.atEndOfMonth(), "D");
        RecyclerView list = list(next(form, PointResultActivity.class), R.id.recycler);
        waitFor("the sailings", () -> list.getAdapter().getItemCount() == expected.size());
        assertEquals(expected, names(list));
    }

    @Test
    public void oneOriginToSeveralDestinationsByArrivalDays() {
        PointActivity form = form();
        form.findViewById(R.id.destination).performClick();
        View multi = tab(form, 2);
        RecyclerView rows = multi.findViewById(R.id.recycler);
        pickPort(multi.findViewById(R.id.editOrigin), "sh", "SHANGHAI");
        multi.findViewById(R.id.checked_list).performClick();
        // List mode together with arrival makes the saved period Arrival, and the backend query
        // then uses ad_ind A.
        multi.findViewById(R.id.checked_arrival).performClick();
        pickDate(multi.findViewById(R.id.edit_start), LocalDate.now().minusDays(30), true);
        pickDate(multi.findViewById(R.id.edit_end), LocalDate.now().plusDays(30), true);
        pickPort(row(rows, 0).findViewById(R.id.edit), "rot", "ROTTERDAM");
        layout(form);
        row(rows, 1).performClick();
        pickPort(row(rows, 1).findViewById(R.id.edit), "los", "LOS ANGELES");
        layout(form);
        multi.findViewById(R.id.searchPoint).performClick();

        HistorySchedulePointBean saved = history(form).get(0);
        assertEquals("SM Arrival", saved.getMulti_ind() + " " + saved.getPeriod());
        assertEquals(Arrays.asList("ROTTERDAM", "LOS ANGELES"), saved.getListDestination());
        List<String> expected = backend("SHANGHAI", "ROTTERDAM;LOS ANGELES",
                date(edit(multi, R.id.edit_start)), date(edit(multi, R.id.edit_end)), "A");
        // One named sailing per destination, so both destinations contribute rows to the expected
        // list.
        assertTrue(expected.contains("PACIFIC DAWN 5103 E") && expected.contains("SILVER CREST 4101 W"));
        RecyclerView list = list(next(form, PointDetailsResultActivity.class), R.id.recyclerPoint);
        waitFor("the sailings", () -> list.getAdapter().getItemCount() == expected.size());
        assertEquals(expected, names(list));
    }

    @Test
    public void theHistoryKeepsTheLatestFifteenSearches() {
        PointActivity form = form();
        // Fifteen stored searches fill the history. After one more search it still holds fifteen:
        // OLD0 is gone, OLD1 is first and the new TOKYO search is last.
        List<HistorySchedulePointBean> full = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            full.add(new HistorySchedulePointBean());
            full.get(i).setOrigin("OLD" + i);
        }
        ACache.get(form).put("point", full);
        View end = tab(form, 0);
        pickPort(end.findViewById(R.id.editOrigin), "tok", "TOKYO");
        pickPort(end.findViewById(R.id.editDestination), "ham", "HAMBURG");
        end.findViewById(R.id.searchPoint).performClick();
        List<HistorySchedulePointBean> history = history(form);
        assertEquals(15, history.size());
        assertEquals("OLD1", history.get(0).getOrigin());
        assertEquals("TOKYO", history.get(14).getOrigin());
        // Takes the result screen this search started.
        next(form, PointResultActivity.class);
    }

    @Test
    public void theSearchIsRefusedUntilTheFormIsComplete() {
        PointActivity form = form();
        View end = tab(form, 0);
        end.findViewById(R.id.selectedOrigin).performClick();
        // Tapping the terminal field with no origin shows its own toast, not REFUSED.
        assertEquals("Please enter origin", ShadowToast.getTextOfLatestToast());
        pickPort(end.findViewById(R.id.editOrigin), "nin", "NINGBO");
        end.findViewById(R.id.searchPoint).performClick();
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        pickPort(end.findViewById(R.id.editDestination), "sin", "SINGAPORE");
        end.findViewById(R.id.clearOrigin).performClick();
        assertEquals("", edit(end, R.id.editOrigin));
        // Reset so the assertion sees a toast from this tap rather than the identical one shown
        // earlier.
        ShadowToast.reset();
        end.findViewById(R.id.searchPoint).performClick();
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());

        View multi = tab(form, 2);
        pickPort(multi.findViewById(R.id.editOrigin), "nin", "NINGBO");
        ShadowToast.reset();
        multi.findViewById(R.id.searchPoint).performClick();
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        // None of the refused searches stored a history list.
        assertNull(history(form));
    }

    @Test
    public void thePortPopupClearsAndCancelsAndTheTerminalPopupOffersAll() {
        PointActivity form = form();
        View end = tab(form, 0);
        end.findViewById(R.id.editOrigin).performClick();
        View pop = popup();
        EditText query = pop.findViewById(R.id.edit_query);
        RecyclerView ports = pop.findViewById(R.id.recycler);
        query.setText("s");
        // The single letter s lists two ports. Clearing must empty both the query and the list and
        // hide the clear button.
        waitFor("ports starting with S", () -> ports.getAdapter().getItemCount() == 2);
        pop.findViewById(R.id.clear).performClick();
        assertEquals("", query.getText().toString());
        assertEquals(0, ports.getAdapter().getItemCount());
        assertEquals(View.GONE, pop.findViewById(R.id.clear).getVisibility());
        pop.findViewById(R.id.cancel).performClick();
        assertFalse(popupShowing());
        assertEquals("", edit(end, R.id.editOrigin));

        pickPort(end.findViewById(R.id.editOrigin), "sha", "SHANGHAI");
        // Row 2 is the west terminal. Row 0 sets the field to empty text.
        for (int pick : new int[] {2, 0}) {
            end.findViewById(R.id.selectedOrigin).performClick();
            RecyclerView terminals = popup().findViewById(R.id.recycler);
            waitFor("the terminals", () -> terminals.getAdapter().getItemCount() == 3);
            row(terminals, pick).performClick();
            assertEquals(pick == 2 ? "SHA WEST TERMINAL" : "", edit(end, R.id.selectedOrigin));
        }
        end.findViewById(R.id.selectedOrigin).performClick();
        popup().findViewById(R.id.img_finish).performClick();
        assertFalse(popupShowing());
    }

    @Test
    public void lettersTypedQuicklyListOnlyThePortsOfTheWholeText() {
        PointActivity form = form();
        // The single-port field of each tab: origin on tab 0, destination on tab 1 where the
        // origins are rows, and origin on tab 2.
        int[] fields = {R.id.editOrigin, R.id.editDestination, R.id.editOrigin};
        for (int tab = 0; tab < 3; tab++) {
            tab(form, tab).findViewById(fields[tab]).performClick();
            EditText query = popup().findViewById(R.id.edit_query);
            RecyclerView ports = popup().findViewById(R.id.recycler);
            // Two texts are set back to back before settle(). One SHANGHAI row must remain, so the
            // two-port answer for s must not be what ends up shown.
            query.setText("s");
            query.setText("sh");
            settle();
            assertEquals(1, ports.getAdapter().getItemCount());
            assertEquals("SHANGHAI", text(row(ports, 0), R.id.txt));
        }
    }

    @Test
    public void addingAndDeletingPortRowsTellsTheListExactlyWhatChanged() {
        PointActivity form = form();
        for (int tab = 1; tab < 3; tab++) {
            RecyclerView rows = tab(form, tab).findViewById(R.id.recycler);
            // told starts at the current count and follows only the insert and remove
            // notifications. It equals the adapter count only when each change was reported with
            // its real range.
            int[] told = {rows.getAdapter().getItemCount()};
            rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override public void onItemRangeInserted(int start, int count) { told[0] += count; }
                @Override public void onItemRangeRemoved(int start, int count) { told[0] -= count; }
            });
            // Two taps add two rows, so told is 4; two deletes at index 1 remove two, so it is 2.
            row(rows, 1).performClick();
            row(rows, 2).performClick();
            assertEquals(4, told[0]);
            row(rows, 1).findViewById(R.id.delete).performClick();
            row(rows, 1).findViewById(R.id.delete).performClick();
            assertEquals(2, told[0]);
            assertEquals(2, rows.getAdapter().getItemCount());
        }
    }

    @Test
    public void failedAndEmptyLoadsShowTheirViews() {
        // A local port where the test expects the connection to fail, set before the result screen
        // is built.
        System.setProperty("backend.url", "http://127.0.0.1:9");
        PointResultActivity month = result(PointResultActivity.class, "SHANGHAI", "ROTTERDAM", "Departure");
        waitFor("the failure", () -> month.findViewById(R.id.wifi).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, month.findViewById(R.id.view).getVisibility());
        System.setProperty("backend.url", server.baseUrl());
        month.findViewById(R.id.refresh).performClick();
        waitFor("the sailings", () -> list(month, R.id.recycler).getAdapter().getItemCount() == days(NOW).size());
        assertEquals(View.VISIBLE, month.findViewById(R.id.view).getVisibility());

        // HAMBURG to TOKYO on the List result screen gets no sailings, so no_null shows with the
        // Empty Page text.
        PointDetailsResultActivity range = result(PointDetailsResultActivity.class, "HAMBURG", "TOKYO", "Departure");
        waitFor("the empty answer", () -> range.findViewById(R.id.no_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, range.findViewById(R.id.view).getVisibility());
        assertEquals("Empty Page", text(range, R.id.no_txt));
    }

    @Test
    public void theSampleDetailScreensShowTheirRows() {
        // Started without extras, yet it lists six rows; tapping route hides the route list.
        PointDetalisActivity details = start(PointDetalisActivity.class, null);
        RecyclerView route = list(details, R.id.recyclerRoute);
        assertEquals(6, route.getAdapter().getItemCount());
        assertEquals("Departure", text(row(route, 0), R.id.txt_name));
        details.findViewById(R.id.route).performClick();
        assertEquals(View.GONE, route.getVisibility());
        RecyclerView rows = list(start(PointDetailsResultDetailsActivity.class, null), R.id.recyclerPoint);
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.img).getVisibility());
    }
}
