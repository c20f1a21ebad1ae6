package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.telmeno.core.base.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备激活的状态：设备号是否取到、各归因项最近上报的值（保存在本地）
 */
public final class DeviceActivateManager {

    private static final String PREFS = "core_device_activate";
    private static final String KEY_STATE = "state";
    private static final String KEY_TRACKER_PREFIX = "tracker_";

    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();

    private DeviceActivateManager() {
    }

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    public void setLoginSuccess(boolean success) {
    }

    public void updateState(int newState) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(KEY_STATE, newState).apply();
        }
    }

    /** 记下一个归因项最近上报的值 */
    void recordTracker(int trackerId, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_TRACKER_PREFIX + trackerId, value).apply();
        }
    }

    /**
     * 设备的固定信息（JSON 文本）
     */
    public String getDeviceStaticInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("device", Build.DEVICE);
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("sdkInt", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            return "";
        }
        return info.toString();
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
