/*
 * Request body that wraps another and reports upload progress. Type and length come from the
 * wrapped body, and writeTo routes its bytes through a counting sink that calls the listener
 * before passing each chunk on.
 */
package com.demo.baselibrary.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * ------------------- Description -------------------
 * 带上传进度回调的请求体
 * ---------------------------------------------------
 */
public class ProgressMultipartBody extends RequestBody {

    private RequestBody mRequestBody;

    private UploadProgressListener mListener;

    /**
     * Running count of bytes written; each writeTo starts it again from 0.
     */
    private long mCurrentLength;

    public ProgressMultipartBody(RequestBody requestBody) {
        mRequestBody = requestBody;
    }

    public ProgressMultipartBody(RequestBody requestBody, UploadProgressListener listener) {
        mRequestBody = requestBody;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        mCurrentLength = 0;
        // The listener hears each chunk as it reaches the underlying sink; a 10000-byte body
        // written as 6000 then 4000 bytes reports 6000 and then 10000, both against the wrapped
        // body's length.
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                mCurrentLength += byteCount;
                if (mListener != null)
                    mListener.onProgress(ProgressMultipartBody.this.contentLength(), mCurrentLength);
                super.write(source, byteCount);
            }
        });
        mRequestBody.writeTo(bufferedSink);
        // Flushing pushes bytes still held in the wrapping buffer through the counting sink;
        // without it the tail would be neither sent nor counted.
        bufferedSink.flush();
    }
}
