/*
 * Drives the news tab of MainActivity and the NewsActivity detail under Robolectric against a stub
 * HTTP backend. The tests compare what the screens show with what the backend itself answers. Each
 * test builds the main screen through newsTab(), which fills the shared main and list fields, and
 * waits on the adapter before comparing. page() reads the same list endpoint directly, so expected
 * titles come from the server rather than from constants. The backend.url system property is
 * switched before a screen is built, so the load that follows goes to a failing address or to a
 * stub server started with other news data.
 */
package com.solmelia.android_zoren;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.solmelia.android_zoren.activity.MainActivity;
import com.solmelia.android_zoren.activity.news.NewsActivity;
import com.solmelia.android_zoren.adapter.NewsRecyAdapter;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** The news tab (MainActivity page 1) and the news detail, against the stub backend's news.json. */
public class NewsTest extends AppTestBase {
    /**
     * Both fields are set only by newsTab() and are null before it runs. A test that calls it
     * again, as the failure test does, replaces them with the new screen's views.
     */
    private MainActivity main;
    private RecyclerView list;

    /** The main screen with the news tab chosen. */
    private void newsTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.news).performClick();
        list = main.findViewById(R.id.newsRecy);
    }

    /** The rows of one page of /api/news/list (pages of 10) as the backend answers them. */
    private static List<JsonObject> page(int number) throws Exception {
        // Reads the list endpoint straight from the stub server, outside the app, with a page size
        // of 10. Each element of the answer's rows array is one news item.
        URL url = new URL(server.baseUrl() + "/api/news/list?pageNum=" + number + "&pageSize=10");
        JsonObject answer = JsonParser.parseString(new String(url.openStream().readAllBytes(), UTF_8)).getAsJsonObject();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : answer.getAsJsonArray("rows")) rows.add(row.getAsJsonObject());
        return rows;
    }

    private List<String> shown() {
        List<String> titles = new ArrayList<>();
        // One title per adapter position, in adapter order, read from the R.id.text view of each
        // row.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) titles.add(text(row(list, i), R.id.text));
        return titles;
    }

    private static List<String> titles(List<JsonObject> rows) {
        List<String> titles = new ArrayList<>();
        for (JsonObject row : rows) titles.add(row.get("newsTitle").getAsString());
        return titles;
    }

    /**
     * Runs the gesture, then advances the main looper's clock by two seconds and runs what was
     * posted in that time. Delayed work the gesture put on the main thread therefore runs before
     * the test waits on the adapter.
     */
    private static void pull(Runnable gesture) {
        gesture.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void newsTabShowsPagesOfTenEachRowInTheLayoutOfItsType() throws Exception {
        newsTab();
        waitFor("the first page", () -> list.getAdapter().getItemCount() > 0);
        List<JsonObject> first = page(1);
        assertEquals(titles(first), shown());
        // kinds[0] records a type-1 row and kinds[1] any other type. The final assertion needs
        // both, so page one must hold each layout at least once for the loop to check both holder
        // classes.
        boolean[] kinds = new boolean[2];
        for (int i = 0; i < first.size(); i++) {
            boolean typeOne = first.get(i).get("newsType").getAsInt() == 1;
            kinds[typeOne ? 0 : 1] = true;
            row(list, i);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // news_adapter for type 1, news_two_two_adapter otherwise; the picture only with a cover
            assertEquals(typeOne ? NewsRecyAdapter.ViewHolder.class : NewsRecyAdapter.ViewTwoHolder.class, holder.getClass());
            // Only the presence of the newsCover key counts, not its value: a row with it must
            // have img_logo VISIBLE, one without it GONE.
            assertEquals(first.get(i).has("newsCover") ? View.VISIBLE : View.GONE,
                    holder.itemView.findViewById(R.id.img_logo).getVisibility());
        }
        assertTrue("both row kinds shown", kinds[0] && kinds[1]);
    }

    @Test
    public void loadMoreAppendsTheNextPageAndPullToRefreshReloadsTheFirst() throws Exception {
        newsTab();
        waitFor("the first page", () -> list.getAdapter().getItemCount() > 0);
        SmartRefreshLayout smart = main.findViewById(R.id.smart);
        // Starts as page one's ten titles and gets page two appended, giving the order the list
        // must show after one load-more.
        List<String> both = titles(page(1));
        List<String> second = titles(page(2));
        assertEquals(10, both.size());
        assertFalse("the backend has a second page", second.isEmpty());
        both.addAll(second);

        pull(smart::autoLoadMore);
        waitFor("the second page", () -> list.getAdapter().getItemCount() > 10);
        assertEquals(both, shown());

        // The count must drop back to exactly 10, so a refresh has to replace the earlier rows
        // rather than add page one to them.
        pull(smart::autoRefresh);
        waitFor("the first page again", () -> list.getAdapter().getItemCount() == 10);
        assertEquals(titles(page(1)), shown());
    }

    @Test
    public void failedAndEmptyLoadsShowTheirViewsAndRefreshRetries() throws Exception {
        // A local port where the test expects the connection to fail. It is set before newsTab(),
        // so the new screen's first load goes there.
        System.setProperty("backend.url", "http://127.0.0.1:9");
        newsTab();
        View wifi = main.findViewById(R.id.wifi);
        waitFor("the failed load", () -> wifi.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.no_null).getVisibility());

        System.setProperty("backend.url", server.baseUrl());
        main.findViewById(R.id.refresh).performClick();
        waitFor("the retried load", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, wifi.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());

        // a backend with no news at all
        StubServer empty = serverWith("news.json", "[]");
        try {
            System.setProperty("backend.url", empty.baseUrl());
            // Builds a fresh MainActivity, so main and list now refer to the screen loading from
            // the empty server. The finally block stops that server even when an assertion fails.
            newsTab();
            waitFor("the empty load", () -> main.findViewById(R.id.no_null).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, list.getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.wifi).getVisibility());
        } finally {
            empty.stop();
        }
    }

    @Test
    public void tappingARowOpensItsNewsWithTitleDateAndContent() throws Exception {
        newsTab();
        waitFor("the first page", () -> list.getAdapter().getItemCount() > 0);
        // Index 1, the second row, so the detail has to come from the tapped row and not simply
        // from the first item.
        JsonObject item = page(1).get(1);
        row(list, 1).performClick();
        NewsActivity news = next(main, NewsActivity.class);
        View screen = news.getWindow().getDecorView();
        waitFor("the news", () -> !text(screen, R.id.txt).isEmpty());
        assertEquals(item.get("newsTitle").getAsString(), text(screen, R.id.txt));
        assertEquals(item.get("createTime").getAsString(), text(screen, R.id.date));
        // The content is read back from the HTML handed to the WebView's loadDataWithBaseURL. The
        // check is containment, not equality.
        String content = shadowOf((WebView) news.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
        assertTrue(content, content.contains(item.get("newsContent").getAsString()));
    }

    @Test
    public void theListCanBeScrolledWhileAPullToRefreshWaitsForItsAnswer() throws Exception {
        newsTab();
        waitFor("the first page", () -> list.getAdapter().getItemCount() > 0);
        layout(main);
        SmartRefreshLayout smart = main.findViewById(R.id.smart);
        // Reads the private mRefreshListener by reflection and calls it directly, so the refresh
        // request starts without the layout's own gesture. The list is then scrolled 3000 pixels
        // while that request is outstanding. The test passes when the answer comes back as ten
        // rows with nothing thrown.
        Field refresh = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        refresh.setAccessible(true);
        ((OnRefreshListener) refresh.get(smart)).onRefresh(smart);
        list.scrollBy(0, 3000);
        waitFor("the first page again", () -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aNewsWithoutContentShowsTheEmptyPage() throws Exception {
        // A single news item, id 1, that carries no newsContent and no newsCover.
        StubServer bare = serverWith("news.json", "[{\"id\": 1, \"newsType\": 1, \"isTop\": 0, \"sort\": 1, \"createTime\": \"-1 09:30\", \"newsTitle\": \"Soon\"}]");
        try {
            System.setProperty("backend.url", bare.baseUrl());
            Bundle extras = new Bundle();
            extras.putString("id", "1");
            NewsActivity news = start(NewsActivity.class, extras);
            waitFor("the empty page", () -> news.findViewById(R.id.no_null).getVisibility() == View.VISIBLE);
        } finally {
            bare.stop();
        }
    }
}
