/*
 * Status bar helpers for an Activity. One cached pixel height is measured on first use and reused
 * by the margin, padding and placeholder helpers. The style, color and transparency methods branch
 * on the API level. From Lollipop on they set window flags and the status bar color directly. On
 * KitKat they fall back to a translucent status flag plus a SystemBarTintManager tint view. The
 * light-icon methods act only from Marshmallow on.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtils2 {

    /**
     * Status bar height in pixels, shared by all activities; 0 or less means it has not been
     * measured yet. Once positive, it is never measured again.
     */
    private static int statusBarHeight;

    public static void loadStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            Rect frame = new Rect();
            // The top of the visible display frame equals the status bar height once the window is
            // laid out. Before layout, or in a fullscreen window, it can be 0.
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

            statusBarHeight = frame.top;
            if(statusBarHeight <= 0) {
                // 可见区域取不到时，改从资源读取
                Resources res = activity.getResources();
                // When the frame gives nothing, the height is read from a platform dimension
                // resource looked up by name.
                int resourceId =  res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                statusBarHeight = res.getDimensionPixelSize(resourceId);
            }
        }
    }

    /**
     *获取状态栏高度
     * @param activity
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        // Lazily measures the height on the first call, so callers need not call
        // loadStatusBarHeight themselves.
        if(statusBarHeight <= 0) {
            loadStatusBarHeight(activity);
        }

        return statusBarHeight;
    }

    /**
     * 沉浸式的样式设置
     * @param activity
     */
    public static void applyStatusBarStyle(Activity activity, boolean lightStatusBar, int statusBarColor, int fallbackColor) {
        Window window = activity.getWindow();
        // From Lollipop on, the translucent flag is cleared and the window draws the status bar
        // background itself. This lets setStatusBarColor take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN lets content extend under the status bar. LAYOUT_STABLE keeps the
            // reported insets steady when system bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // statusBarColor and light icons are used only from Marshmallow on, because the light
            // status bar flag needs that level. Lollipop and Lollipop MR1 get fallbackColor
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(statusBarColor);
                if (lightStatusBar) {
                    setLightStatusBar(activity);;
                }
            } else {
                window.setStatusBarColor(fallbackColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat, colour comes from a tint view that SystemBarTintManager places in the
            // decor view under the translucent status bar. Any exception from building it is
            // ignored.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setTintColor(fallbackColor);
            } catch (Exception e) {

            }
        }
    }

    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // ORs the flag in, so other system UI flags already set on the decor view are kept.
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }

    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // Clears only the light-status-bar bit and leaves the other visibility flags as they
            // were.
            systemUiVisibility &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }

    /**
     * 设置为透明状态栏
     * @param activity
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On Lollipop and later the bar is made fully transparent, with content laid out
            // behind it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // 清除透明状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // 允许绘制系统栏背景
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // 让状态栏颜色为完全透明
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                try {
                    // On KitKat this only hides the tint view. That view exists only if the window
                    // or theme already had translucent status enabled.
                    SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                    tintManager.setStatusBarTintEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 通过设置边距为状态栏添加占位（沉浸式用）
     * @param activity
     */
    public static void addStatusBarTopMarginToContent(Activity activity) {
        // Sets, rather than adds to, the top margin of the first child of android.R.id.content.
        // Repeated calls therefore leave it at the same height.
        int statusBarHeight = getStatusBarHeight(activity);
        View container = activity.findViewById(android.R.id.content);
        if (container instanceof ViewGroup) {
            View content = ((ViewGroup) container).getChildAt(0);
            if (content != null) {
                // 最顶部的view添加topMargin
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
                lp.topMargin = statusBarHeight;
                content.setLayoutParams(lp);
            }
        }
    }

    /**
     * view->顶部系统窗口预留空间
     * @param view
     * @param <T>
     */
    public static <T extends ViewGroup.MarginLayoutParams> void addStatusBarMargin(Activity activity, View view) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);
            // T is erased, so this cast checks only for MarginLayoutParams. A view with plain
            // LayoutParams throws ClassCastException, which is caught and printed.
            T lp = (T) view.getLayoutParams();
            lp.topMargin = statusBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 任意layout布局view->顶部系统窗口预留空间
     * @param paddingView
     */
    public static void addStatusBarPadding(Activity activity, View paddingView) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);

            // Replaces the top padding with the status bar height and keeps the other three sides,
            // so calling twice does not stack the padding.
            paddingView.setPadding(paddingView.getPaddingLeft(), statusBarHeight, paddingView.getPaddingRight(), paddingView.getPaddingBottom());
            paddingView.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提供占位view适配沉浸式
     *
     * @param paddingView 作为占位view
     * @param activity
     */
    public static void fitViewToStatusBarHeight(Activity activity, View paddingView) {
        // Extra height 0 makes the placeholder exactly as tall as the status bar.
        addStatusBarHeight(activity, paddingView, 0);
    }

    /**
     * 提供占位view适配沉浸式,需要设置对应占位view高度
     *
     * @param paddingView 作为占位view
     * @param activity
     * @param height 占位高度
     */
    public static void addStatusBarHeight(Activity activity, View paddingView, int height) {
        try {
            int statusBarHeight = getStatusBarHeight(activity);

            ViewGroup.LayoutParams paddingLayoutParams = paddingView.getLayoutParams();
            // The final height is the extra height plus the status bar height. For example, 48 +
            // 63 gives 111 px. A view without layout params throws here, and that exception is
            // caught and printed.
            paddingLayoutParams.height = height + statusBarHeight;
            paddingView.setLayoutParams(paddingLayoutParams);
            paddingView.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从FrameLayout布局的根View移除状态栏占位
     * @param activity
     */
    public static void removeStatusBarTopMarginFromContent(Activity activity) {
        int statusBarHeight = getStatusBarHeight(activity);
        View container = activity.findViewById(android.R.id.content);
        if (container instanceof ViewGroup) {
            View content = ((ViewGroup) container).getChildAt(0);
            if (content != null) {
                // 最顶部的view移除topMargin
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
                // Subtracts only when the margin is at least the status bar height, so the margin
                // never goes negative. For example, a margin of 20 with a height of 63 is left at
                // 20.
                if (lp != null && lp.topMargin >= statusBarHeight) {
                    lp.topMargin -= statusBarHeight;
                    content.setLayoutParams(lp);
                }
            }
        }
    }


    public static void setStatusBarColor2(Activity activity, int statusColor){
        // The same int goes to setStatusBarColor as a colour value from Lollipop on, but to
        // setTintResource as a resource id on KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.setStatusBarColor(statusColor);
            } else {
                try {
                    SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                    tintManager.setStatusBarTintEnabled(true);
                    tintManager.setTintResource(statusColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
