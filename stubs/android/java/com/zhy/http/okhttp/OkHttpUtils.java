/*
 * Small stand-in written for this project. It replaces the okhttputils library
 * (com.zhy.http.okhttp), which no package registry serves, and offers only the members this
 * app calls. The requests themselves are made by OkHttp.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry point: holds the OkHttpClient every request goes through and hands out request builders.
 */
public class OkHttpUtils {
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    /** Makes {@code okHttpClient} the client of all later requests. */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            mInstance = new OkHttpUtils(okHttpClient);
        }
        return mInstance;
    }

    /** The instance set by {@link #initClient}, or one with a default client if none was set. */
    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(null);
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** A GET request; its params are appended to the URL's query. */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** A form POST (multipart when files are added). */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** A POST whose body is a string of a given media type. */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
