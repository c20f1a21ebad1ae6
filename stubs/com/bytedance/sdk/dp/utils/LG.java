// Stand-in for a Pangle content SDK (DP) internal: LG, the SDK's log helper (android.util.Log).
package com.bytedance.sdk.dp.utils;

import android.util.Log;

public final class LG {
    private LG() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }
}
