/*
 * Static helpers for an Activity's status bar and window. Immersive style and icon color are
 * delegated to StatusBarUtils2, while clearing and fullscreen set window flags directly. Bar
 * heights are looked up by name as framework dimen resources, giving 0 when the platform has none.
 * styleStatusBar chooses between the immersive path and a tinted black bar, and
 * padViewForStatusBar adds the looked-up height to a view's top padding. Several methods are plain
 * aliases of others.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏与全屏：沉浸式样式由 {@link StatusBarUtils2} 完成，高度从系统资源读取
 */
public final class ScreenUtils2 {

    private ScreenUtils2() {
    }

    /** 透明状态栏，内容延伸到状态栏下 */
    public static void transparentStatusBar(Activity activity) {
        StatusBarUtils2.setTransparentStatusBar(activity);
    }

    /** isDarkMode 为 true 时状态栏用深色图标 */
    public static void darkStatusBar(Activity activity, boolean isDarkMode) {
        if (isDarkMode) {
            StatusBarUtils2.setLightStatusBar(activity);
        } else {
            StatusBarUtils2.clearLightStatusBar(activity);
        }
    }

    /** 沉浸式：透明状态栏加图标颜色 */
    public static void setImmersive(Activity activity, boolean isDarkMode) {
        transparentStatusBar(activity);
        darkStatusBar(activity, isDarkMode);
    }

    public static int statusBarHeight(Resources resources) {
        return systemDimension(resources, "status_bar_height");
    }

    public static int getStatusBarHeight(Resources resources) {
        return statusBarHeight(resources);
    }

    public static int navigationBarHeight(Resources resources) {
        return systemDimension(resources, "navigation_bar_height");
    }

    private static int systemDimension(Resources resources, String name) {
        // getIdentifier returns 0 when no such resource exists, so this check avoids a
        // Resources.NotFoundException and yields a height of 0.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * isTransparent 为 1 时透明状态栏；否则为黑色、透明度 alpha（0–255）的状态栏
     */
    public static void styleStatusBar(Activity activity, boolean isDarkMode, int isTransparent, int alpha) {
        if (isTransparent == 1) {
            setImmersive(activity, isDarkMode);
        } else {
            // Alpha is clamped into 0–255 before the color is built: alpha 300 becomes 255 (opaque
            // black) and -5 becomes 0. The same color is passed as both color arguments.
            int color = Color.argb(Math.max(0, Math.min(255, alpha)), 0, 0, 0);
            StatusBarUtils2.applyStatusBarStyle(activity, isDarkMode, color, color);
        }
    }

    /** 恢复系统默认的状态栏 */
    public static void clearStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** 给 view 顶部加上状态栏高度的内边距 */
    public static void padViewForStatusBar(Context context, View view) {
        int height = statusBarHeight(context.getResources());
        // Adds to the existing top padding, so calling this twice on one view pads it by two
        // status bar heights.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    /** 窗口全屏（隐藏状态栏） */
    public static void fullscreenWindow(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setFullScreen(Window window) {
        fullscreenWindow(window);
    }
}
