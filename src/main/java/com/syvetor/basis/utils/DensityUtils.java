/*
 * Converts dp, px and sp using display metrics cached by init, falling back to the application's
 * metrics and then the system's when init hasn't run.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 尺寸换算；dpToPx / pxToDp 沿用 {@link unnamed.DensityUtils}，这里补充按应用显示参数换算的方法
 */
public class DensityUtils extends unnamed.DensityUtils {

    /**
     * Set only by init; until then, every call reads the metrics afresh through the fallbacks.
     */
    private static DisplayMetrics metrics;

    public static void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    private static DisplayMetrics metrics() {
        if (metrics != null) {
            return metrics;
        }
        Context context = AppContext.getContext();
        return context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest integer; for example,
        // 10 dp at density 2.75 is 27.5, and adding 0.5 gives 28.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int px2dp(float px) {
        // For example, 100 px at density 3 is 33.33, and adding 0.5 then truncating gives 33.
        return (int) (px / metrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font scale, so the result follows the system text
        // size.
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
