// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: helper of the stand-in that answers every
// load with "no ad", on the main thread as the SDK does.
package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    public static AdError error() {
        return new AdError(-1, "no ad: the GDT SDK is not part of this build");
    }

    public static void post(Runnable callback) {
        MAIN.post(callback);
    }
}
