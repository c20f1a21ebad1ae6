package com.telmeno.core.base.net;

import android.os.Handler;
import android.os.Looper;

/**
 * 把请求结果切到主线程交给 {@link ResponseCallback}
 */
public final class ResponseDispatcher {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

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
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
