/*
 * Contract for request results: success takes the parsed value, error a message.
 */
package com.demo.baselibrary.http;

/**
 * 数据请求
 */

public interface HttpInterface<T> {
    void success(T t);

    void error(String msg);

}
