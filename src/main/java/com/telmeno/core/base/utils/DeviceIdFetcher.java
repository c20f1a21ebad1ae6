/*
 * Reads the device id on a new background thread and delivers the result on the main thread. Each
 * start spawns its own thread, and the callback receives exactly one of success or failure per
 * start.
 */
package com.telmeno.core.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.telmeno.core.base.net.CommonParams;

/**
 * 取设备号（系统的 Android ID），在后台线程读取，结果回到主线程
 */
public class DeviceIdFetcher {

    /** 取不到设备号时的失败码 */
    public static final int CODE_EMPTY = 404;

    private final Callback callback;

    public DeviceIdFetcher(Callback callback) {
        this.callback = callback;
    }

    public void start(final Context context) {
        // Bound to the main looper, so start may be called from any thread and the callback still
        // runs on the UI thread.
        final Handler main = new Handler(Looper.getMainLooper());
        // One new thread per call; repeated calls run in parallel and each delivers its own
        // result.
        new Thread(() -> {
            final String id = CommonParams.getDeviceId(context);
            main.post(() -> {
                // A null callback is allowed; the read still happens but the result is dropped.
                if (callback == null) {
                    return;
                }
                // Null and empty ids are both reported as CODE_EMPTY (404).
                if (TextUtils.isEmpty(id)) {
                    callback.onFailure(CODE_EMPTY);
                } else {
                    callback.onSuccess(id);
                }
            });
        }, "device-id").start();
    }

    /**
     * 结果回调
     */
    public interface Callback {
        void onSuccess(String deviceId);

        void onFailure(int code);
    }
}
