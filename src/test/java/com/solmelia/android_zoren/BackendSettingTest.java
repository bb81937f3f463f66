package com.solmelia.android_zoren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.demo.baselibrary.Token;
import com.demo.baselibrary.base.BaseActivity;
import com.demo.baselibrary.base.BaseApplication;
import com.demo.baselibrary.http.HttpCallback;
import com.demo.baselibrary.http.HttpFileCallBack;
import com.solmelia.android_zoren.activity.MainActivity;
import com.solmelia.android_zoren.data.NewsDetailBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/**
 * Runs the real MainActivity and the base library's request helpers against the stub backend from
 * AppTestBase. It checks where requests go, what they carry, and how failures and unparseable
 * answers reach callbacks. The private post and get helpers are reached by reflection with
 * setAccessible. Every wait polls the main looper, because answers arrive on OkHttp threads after
 * setup returns.
 */
public class BackendSettingTest extends AppTestBase {

    /** The main screen fetches a token; with the setting on, it comes from the stub backend. */
    @Test
    public void theTokenComesFromTheBackendTheSettingNames() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Polls the shared cache, since the token is stored only once the asynchronous answer has
        // been handled.
        waitFor("a token", () -> BaseApplication.getACache().getAsString(Constans.TOKEN_TAG) != null);
        assertEquals(36, BaseApplication.getACache().getAsString(Constans.TOKEN_TAG).length());
    }

    /** With the backend unreachable, the main screen's token request fails once and is not sent again at once. */
    @Test
    public void anUnreachableBackendGetsOneTokenRequest() throws InterruptedException {
        // Starting and then stopping a server gives a port with nothing listening, so connecting
        // fails.
        StubServer down = StubServer.start(0);
        down.stop();
        System.setProperty("backend.url", down.baseUrl());
        Robolectric.buildActivity(MainActivity.class).setup();
        // About a second of looper runs (50 × 20 ms) gives any resend time to show up in the log
        // before counting.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Counts logged lines that mention /oauth/token; exactly 1 means the failure did not
        // trigger another request in that window.
        assertEquals(1, ShadowLog.getLogsForTag("HttpLogger").stream().filter(log -> log.msg.contains("/oauth/token")).count());
    }

    /** A form post with the token flag goes to the url it names and carries the cached token. */
    @Test
    public void aPostWithTheTokenFlagGoesToItsUrlWithTheToken() throws ReflectiveOperationException {
        // Seeded before the activity exists, so the post finds this value in the cache.
        BaseApplication.getACache().put(Constans.TOKEN_TAG, "cached-token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The final boolean parameter is the token flag, passed as true below.
        Method post = BaseActivity.class.getDeclaredMethod("post", String.class, Map.class, HttpCallback.class, boolean.class);
        post.setAccessible(true);
        List<Object> heard = new ArrayList<>();
        // The id sent, 101, is asserted back from the parsed answer's data.
        post.invoke(main, "https://app.example/api/news/detail", new HashMap<>(Map.of("id", "101")), new HttpCallback<NewsDetailBean>() {
            @Override
            public void success(NewsDetailBean news) {
                heard.add(news.getData().getId());
            }

            @Override
            public void error(String msg) {
                heard.add(msg);
            }
        }, true);
        // Both success and error append to heard, so the wait ends on either outcome and the
        // assertion tells them apart.
        waitFor("an answer", () -> !heard.isEmpty());
        assertEquals(101, heard.get(0));
        // The first HttpLogger line naming news/detail is the logged request. It must show an
        // Authorization header and the token=cached-token pair.
        String request = ShadowLog.getLogsForTag("HttpLogger").stream().filter(log -> log.msg.contains("news/detail")).findFirst().get().msg;
        assertTrue(request, request.contains("Authorization:") && request.contains("token=cached-token"));
    }

    /** An answer that is not JSON is an error to the file callback and to a screen's get, not a null bean or a crash. */
    @Test
    public void anAnswerThatIsNotJsonIsAnError() throws ReflectiveOperationException {
        List<String> heard = new ArrayList<>();
        // An HTML page from the stub, used as an answer that cannot parse as JSON.
        String page = server.baseUrl() + "/files/link.html";
        OkHttpUtils.get().url(page).build().execute(new HttpFileCallBack<Token>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onResponse(Token token, int id) {
                heard.add("file response " + token);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                heard.add("file error");
            }
        });
        // The file callback is awaited alone first, so the get's answer is always the second
        // entry.
        waitFor("the file callback's answer", () -> heard.size() == 1);
        Method get = BaseActivity.class.getDeclaredMethod("get", String.class, HttpCallback.class);
        get.setAccessible(true);
        get.invoke(Robolectric.buildActivity(MainActivity.class).setup().get(), page, new HttpCallback<Token>() {
            @Override
            public void success(Token token) {
                heard.add("get success " + token);
            }

            @Override
            public void error(String msg) {
                heard.add("get error");
            }
        });
        waitFor("the get's answer", () -> heard.size() == 2);
        // The order and content show that both paths reported an error and that neither success
        // method ran.
        assertEquals(List.of("file error", "get error"), heard);
    }
}
