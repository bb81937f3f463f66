/*
 * Small stand-in written for this project. It replaces the okhttputils library
 * (com.zhy.http.okhttp), which no package registry serves, and offers only the members this
 * app calls.
 */
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Callback whose result is the response body as a string.
 */
public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
