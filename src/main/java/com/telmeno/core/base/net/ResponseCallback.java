/*
 * Callback used by ResponseDispatcher: typed data on success, a message text on failure.
 */
package com.telmeno.core.base.net;

/**
 * 在主线程收到的请求结果
 */
public interface ResponseCallback<T> {

    void onSuccess(T data);

    void onFail(String msg);
}
