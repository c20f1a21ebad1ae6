/*
 * Hands RequestListener callbacks to ResponseDispatcher.runOnMain so onSuccess and onFail run on
 * the main thread; a null listener is ignored and nothing is scheduled.
 */
package com.telmeno.core.base.net;

/**
 * 在主线程通知 {@link RequestListener}
 */
public final class NetworkResultHelper {

    private NetworkResultHelper() {
    }

    public static <T> void notifySuccess(final RequestListener<T> listener, final T result) {
        if (listener == null) {
            return;
        }
        ResponseDispatcher.runOnMain(() -> listener.onSuccess(result));
    }

    public static void notifyFail(final RequestListener<?> listener, final String msg) {
        if (listener == null) {
            return;
        }
        ResponseDispatcher.runOnMain(() -> listener.onFail(msg));
    }
}
