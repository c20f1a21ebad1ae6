/*
 * Moves delivery of a result or an error message onto the UI thread through
 * ThreadUtils2.runOnUiThread; null callbacks are ignored. runOnMain is also used by
 * NetworkResultHelper.
 */
package com.telmeno.core.base.net;

import unnamed.ThreadUtils2;

/**
 * 把请求结果切到主线程交给 {@link ResponseCallback}
 */
public final class ResponseDispatcher {

    private ResponseDispatcher() {
    }

    public static <T> void deliver(final ResponseCallback<T> callback, final T data) {
        if (callback == null) {
            return;
        }
        runOnMain(() -> callback.onSuccess(data));
    }

    public static void deliver(final ResponseCallback<?> callback, final String errorMessage) {
        if (callback == null) {
            return;
        }
        runOnMain(() -> callback.onFail(errorMessage));
    }

    static void runOnMain(Runnable runnable) {
        ThreadUtils2.runOnUiThread(runnable, false);
    }
}
