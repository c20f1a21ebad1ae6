/*
 * Adds to the base DeviceInfo helpers a device id taken from NetUtils, a check for non-system
 * installs, and a JSON summary. The summary combines Build fields with the base class's Android
 * id, screen, tablet and network getters, and all of it reads its context from AppContext.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.syvetor.basis.net.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息；屏幕、网络、系统等明细沿用 {@link unnamed.DeviceInfo}，这里补充广告 SDK 所需的汇总
 */
public class DeviceInfo extends unnamed.DeviceInfo {

    public static String getDeviceId() {
        return NetUtils.getDeviceId(AppContext.getContext());
    }

    /**
     * 独立安装（非系统预装）
     */
    public static boolean isStandalone() {
        Context context = AppContext.getContext();
        // A clear FLAG_SYSTEM bit means the app isn't installed on the system image.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }

    public static JSONObject getDeviceInfo() {
        Context context = AppContext.getContext();
        JSONObject info = new JSONObject();
        // A JSONException is only logged, and the object is returned holding the fields added
        // before it.
        try {
            info.put("deviceId", getDeviceId());
            info.put("androidId", getAndroidId(context));
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("osVersion", Build.VERSION.SDK_INT);
            info.put("screenWidth", getScreenWidth(context));
            info.put("screenHeight", getScreenHeight(context));
            info.put("tablet", isTablet(context));
            info.put("network", getNetworkType(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
}
