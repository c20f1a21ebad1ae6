package com.telmeno.core.csjcore;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * 穿山甲开屏广告的辅助方法
 */
public final class TTSplashUtil {

    private TTSplashUtil() {
    }

    /**
     * 把视图从父容器移出
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 开屏点睛（缩小到角落的小窗）需要 Android 5.0 以上
     */
    public static boolean isSupportSplashClickEye() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
