/*
 * Gives every screen shared helpers: a cached access token, HTTP calls through OkHttpUtils,
 * multipart uploads, permission-gated downloads, Glide image loading, navigation and toasts. Each
 * get and post sends its parameters through initMap, which adds the cached token as a "token"
 * field, and through initHeader, which sends it as the Authorization header. callBack then parses
 * the reply into the type the callback declares. The token is read from ACache under
 * BaseApplication.getTokenTag(), so getToken must have stored it before calls that need it.
 * Touches also hide the soft keyboard, and isFast filters double taps.
 */
package com.demo.baselibrary.base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bj.baselibrary.base.BasicsAcivity;
import com.bj.baselibrary.utils.ToastUtil;
import com.bj.baselibrary.utils.glide.GlideUtils;
import com.demo.acp.Acp;
import com.demo.acp.AcpListener;
import com.demo.acp.AcpOptions;
import com.demo.baselibrary.Token;
import com.demo.baselibrary.http.DownloadUtil;
import com.demo.baselibrary.http.HttpCallback;
import com.demo.baselibrary.http.HttpFileCallBack;
import com.demo.baselibrary.http.UploadProgressListener;
import com.demo.baselibrary.utils.ACache;
import com.demo.baselibrary.utils.EditTextUtil;
import com.demo.baselibrary.utils.GenericUtil;
import com.demo.baselibrary.utils.GsonUtil;
import com.demo.baselibrary.utils.JumperUtils;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Response;

public abstract class BaseActivity extends BasicsAcivity {
    /**
     * Passed as the url argument of initMap by fileAvatarleUpLoad; the upload itself goes to
     * BaseApplication.getHttpUrl().
     */
    private static final String AVATAR_UP_LOAD="";//上传头像接口
    private static final String FILE_UP_LOAD = "";//上传文件
    /**
     * Request code for the all-files-access settings screen that downLoad opens on Android 11 and
     * later; the result of that screen comes back with this code.
     */
    private static final int REQUEST_CODE = 1024;
    private long mCurrentLength = 0;
    /**
     * Time in ms of the last tap isFast accepted; it starts at 0, so the first call always passes.
     */
    private long lastTime = 0;


