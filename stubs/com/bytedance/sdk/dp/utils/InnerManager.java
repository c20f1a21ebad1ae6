// Stand-in for a Pangle content SDK (DP) internal: InnerManager, holds the application context given at init.
package com.bytedance.sdk.dp.utils;

import android.content.Context;

public final class InnerManager {
    private static volatile Context context;

    private InnerManager() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
