/*
 * Two-method callback: the typed result on success, a message text on failure.
 */
package com.telmeno.core.base.net;

/**
 * 请求结果回调
 */
public interface RequestListener<T> {

    void onSuccess(T result);

    void onFail(String msg);
}
