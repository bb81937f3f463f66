/*
 * Abstract fragment base that gives subclasses toasts, activity jumps and Glide image loading, a
 * storage-permission gate in front of file downloads, and OkHttp GET, form POST and JSON POST
 * requests. The jump and image helpers do nothing while the fragment has no activity. Every
 * request reads the cached token and puts it into the headers from initHeader, and, for GET and
 * form POST, into the params from initMap. The request then goes through callBack, which parses
 * the response string into the callback's generic type and calls success or error. isFast keeps a
 * per-fragment timestamp to throttle repeated clicks.
 */
package com.demo.baselibrary.base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import com.bj.baselibrary.base.BasicsFragment;
import com.bj.baselibrary.utils.ToastUtil;
import com.bj.baselibrary.utils.glide.GlideUtils;
import com.demo.acp.Acp;
import com.demo.acp.AcpListener;
import com.demo.acp.AcpOptions;
import com.demo.baselibrary.http.DownloadUtil;
import com.demo.baselibrary.http.HttpCallback;
import com.demo.baselibrary.utils.GenericUtil;
import com.demo.baselibrary.utils.GsonUtil;
import com.demo.baselibrary.utils.JumperUtils;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * ------------------- Description -------------------
 * 基类
 * ---------------------------------------------------
 */
public abstract class BaseFragment extends BasicsFragment {
    /**
     * Time in milliseconds of the last click isFast accepted; starting at 0 lets the first call
     * pass.
     */
    private long lastTime = 0;

    /**
     * toast
     *
     * @param msg 内容
     */
    protected void toast(int msg) {
        // Concatenating with an empty string shows the number itself, so 5 shows "5"; it is not
        // looked up as a string resource.
        ToastUtil.INSTANCE.show(getActivity(), "" + msg);
    }

    /**
     * toast
     *
     * @param msg 内容
     */
    protected void toast(String msg) {
        ToastUtil.INSTANCE.show(getActivity(), msg);
    }

    /**
     * 页面跳转
     *
     * @param goal 目标
     */
    protected void jumpTo(Class<?> goal) {
        // Without an attached activity there is no context to start from, so the jump is silently
        // dropped; the other jump and image overloads use the same guard.
        if (getActivity() == null) return;
        JumperUtils.JumpTo(getActivity(), goal);
    }

    protected void jumpTo(Class<?> goal, Bundle bundle) {
        if (getActivity() == null) return;
        JumperUtils.JumpTo(getActivity(), goal, bundle);
    }

    protected void jumpToForResult(Class<?> goal, int code) {
        if (getActivity() == null) return;
        JumperUtils.JumpToForResult(getActivity(), goal, code);
    }

    protected void jumpToForResult(Class<?> goal, int code, Bundle bundle) {
        if (getActivity() == null) return;
        JumperUtils.JumpToForResult(getActivity(), goal, code, bundle);
    }

    /**
     * 加载图片
     *
     * @param imageView view
     * @param url       地址
     */
    protected void showImage(ImageView imageView, String url) {
        if (getActivity() == null) return;
        GlideUtils.INSTANCE.showImageView(getActivity(), imageView, url);
    }

    protected void showImage(ImageView imageView, String url, int placeholderImage) {
        if (getActivity() == null) return;
        GlideUtils.INSTANCE.showImageView(getActivity(), imageView, url, placeholderImage);
    }

    protected void showImage(ImageView imageView, String url, int placeholderImage, int errorImage) {
        if (getActivity() == null) return;
        GlideUtils.INSTANCE.showImageView(getActivity(), imageView, url, placeholderImage, errorImage);
    }

