// Stand-in for a part of the MiMo (Xiaomi) ad SDK that the three MiMo files in src/main/java call but that is not in
// the tree (no registry serves the SDK): the SDK's logger, writing to android.util.Log.
package com.miui.zeus.mimo.sdk.utils;

import android.util.Log;

public final class MimoLogger {
    private MimoLogger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
