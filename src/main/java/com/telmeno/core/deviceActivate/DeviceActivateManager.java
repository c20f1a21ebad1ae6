package com.telmeno.core.deviceActivate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.telmeno.core.base.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备激活的状态：设备号是否取到、账号是否登录成功、各归因项最近上报的值（保存在本地）
 */
public final class DeviceActivateManager {

    /** 设备号已取到 */
    public static final int STATE_ID_READY = 3;
    /** 设备号获取失败 */
    public static final int STATE_ID_FAILED = 4;

    private static final String PREFS = "core_device_activate";
    private static final String KEY_STATE = "state";
    private static final String KEY_TRACKER_PREFIX = "tracker_";

    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();

    private volatile boolean loginSuccess;
    private volatile int state;

    private DeviceActivateManager() {
        SharedPreferences prefs = prefs();
        state = prefs == null ? 0 : prefs.getInt(KEY_STATE, 0);
    }

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    public void setLoginSuccess(boolean success) {
        loginSuccess = success;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    public void updateState(int newState) {
        state = newState;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(KEY_STATE, newState).apply();
        }
    }

    public int getState() {
        return state;
    }

    /** 记下一个归因项最近上报的值 */
    void recordTracker(int trackerId, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_TRACKER_PREFIX + trackerId, value).apply();
        }
    }

    /** 一个归因项最近上报的值，没有时为 null */
    public String getTrackerValue(int trackerId) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(KEY_TRACKER_PREFIX + trackerId, null);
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
