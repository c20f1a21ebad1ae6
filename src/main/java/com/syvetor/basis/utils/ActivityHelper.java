/*
 * Lets activities draw into the display cutout and reports the cutout's top inset. Both methods do
 * nothing below Android P, where the cutout APIs don't exist.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * 刘海屏适配
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /**
     * 允许页面内容延伸到刘海区域
     */
    public static void setup(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        // The attributes are read, changed and written back because setAttributes is what applies
        // the new cutout mode to the window.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(params);
    }

    /**
     * 刘海高度（像素），没有刘海时为 0
     */
    public static int getNotchHeight(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return 0;
        }
        View decor = activity.getWindow().getDecorView();
        // Root insets are null until the decor view is attached, so calling this too early, for
        // example in onCreate, yields 0.
        WindowInsets insets = decor.getRootWindowInsets();
        if (insets == null) {
            return 0;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        // The safe top inset is the cutout height in pixels; a cutout on any other edge gives 0.
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
