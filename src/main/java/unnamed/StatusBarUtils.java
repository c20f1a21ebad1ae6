/*
 * Passes status-bar, navigation-bar and window calls straight through to the matching ScreenUtils2
 * method, adding nothing but timing. The class holds no state, and the calls can be made in any
 * order this code allows. Arguments go through unchanged, so ranges and null handling are whatever
 * ScreenUtils2 enforces. Each wrapper takes the time on entry and prints the elapsed time only
 * when it passes a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.syvetor.vipgift.StringDecoder;

/**
 * 状态栏工具
 */
public class StatusBarUtils {

    public static void setStatusBarTransparent(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        ScreenUtils2.transparentStatusBar(activity);
        // The threshold here differs from NotificationHelper's; only a longer elapsed time prints.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998245L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setStatusBarDarkMode(Activity activity, boolean isDarkMode) {
        long currentTimeMillis = System.currentTimeMillis();
        ScreenUtils2.darkStatusBar(activity, isDarkMode);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998245L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns exactly what ScreenUtils2 computes from the given Resources; no caching or unit
     * change happens here.
     */
    public static int getStatusBarHeight(Resources resources) {
        long currentTimeMillis = System.currentTimeMillis();
        int statusBarHeight = ScreenUtils2.statusBarHeight(resources);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998245L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusBarHeight;
    }

    /**
     * Like getStatusBarHeight, the value is read afresh on each call from ScreenUtils2.
     */
    public static int getNavigationBarHeight(Resources resources) {
        long currentTimeMillis = System.currentTimeMillis();
        int navigationBarHeight = ScreenUtils2.navigationBarHeight(resources);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998245L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return navigationBarHeight;
    }

    /**
     * isTransparent is an int, not a boolean, and is forwarded with alpha as given; no range check
     * is made on either here.
     */
    public static void setStatusBarStyle(Activity activity, boolean isDarkMode, int isTransparent, int alpha) {
        long currentTimeMillis = System.currentTimeMillis();
        ScreenUtils2.styleStatusBar(activity, isDarkMode, isTransparent, alpha);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998245L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void resetStatusBar(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Forwards the activity unchanged; what is cleared is decided entirely by ScreenUtils2.
        ScreenUtils2.clearStatusBar(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998245L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards the context and view; any change to the view is made by ScreenUtils2, not here.
     */
    public static void adjustViewForStatusBar(Context context, View schemeViewImg) {
        long currentTimeMillis = System.currentTimeMillis();
        ScreenUtils2.padViewForStatusBar(context, schemeViewImg);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998245L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes a Window rather than an Activity, so it acts on whatever window the caller passes.
     */
    public static void setWindowFullscreen(Window window) {
        long currentTimeMillis = System.currentTimeMillis();
        ScreenUtils2.fullscreenWindow(window);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998245L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
