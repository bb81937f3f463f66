/*
 * Callback for the OkHttpUtils request library that turns a response body into an instance of its
 * generic type. The constructor resolves the target class from the runtime subclass.
 * parseNetworkResponse reads the body as a string and parses it with Gson. The lifecycle hooks
 * only delegate to the library's defaults.
 */
package com.demo.baselibrary.http;

import android.content.Context;

import com.demo.baselibrary.utils.GenericUtil;
import com.demo.baselibrary.utils.GsonUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * ------------------- Description -------------------
 * 将响应解析为泛型对象的请求回调
 * ---------------------------------------------------
 */
public abstract class HttpFileCallBack<T> extends Callback<T> {
    private String TAG = "callback-->";
    private Context context;
    private Class<T> cla;

    public HttpFileCallBack(Context context) {
        cla = GenericUtil.getGenericUtil(getClass());
        this.context = context;
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);

    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
    }

    @Override
    public void inProgress(float progress, long total, int id) {
        super.inProgress(progress, total, id);
    }

    /**
     * The body is read once as a string; any read or parse exception is wrapped in IOException,
     * the only checked type this method may throw.
     */
    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        T responseBean = null;
        try {
            String result = response.body().string();
            responseBean = GsonUtil.GsonToBean(result, cla);

        } catch (Exception e) {
            throw new IOException(e);
        }
        return responseBean;
    }

    @Override
    public void onResponse(T response, int id) {

    }
}
