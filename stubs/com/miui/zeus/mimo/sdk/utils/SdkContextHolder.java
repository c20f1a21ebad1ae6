// Stand-in for a part of the MiMo (Xiaomi) ad SDK that the three MiMo files in src/main/java call but that is not in
// the tree (no registry serves the SDK): the holder of the application context the SDK was started with. Nothing in
// the tree starts the SDK, so it holds none.
package com.miui.zeus.mimo.sdk.utils;

import android.content.Context;

public final class SdkContextHolder {
    private static Context context;

    private SdkContextHolder() {
    }

    public static Context getContext() {
        return context;
    }
}
