/*
 * Thin device checks that delegate to DeviceInfo and BlockListChecker. isSupported reads the held
 * application context itself.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.base.AppContextHolder;

/**
 * 设备判断
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isTablet(Context context) {
        return DeviceInfo.isTablet(context);
    }

    public static boolean isInGroupOne(Context context) {
        return BlockListChecker.isInGroupOne(context);
    }

    /** 本设备是否参加活动：只面向手机，平板不参加 */
    public static boolean isSupported() {
        Context context = AppContextHolder.getContext();
        return context != null && !isTablet(context);
    }
}
