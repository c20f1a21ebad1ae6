/*
 * Gathers settings-side operations. It fetches server configuration through NetworkRequester,
 * opens the settings Activity by class name, registers launch listeners with the shared launch
 * manager and reads the device ID. Each call goes to ComponentProvider or NetworkRequester when it
 * is made, so the only state kept here is one DeviceInfo.
 */
package com.syvetor.basis.componentprovider.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.AppContext;

import org.json.JSONObject;

import unnamed.LaunchListener;
import unnamed.NetworkRequester;

/**
 * 设置：服务端配置、设置页、设备信息和启动完成后的任务
 */
public class Settings {

    /**
     * 设置页在广告 SDK 模块中，按类名打开
     */
    static final String SETTING_ACTIVITY = "com.syvetor.syhsdk.activity.PrivacySettingActivity";

    /**
     * Created once per Settings, so getDeviceInfo always returns the same object; the ID itself is
     * looked up again on every getId call.
     */
    private final DeviceInfo deviceInfo = new DeviceInfo();

    /**
     * 请求服务端配置
     */
    public void request(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // An exception while issuing the request is wrapped in a VolleyError and sent to
        // errorListener, so callers handle both failure kinds in one place; with a null
        // errorListener it is discarded.
        try {
            NetworkRequester.getInstance().requestConfig(listener, errorListener);
        } catch (Exception e) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
    }

    /**
     * 打开设置页（隐私、协议、注销等）
     */
    public void openSetting(Context context, JSONObject params) {
        // If no Activity with this class name is declared in the app, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent().setClassName(context, SETTING_ACTIVITY);
        // Starting an Activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void addLaunchListener(LaunchListener listener) {
        ComponentProvider.getInstance().getLaunchManager().addLaunchListener(listener);
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public static class DeviceInfo {

        /**
         * Goes through SyhProvider.getDeviceId with the application context, so a non-empty device
         * ID from the app module wins over the one from NetUtils.
         */
        public String getId() {
            return ComponentProvider.getInstance().getSettingProvider().getSyhProvider().getDeviceId(AppContext.getContext());
        }
    }
}
