/*
 * Request callback base that resolves its generic type's class at construction, reporting a lookup
 * failure through error.
 */
package com.demo.baselibrary.http;

import com.demo.baselibrary.utils.GenericUtil;

/**
 * 数据请求
 */

public abstract class HttpCallback<T> implements HttpInterface<T> {
    protected Class<T> cla;

    public HttpCallback() {
        try {
            cla = GenericUtil.getGenericUtil(getClass());
        } catch (Exception e) {
            error(e.toString());
        }
    }

}
