// Stand-in for a Pangle content SDK (DP) internal: DeviceUtils, the device fields sent with requests.
// The ids are a random id kept in the SDK's preferences; the SDK reads no phone identifiers here.
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import java.util.UUID;

public final class DeviceUtils {
    private static volatile String deviceId;

    private DeviceUtils() {
    }

    public static String getDeviceId() {
        if (deviceId == null) {
            synchronized (DeviceUtils.class) {
                if (deviceId == null) {
                    Context context = InnerManager.getContext();
                    if (context == null) {
                        return "";
                    }
                    SharedPreferences prefs = context.getSharedPreferences("ttdp_device", Context.MODE_PRIVATE);
                    String id = prefs.getString("device_id", null);
                    if (id == null) {
                        id = UUID.randomUUID().toString();
                        prefs.edit().putString("device_id", id).apply();
                    }
                    deviceId = id;
                }
            }
        }
        return deviceId;
    }

    public static String getInstallId() {
        return getDeviceId();
    }

    public static String getOpenUdid() {
        return getDeviceId();
    }

    /** Not read: empty. */
    public static String getImsi() {
        return "";
    }

    public static String getDeviceType() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 1 for a tablet, 0 for a phone. */
    public static int getClientType(Context context) {
        return isTablet() ? 1 : 0;
    }

    public static boolean isTablet() {
        Context context = InnerManager.getContext();
        if (context == null) {
            return false;
        }
        int layout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