    /**
     * 获取token
     */
    public void getToken() {
        // Token endpoint using the client-credentials grant; it is called only when no token is
        // cached.
        String url = "http://203.0.113.10:9987/oauth/token?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=client_credentials&scope=ram";
        ACache aCache = ACache.get(this);
        // Keyed by BaseApplication's token tag, the same key initHeader and initMap read.
        String cachedToken = aCache.getAsString(BaseApplication.getTokenTag());
        // A cached token makes this method do nothing, so callers may invoke it freely.
        if (TextUtils.isEmpty(cachedToken)) {

            // callBack works out which class to parse the reply into from this anonymous
            // HttpCallback<Token>.
            post(url, new HttpCallback<Token>() {
                @Override
                public void success(Token token) {
                    if (token != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Passes 10800 to ACache as the lifetime of the stored access
                                // token.
                                aCache.put(BaseApplication.getTokenTag(), token.getAccess_token(), 10800);
                            }
                        });
                    }
                }

                @Override
                public void error(String error) {
                    // asked again after a pause, not at once, so a backend that is down is not flooded
                    getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Re-enters getToken, which checks the cache again; while requests
                            // keep failing, it retries every 5000 ms with no limit.
                            getToken();
                        }
                    }, 5000);
                }
            });
        }

    }

    protected void toast(int msg) {
        // Shows the number as decimal text, e.g. 3 shows "3"; it is not looked up as a string
        // resource.
        toast(msg + "");
    }

    protected void toast(String msg) {
        ToastUtil.INSTANCE.show(this, msg);
    }

    protected void jumpTo(Class<?> goal) {
        JumperUtils.JumpTo(this, goal);
    }

    protected void jumpTo(Class<?> goal, Bundle bundle) {
        JumperUtils.JumpTo(this, goal, bundle);
    }

    protected void jumpToForResult(Class<?> goal, int code) {
        JumperUtils.JumpToForResult(this, goal, code);
    }

    protected void jumpToForResult(Class<?> goal, int code, Bundle bundle) {
        JumperUtils.JumpToForResult(this, goal, code, bundle);
    }

    protected void showImage(ImageView imageView, String url) {
        // A null url or view returns without loading, and any exception from GlideUtils is
        // swallowed, so a bad image does not crash the screen.
        if (url == null || imageView == null) {
            return;
        }
        try {
            GlideUtils.INSTANCE.showImageView(this, imageView, url);
        } catch (Exception e) {

        }
    }

    protected void showImage(ImageView imageview, String url, int errorImage) {
        if (url == null || imageview == null) {
            return;
        }
        try {
            GlideUtils.INSTANCE.showImageView(this, imageview, url, errorImage);
        } catch (Exception e) {

        }
    }

    protected void showImage(ImageView imageview, String url, int placeholder, int error) {
        // Unlike the two overloads above, it has no null check or catch: arguments and exceptions
        // go straight through.
        GlideUtils.INSTANCE.showImageView(this, imageview, url, placeholder, error);
    }

    /**
     * do get请求
     *
     * @param url
     * @param callBack
     */
    protected void get(String url, HttpCallback callBack) {
        get(url, new HashMap<String, String>(), callBack);
    }

    /**
     * get请求
     *
     * @param url
     * @param parameter
     * @param callBack
     */

    protected void get(String url, Map<String, String> parameter, HttpCallback callBack) {
        // Adds the cached token as a "token" query parameter when one exists; the empty map from
        // the two-argument overload receives it.
        Map<String, String> params = initMap(url, parameter, true);
        RequestCall call = OkHttpUtils.get().url(url).params(params).headers(initHeader()).build();
        callBack(call, callBack);
    }

    protected void post(String url, HttpCallback callBack) {
        post(url, new HashMap<String, String>(), callBack);
    }

    protected void postJson(String url, String jsonStr, HttpCallback callBack) {
        Map<String, String> header = initHeader();
        // The body is the raw JSON string. The token travels only in the Authorization header,
        // because initMap is not called here.
        RequestCall call = OkHttpUtils.postString().url(url).content(jsonStr).mediaType(MediaType.parse("application/json; charset=utf-8")).headers(header).build();
        callBack(call, callBack);
    }

    protected void post(String url, Map<String, String> parameter, HttpCallback callBack) {

        // initMap writes into the caller's map, so the "token" entry is still in that map after
        // the call.
        parameter = initMap(url, parameter, true);
        RequestCall call = OkHttpUtils.post().url(url).params(parameter).headers(initHeader()).build();
        callBack(call, callBack);
    }

    /**
     * isTocken decides only the "token" form field; initHeader still adds the Authorization header
     * whenever a token is cached.
     */
    protected void post(String url, Map<String, String> parameter, HttpCallback callBack, boolean isTocken) {
        parameter = initMap(url, parameter, isTocken);
        RequestCall call = OkHttpUtils.post().url(url).params(parameter).headers(initHeader()).build();
        callBack(call, callBack);
    }

    protected Map<String, String> initMap(String url, Map<String, String> parameter, boolean isTocken) {
        return initMap(parameter, isTocken);
    }
    protected Map<String, String> initHeader() {
        Map<String, String> header = new HashMap<>();
        String sign = BaseApplication.getACache().getAsString(BaseApplication.getTokenTag());
        // A null or empty cached value gives an empty header map; otherwise the token is sent as
        // stored, with no scheme prefix.
        if (sign != null && sign.length() > 0) {
            header.put("Authorization", sign);
        }

        return header;
    }

    /**
     * A null parameter gets a new HashMap, so callers may pass null, as the upload methods do.
     */
    protected Map<String, String> initMap(Map<String, String> parameter, boolean isTocken) {
        if (parameter == null) {
            parameter = new HashMap<>();
        }
        String sign = BaseApplication.getACache().getAsString(BaseApplication.getTokenTag());
        if (sign != null && sign.length() > 0) {
            if (isTocken) {
                parameter.put("token", sign);
            }
        }
        return parameter;
    }

    /**
     * Adds the token whenever one is cached, the same as initMap(parameter, true).
     */
    protected Map<String, String> initMap(String url, Map<String, String> parameter) {
        if (parameter == null) {
            parameter = new HashMap<>();
        }
        String sign = BaseApplication.getACache().getAsString(BaseApplication.getTokenTag());
        if (sign != null && sign.length() > 0) {
            parameter.put("token", sign);
        }

        return parameter;
    }


    /**
     * A reply that fails to parse as JSON goes to error with the exception text instead of
     * success; transport failures reach error through onError.
     */
    protected void callBack(RequestCall call, final HttpCallback callback) {
        call.execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                Object obj;
                try {
                    // The parse target comes from the callback's class through GenericUtil, e.g.
                    // Token for the callback in getToken.
                    obj = GsonUtil.GsonToBean(response, GenericUtil.getGenericUtil(callback.getClass()));
                } catch (JsonParseException e) {
                    callback.error(e.toString());
                    return;
                }
                callback.success(obj);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.error(e.toString());
            }

        });
    }

    protected void callFileBack(Call call, final UploadProgressListener callback, long currentLength, File file) {
        // Enqueued directly on OkHttp; transport failures reach the listener through onError with
        // the exception text.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

            }

        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard is hidden only on ACTION_UP, so a gesture that starts outside the field
        // hides it only when the finger lifts.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        // The event is always passed on to super, so the touched view still receives it after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * @param file     设置上传文件对象
     * @param callBack 回调参数
     */
    public void fileAvatarleUpLoad(File file, HttpFileCallBack callBack) {
        // A missing file returns silently and callBack is never invoked.
        if (!file.exists()) {
            return;
        }

        // Posts to the global base URL with the token field from initMap; the file goes in part
        // "avatar" with filename "avatar", whatever its real name.
        PostFormBuilder builder = OkHttpUtils.post().url(BaseApplication.getHttpUrl());
        Map<String, String> map = initMap(AVATAR_UP_LOAD, null, true);
        builder.params(map);
        //单文件请求
        builder.addFile("avatar", "avatar", file).build().execute(callBack);
    }

    /**
     * Copies the response body into the file in 10 KB chunks and closes both streams in finally;
     * I/O errors are printed, not rethrown, so the method returns normally even if the copy
     * stopped early.
     */
    private void writeFile(File file, Response response) {
        InputStream is = null;
        byte[] buf = new byte[10 * 1024];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            fos = new FileOutputStream(file);
            // read returns -1 at end of stream, and each read may fill less than the buffer, so
            // only the first len bytes are written.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param file     设置上传文件对象
     * @param callBack 回调参数
     */
    public void fileSingleUpLoad(File file, HttpFileCallBack callBack) {
        if (!file.exists()) {
            return;
        }
        // Delegates to the list form, so the file goes under field "img" with its own name.
        ArrayList<File> files = new ArrayList<>();
        files.add(file);
        fileMultiplyUpLoad(files, callBack);
    }

    /**
     * @param files    设置上传文件对象
     * @param callBack 回调参数
     */
    public void fileMultiplyUpLoad(String field, Map<String, File> files, HttpFileCallBack callBack) {
        // Every map entry goes under the single field name; unlike the other upload methods, this
        // one does not check that the files exist.
        PostFormBuilder builder = OkHttpUtils.post().url(BaseApplication.getHttpUrl());
        Map<String, String> map = initMap(FILE_UP_LOAD, null, true);
        builder.params(map);
        builder.files(field, files).build().execute(callBack);
    }

    /**
     * @param files    设置上传文件对象
     * @param callBack 回调参数
     */
    public void fileMultiplyUpLoad(ArrayList<File> files, HttpFileCallBack callBack) {
        PostFormBuilder builder = OkHttpUtils.post().url(BaseApplication.getHttpUrl());
        Map<String, String> map = initMap(FILE_UP_LOAD, null, true);
        builder.params(map);
        //是否存在文件开始上传
        for (int i = 0; i < files.size(); i++) {
            // The first missing file aborts the whole upload: nothing is sent and the callback is
            // not called, even for files added before it.
            if (!files.get(i).exists()) {
                return;
            }
            // Every file shares the field "img" and keeps its own name.
            builder.addFile("img", files.get(i).getName(), files.get(i));

        }
        builder.build().execute(callBack);
    }

    /**
     * @param file      视频文件
     * @param videoFile 视频首帧图片
     * @param callBack  回调参数
     */
    public void fileMultiplyUpLoadVideo(File file, File videoFile, Map<String, String> param, HttpFileCallBack callBack) {

        // Only the video file is checked; a missing first-frame image is not caught here.
        if (!file.exists()) {
            return;
        }

        // The parameters are only the caller's map; no token is added, because initMap is not
        // called.
        PostFormBuilder builder = OkHttpUtils.post().url(BaseApplication.getHttpUrl()).params(param);
        builder.addFile("file", file.getName(), file);//上传视频视频
        builder.addFile("img", videoFile.getName(), videoFile);//上传视频首帧图片
        builder.build().execute(callBack);
    }

    protected void downLoad(String url, String filePath, DownloadUtil.DownloadListener downloadListener) {
        // On Android 10 and below, runtime storage permissions are requested through Acp; newer
        // versions need all-files access instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {//10及以下才使用原来的
            //注册ACP授权框架
            Acp.getInstance(mActivity).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {//开始下载
                            DownloadUtil.get().download(url, filePath, downloadListener);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {//拒绝授权
                            // When permission is denied, a toast is shown and the download does
                            // not start.
                            toast("\u6388\u6743\u5931\u8d25");
                        }
                    });
        } else {
            if (Environment.isExternalStorageManager()) {
                //开始下载
                DownloadUtil.get().download(url, filePath, downloadListener);
            } else {//申请权限
                // Opens the settings page for this package; the download is neither started nor
                // queued, so the caller must call downLoad again once access is granted.
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivityForResult(intent, REQUEST_CODE);
            }
        }
    }

    /**
     * Looks up the MIME type from the path's file name through the JDK's file name map; an unknown
     * name gives application/octet-stream.
     */
    private String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (TextUtils.isEmpty(contentTypeFor)) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    protected boolean isFast() {
        long time = System.currentTimeMillis();
        long timeD = time - lastTime;
        // Returns true for calls under 800 ms after the last accepted one, and rejected calls do
        // not move lastTime. For an accepted tap at T, taps at T+500 and T+1000 give true and then
        // false.
        if (timeD < 800) {
            //按得太快了
            return true;
        }
        lastTime = time;
        return false;
    }

}