    /**
     * 文件下载
     *
     * @param url              地址
     * @param fileName         路径
     * @param downloadListener 回调
     */
    protected void downLoad(final String url, final String fileName, final DownloadUtil.DownloadListener downloadListener) {
        // Up to Android 10 (API 29) the read/write storage runtime permissions are requested;
        // newer versions need all-files access, checked through
        // Environment.isExternalStorageManager.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            Acp.getInstance(requireContext()).request(
                    // 相同申请权限可放在同一个权限组一起申请
                    new AcpOptions.Builder().setPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE).build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            DownloadUtil.get().download(url, fileName, downloadListener);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            // A denial only shows a toast; downloadListener gets no callback at
                            // all.
                            toast("授权失败");
                        }
                    }
            );
        } else {
            if (Environment.isExternalStorageManager()) {
                //已经授权
                DownloadUtil.get().download(url, fileName, downloadListener);
            } else {
                //未授权,申请权限
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                // The package: URI opens the all-files-access settings page for this app.
                intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
                // This branch only opens the settings screen and does not start the download;
                // downLoad has to be called again once access is granted.
                startActivityForResult(intent, REQUEST_CODE);
            }
        }
    }

    private static final int REQUEST_CODE = 1024;

    /**
     * get请求
     *
     * @param url      URL地址
     * @param callBack 回调
     */
    protected void get(String url, HttpCallback callBack) {
        get(url, new HashMap<>(), callBack);
    }

    /**
     * A non-null map is modified in place by initMap, not copied, so the caller's map may come
     * back holding a "token" entry.
     */
    protected void get(String url, Map<String, String> map, HttpCallback callBack) {
        // The cached token travels in the Authorization header and, as "token", in the params.
        Map<String, String> params = initMap(url, map, true);
        Map<String, String> headerMap = initHeader();
        GetBuilder getBuilder = OkHttpUtils.get().url(url);
        RequestCall requestCall = getBuilder.params(params).headers(headerMap).build();
        callBack(requestCall, callBack);
    }

    /**
     * post请求
     *
     * @param url      URL地址
     * @param callBack 回调
     */
    protected void post(String url, HttpCallback callBack) {
        // A fresh map is passed so initMap's in-place token insertion never touches a caller's
        // map.
        post(url, new HashMap<>(), callBack);
    }

    /**
     * The token goes only into the Authorization header here; the JSON body is sent exactly as
     * given.
     */
    protected void postJson(String url, String json, HttpCallback callBack) {
        Map<String, String> headerMap = initHeader();
        RequestCall requestCall = OkHttpUtils.postString().url(url)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(headerMap)
                .build();
        callBack(requestCall, callBack);
    }

    protected void post(String url, Map<String, String> map, HttpCallback callBack) {
        Map<String, String> params = initMap(url, map, true);
        Map<String, String> headerMap = initHeader();
        PostFormBuilder postBuilder = OkHttpUtils.post().url(url);
        RequestCall requestCall = postBuilder.params(params).headers(headerMap).build();
        callBack(requestCall, callBack);
    }

    /**
     * Like the three-argument post, but adds the token to the params only when isAddToken is true.
     */
    protected void post(String url, Map<String, String> map, HttpCallback callBack, boolean isAddToken) {
        // isAddToken only controls the form field; initHeader still puts the cached token in the
        // Authorization header either way.
        Map<String, String> params = initMap(url, map, isAddToken);
        PostFormBuilder postBuilder = OkHttpUtils.post().url(url);
        RequestCall requestCall = postBuilder.params(params).headers(initHeader()).build();
        callBack(requestCall, callBack);
    }

    /**
     * Adds the token as the two-argument overload does; url has no effect here.
     */
    protected Map<String, String> initMap(String url, Map<String, String> map, boolean isAddToken) {
        return initMap(map, isAddToken);
    }

    /**
     * Builds a new map on every call; when the cached token is null or empty the Authorization
     * header is left out rather than sent blank.
     */
    protected Map<String, String> initHeader() {
        //请求头
        Map<String, String> headerMap = new HashMap<>();
        String tokenStr = BaseApplication.getACache().getAsString(BaseApplication.getTokenTag());
        if (tokenStr != null && tokenStr.length() > 0) {
            headerMap.put("Authorization", tokenStr);
        }
        return headerMap;
    }

    /**
     * Returns the caller's map modified in place, or a new map when it is null; a non-empty token
     * overwrites any "token" entry already there. Example: map {id=7}, token "abc", isAddToken
     * true returns that same map holding {id=7, token=abc}.
     */
    protected Map<String, String> initMap(Map<String, String> map, boolean isAddToken) {
        String tokenStr = BaseApplication.getACache().getAsString(BaseApplication.getTokenTag());
        if (map == null) map = new HashMap<>();
        if (tokenStr != null && tokenStr.length() > 0 && isAddToken)
            map.put("token", tokenStr);
        return map;
    }

    /**
     * Behaves like initMap(map, true): url is ignored and the token is added whenever it is
     * non-empty.
     */
    protected Map<String, String> initMap(String url, Map<String, String> map) {
        String tokenStr = BaseApplication.getACache().getAsString(BaseApplication.getTokenTag());
        if (map == null) map = new HashMap<>();
        if (tokenStr != null && tokenStr.length() > 0) map.put("token", tokenStr);
        return map;
    }

    /**
     * 数据回调
     *
     * @param requestCall 请求动作
     * @param callBack    回调接口
     */
    protected void callBack(RequestCall requestCall, HttpCallback callBack) {
        requestCall.execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The class GenericUtil derives from callBack's runtime class is the type Gson
                // parses the response into.
                Class cla = GenericUtil.getGenericUtil(callBack.getClass());
                Object bean;
                try {
                    bean = GsonUtil.GsonToBean(response, cla);
                } catch (JsonParseException e) {
                    callBack.error(e.toString());
                    return;
                }
                callBack.success(bean);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport and HTTP failures reach error as the exception's toString text.
                callBack.error(e.toString());
            }
        });
    }

    /**
     * 防快速点击
     *
     * @return boolean
     */
    protected boolean isFast() {
        // Rejected clicks do not move lastTime, so the 800 ms window counts from the last accepted
        // click. Example: accepted at t, a click at t+500 returns true, and one at t+900 returns
        // false and becomes the new lastTime.
        long currentTime = System.currentTimeMillis();
        long tempTime = currentTime - lastTime;
        if (tempTime < 800) { //两次点击小于800ms视为快速点击，防止快速进入两次
            return true;
        }
        lastTime = currentTime;
        return false;
    }
}
