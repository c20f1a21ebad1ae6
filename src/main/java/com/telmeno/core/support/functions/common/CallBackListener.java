/*
 * Success callback, typed by the result it delivers.
 */
package com.telmeno.core.support.functions.common;

/**
 * 请求成功的回调
 */
public interface CallBackListener<T> {
    void onSuccess(T result);
}
