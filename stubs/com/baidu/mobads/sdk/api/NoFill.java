// Stand-in for the Baidu ad SDK (mobads), which no registry serves: helper of the stand-in that answers every load
// with "no ad", on the main thread as the SDK does.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    static final int CODE = -1;
    static final String MESSAGE = "no ad: the Baidu SDK is not part of this build";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    static void post(Runnable callback) {
        MAIN.post(callback);
    }
}
