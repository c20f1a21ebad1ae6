// Stand-in for a part of the MiMo (Xiaomi) ad SDK that the three MiMo files in src/main/java call but that is not in
// the tree (no registry serves the SDK): the holder of the application context the SDK was started with.
package com.miui.zeus.mimo.sdk.utils;

import android.content.Context;

public final class SdkContextHolder {
    private static Context context;

    private SdkContextHolder() {
    }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
