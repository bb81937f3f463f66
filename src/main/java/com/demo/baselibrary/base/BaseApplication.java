/*
 * Sets up process-wide state at startup: a shared ACache, a static self-reference, and one OkHttp
 * client installed into OkHttpUtils, which every request made through BaseActivity uses. Static
 * setters hold the base upload URL, the cache key for the access token and a user id. BaseActivity
 * reads the first two, so they must be set before uploads or token calls.
 */
package com.demo.baselibrary.base;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import com.demo.baselibrary.http.MyLoggerInterceptor;
import com.demo.baselibrary.utils.ACache;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class BaseApplication extends Application {
    private static ACache mACache;

    public static BaseApplication getInstance() {
        return instance;
    }

    private static String httpUrl = "";

    /**
     * Cache key of the access token, used by getToken, initHeader and initMap for every read and
     * write.
     */
    private static String tokenTag = "";


    /**
     * Set in onCreate and null before then; getACache's fallback depends on it.
     */
    private static BaseApplication instance;
    private static String userId = "";

    @Override
    public void onCreate() {
        super.onCreate();

        // On Android N and later, replaces the VM policy with one built with no detections
        // enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        mACache = ACache.get(this);
        instance = this;
        initHttp();

    }

    private void initHttp() {
        // Interceptors run in the order added, so the logger sees the request before the backend
        // rewrite below. Connect and read timeouts are 40000 ms each.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new MyLoggerInterceptor("HttpLogger", true))
                .addInterceptor(chain -> {
                    // -Dbackend.url=http://127.0.0.1:8080 sends every request to that backend, keeping
                    // its path and query; unset, the URLs stand as the code writes them.
                    Request request = chain.request();
                    String backend = System.getProperty("backend.url", "");
                    if (backend.isEmpty()) return chain.proceed(request);
                    // A malformed backend.url makes HttpUrl.get throw IllegalArgumentException on
                    // every request.
                    HttpUrl base = HttpUrl.get(backend);
                    HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                })
                .connectTimeout(40000L, TimeUnit.MILLISECONDS)
                .readTimeout(40000L, TimeUnit.MILLISECONDS)
                .build();
        // Installed globally, so every OkHttpUtils get and post in BaseActivity shares this
        // client.
        OkHttpUtils.initClient(okHttpClient);
    }

    public static ACache getACache() {
        // Lazy fallback for calls made before onCreate cached the ACache; it needs instance to be
        // set.
        if (mACache == null) {
            mACache = ACache.get(getInstance());
        }
        return mACache;
    }

    public static String getHttpUrl() {
        return httpUrl;
    }

    public static void setHttpUrl(String url) {
        httpUrl = url;
    }

    public static String getTokenTag() {
        return tokenTag;
    }

    public static void setTokenTag(String tag) {
        tokenTag = tag;
    }

    public static String getUserId_2() {
        return userId;
    }

    /**
     * Writes the same field that getUserId_2 returns.
     */
    public static void setTokenId(String tokenId) {
        BaseApplication.userId = tokenId;
    }

}
