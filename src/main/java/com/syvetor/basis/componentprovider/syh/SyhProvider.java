/*
 * Supplies device and environment information for the ad SDK side by delegating to NetUtils, the
 * app module, NetworkUtils and the settings. Nothing is cached; every call asks its source again.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.AppEvent;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.AppContext;

/**
 * 广告 SDK 侧的设备信息：服务环境、匿名设备标识、设备 ID、IP 和激活信息
 */
public class SyhProvider {

    /**
     * 当前使用的服务环境
     */
    public String getServerEnv() {
        return NetUtils.getServerEnv(AppContext.getContext());
    }

    /**
     * 默认（正式）的服务环境
     */
    public String getDefaultServerEnv() {
        return NetUtils.getEnvironment(false);
    }

    public MdidInfoBean getMdidInfo() {
        return new MdidInfoBean("", "");
    }

    /**
     * 调试时指定的设备 ID 优先
     */
    public String getDeviceId(Context context) {
        // A non-empty ID from the app module wins; a null or empty one falls through to NetUtils
        // with the given context.
        String deviceId = ComponentProvider.getInstance().getAppModule().getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        return NetUtils.getDeviceId(context);
    }

    public String getIpAddress() {
        // The true argument asks NetworkUtils for an IPv4 address.
        return NetworkUtils.getIPAddress(true);
    }

    /**
     * 设备激活信息，没有时为 null
     */
    public AppEvent getDeviceActivateBean() {
        return null;
    }

    /**
     * 账户页：设置页里的账号项
     */
    public void showAccountPage(Activity activity) {
        // Passing the Activity as context means openSetting adds no NEW_TASK flag and the settings
        // page opens in the current task.
        ComponentProvider.SettingComponentProvider.getSettings().openSetting(activity, null);
    }
}
