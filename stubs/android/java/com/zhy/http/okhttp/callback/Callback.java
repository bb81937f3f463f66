/*
 * Small stand-in written for this project. It replaces the okhttputils library
 * (com.zhy.http.okhttp), which no package registry serves, and offers only the members this
 * app calls.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of {@link com.zhy.http.okhttp.request.RequestCall#execute}. parseNetworkResponse runs
 * on OkHttp's thread; the other methods run on the main thread (onBefore on the caller's thread).
 *
 * @param <T> what parseNetworkResponse makes of the response
 */
public abstract class Callback<T> {
    /** Called before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** Called after onResponse or onError. */
    public void onAfter(int id) {
    }

    /** Upload progress of a multipart request: the share written (0..1) and the body length. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Turns a 2xx response into the result; runs on OkHttp's thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Failure: no response, a code that is not 2xx, or an exception while parsing. */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
