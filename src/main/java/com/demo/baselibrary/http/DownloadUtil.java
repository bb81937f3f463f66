/*
 * Downloads a URL to external storage through one OkHttpClient held in a lazily created singleton,
 * and offers static file delete and rename helpers. download queues the request, builds the target
 * path from saveDir and streams the body there in 2 KB chunks, reporting percentage progress. It
 * ends with onDownloadSuccess or onDownloadFailed. The static helpers lock on one shared object,
 * so deletes and renames never overlap.
 */
package com.demo.baselibrary.http;

import android.os.Environment;
import android.text.TextUtils;

import com.demo.baselibrary.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * ------------------- Description -------------------
 * 文件下载工具类
 * ---------------------------------------------------
 */
public class DownloadUtil {


    /**
     * 下载回调
     */
    public interface DownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed(String msg);
    }

    /**
     * volatile lets get's unlocked first check see only a fully constructed instance.
     */
    private static volatile DownloadUtil instance;
    /**
     * Lock shared by deleteFile and fileRename; deleteFile recurses while holding it, which works
     * because Java monitors are reentrant.
     */
    private static final byte[] syncCode = new byte[0];

    private OkHttpClient okHttpClient;

    public static DownloadUtil get() {
        if (instance == null) {
            synchronized (DownloadUtil.class) {
                if (instance == null) {
                    instance = new DownloadUtil();
                }
            }
        }
        return instance;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    public void download(final String url, final String saveDir, final DownloadListener downloadListener) {
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once; both callbacks, and so every listener call, run on an OkHttp
        // worker thread rather than the caller's thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadListener.onDownloadFailed(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // 储存下载文件的目录
                    String dir = saveDir.substring(0, saveDir.indexOf("/", 2) + 1);
                    String savePath = isExistDir(dir);
                    savePath += File.separator + getNameFromUrl(saveDir);
                    // The status check comes after the directory is prepared; a non-2xx response
                    // is closed and turned into an IOException so the catch reports it through
                    // onDownloadFailed.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("download failed, response code " + response.code());
                    }
                    FileUtils.deleteFile(new File(savePath));
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    File file = new File(savePath);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Truncated percentage of bytes received: 1024 of 4096 gives 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        downloadListener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    downloadListener.onDownloadSuccess(savePath);
                } catch (Exception e) {
                    downloadListener.onDownloadFailed(e.toString());
                } finally {
                    // Close failures are ignored so one failing close cannot skip the other or
                    // replace the result already reported.
                    try {
                        if (is != null) {
                            is.close();
                            is = null;
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                            fos = null;
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * 判断下载目录是否存在
     */
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(Environment.getExternalStorageDirectory(), saveDir);
        if (!downloadFile.exists()) {
            downloadFile.mkdir();
        }
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        // download appends a separator and the file name to this absolute directory path.
        return downloadFile.getAbsolutePath();
    }


    /**
     * @param url
     * @return 从下载连接中解析出文件名
     */
    public static String getNameFromUrl(String url) {
        // Everything after the last slash; with no slash the whole string comes back, and a
        // trailing slash yields an empty name.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 移除文件
     *
     * @param filePath 文件路径
     */
    public static boolean deleteFile(String filePath) {
        synchronized (syncCode) {
            if (TextUtils.isEmpty(filePath)) {
                return true;
            }
            File file = new File(filePath);
            if (!file.exists()) {
                return true;
            }
            if (file.isFile()) {
                return file.delete();
            }
            if (!file.isDirectory()) {
                return false;
            }
            // Children go first because a non-empty directory cannot be removed; their results are
            // ignored and only the directory's own delete decides the return value.
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isFile()) {
                        f.delete();
                    } else if (f.isDirectory()) {
                        deleteFile(f.getAbsolutePath());
                    }
                }
            }
            return file.delete();
        }
    }

    /**
     * 文件重命名
     *
     * @param oldPath 旧文件路径
     * @param newPath 新文件路径
     */
    public static boolean fileRename(String oldPath, String newPath) {
        synchronized (syncCode) {
            File oldFile = new File(oldPath);
            File newFile = new File(newPath);
            // A missing source returns false without touching newPath; otherwise the result is
            // File.renameTo's.
            if (!oldFile.exists()) {
                return false;
            } else {
                return oldFile.renameTo(newFile);
            }
        }
    }
}
