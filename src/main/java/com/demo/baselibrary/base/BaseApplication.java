package com.demo.baselibrary.base;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import com.demo.baselibrary.http.MyLoggerInterceptor;
import com.demo.baselibrary.utils.ACache;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BaseApplication extends Application {
    private static ACache mACache;

    public static BaseApplication getInstance() {
        return instance;
    }

    private static String httpUrl = "";

    private static String tokenTag = "";


    private static BaseApplication instance;
    private static String userId = "";

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        mACache = ACache.get(this);
        instance = this;
        initHttp();

    }

    private void initHttp() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new MyLoggerInterceptor("HttpLogger", true))
                .connectTimeout(40000L, TimeUnit.MILLISECONDS)
                .readTimeout(40000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    public static ACache getACache() {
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

    public static void setTokenId(String tokenId) {
        BaseApplication.userId = tokenId;
    }

}
