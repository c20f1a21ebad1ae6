/*
 * Static helpers for analytics properties: the device maker with a fallback, the analytics SDK's
 * distinct id, screen sizes adjusted for rotation, and a shallow copy of JSON fields from one
 * object into another.
 */
package com.telmeno.core.sensorsdata;

import android.os.Build;
import android.view.Surface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 统计用的设备信息
 */
public final class SensorsDataUtil {

    private SensorsDataUtil() {
    }

    public static String getDeviceManufacturer() {
        // Trims Build.MANUFACTURER first, so a null or all-blank value such as "  " comes out as
        // UNKNOWN.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
        return manufacturer.isEmpty() ? "UNKNOWN" : manufacturer;
    }

    public static String getDistinctId() {
        return SensorsDataAPI.sharedInstance().getDistinctId();
    }

    /**
     * 竖屏方向上的宽：横屏（90/270 度）时宽高互换
     */
    public static int getScreenWidth(int rotation, int width, int height) {
        // Assumes width and height were measured in the current rotation: at ROTATION_90 with 1920
        // by 1080 this returns 1080.
        return isLandscape(rotation) ? height : width;
    }

    public static int getScreenHeight(int rotation, int width, int height) {
        return isLandscape(rotation) ? width : height;
    }

    /**
     * 当前方向上的逻辑宽：取较短边还是较长边由方向决定
     */
    public static int getLogicalWidth(int rotation, int width, int height) {
        // Unlike getScreenWidth, the order in which width and height are passed does not matter:
        // 1080 by 1920 and 1920 by 1080 both give 1920 in landscape and 1080 in portrait.
        int shorter = Math.min(width, height);
        int longer = Math.max(width, height);
        return isLandscape(rotation) ? longer : shorter;
    }

    public static int getLogicalHeight(int rotation, int width, int height) {
        int shorter = Math.min(width, height);
        int longer = Math.max(width, height);
        return isLandscape(rotation) ? shorter : longer;
    }

    private static boolean isLandscape(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    /**
     * 把 source 的字段复制进 dest（同名覆盖）
     */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) {
        if (source == null || dest == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // Existing keys in dest are overwritten, and values are stored as the same
                // objects, so a nested JSONObject ends up shared by both objects rather than
                // cloned.
                dest.put(key, source.get(key));
            } catch (JSONException ignored) {
                // the key comes from source, so it exists
            }
        }
    }
}
