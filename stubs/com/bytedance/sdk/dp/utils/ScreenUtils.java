// Stand-in for a Pangle content SDK (DP) internal: ScreenUtils, screen size and unit conversion.
package com.bytedance.sdk.dp.utils;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float px2dp(float px) {
        Context context = InnerManager.getContext();
        float density = context == null ? 1f : context.getResources().getDisplayMetrics().density;
        return px / density;
    }
}
