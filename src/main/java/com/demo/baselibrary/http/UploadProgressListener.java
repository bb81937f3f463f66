/*
 * Receives upload progress as total and current byte counts, or an error message.
 */
package com.demo.baselibrary.http;

public interface UploadProgressListener {
    void onProgress(long totalSize, long currentSize);

    void onError(String msg);
}
