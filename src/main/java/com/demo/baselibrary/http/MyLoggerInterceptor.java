/*
 * OkHttp interceptor that writes one debug entry per request before passing it down the chain, and
 * one per response after it returns, under the constructor's tag. A request body is read in full
 * only when its media type looks textual and it is not multipart. Otherwise only its type and
 * declared length are logged.
 */
package com.demo.baselibrary.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request (method, URL, headers, text body) and, when showResponse is set, its
 * response (code, URL, text body). The response body is peeked, so the caller still reads all
 * of it.
 */
public class MyLoggerInterceptor implements Interceptor {
    /** Most of a response body that is logged. */
    private static final long MAX_LOGGED_BODY = 1024 * 1024;

    private final String tag;
    private final boolean showResponse;

    public MyLoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logRequest(request);
        // The request is logged before proceed, so it appears in the log even when proceed throws.
        Response response = chain.proceed(request);
        if (showResponse) {
            logResponse(response);
        }
        return response;
    }

    private void logRequest(Request request) throws IOException {
        StringBuilder log = new StringBuilder("request ").append(request.method()).append(' ').append(request.url());
        if (request.headers().size() > 0) {
            log.append("\nheaders: ").append(request.headers());
        }
        RequestBody body = request.body();
        if (body != null) {
            if (!(body instanceof MultipartBody) && isText(body.contentType())) {
                Buffer buffer = new Buffer();
                // The body is written into a separate Buffer only to produce the log text.
                body.writeTo(buffer);
                log.append("\nbody: ").append(buffer.readUtf8());
            } else {
                // OkHttp reports a length of -1 when it is not known in advance.
                log.append("\nbody: ").append(body.contentType()).append(", ").append(body.contentLength()).append(" bytes");
            }
        }
        Log.d(tag, log.toString());
    }

    private void logResponse(Response response) throws IOException {
        StringBuilder log = new StringBuilder("response ").append(response.code()).append(' ').append(response.request().url());
        ResponseBody body = response.body();
        if (body != null && isText(body.contentType())) {
            // peekBody copies at most MAX_LOGGED_BODY bytes, so a longer body is logged cut off
            // while the returned response's own body is left unread.
            log.append("\nbody: ").append(response.peekBody(MAX_LOGGED_BODY).string());
        }
        Log.d(tag, log.toString());
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        // Example: "application/json; charset=utf-8" has subtype "json" and counts as text, while
        // "image/png" does not.
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html") || subtype.equals("x-www-form-urlencoded");
    }
}
