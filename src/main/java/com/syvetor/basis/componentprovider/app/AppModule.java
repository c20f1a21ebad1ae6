/*
 * Keeps launch settings in memory and forwards app-level actions. Main business initialisation
 * goes to IMainBusinessService, registration IDs go to PushManager, and debug channels go to
 * ChannelManager. Launch config, SDK config and device ID are plain fields with no persistence, so
 * they read as null until set in the current process.
 */
package com.syvetor.basis.componentprovider.app;

import android.app.Application;
import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.syh.bean.LaunchConfig;
import com.syvetor.basis.net.ChannelManager;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.push.PushManager;

/**
 * 应用模块：启动配置、首页业务的初始化、设备 ID、推送注册 ID 和渠道切换
 */
public class AppModule {

    private LaunchConfig launchConfig;

    private LaunchConfig sdkConfig;

    private String deviceId;

    /**
     * @param sync true：启动时同步初始化首页业务；false：同意协议后的初始化，首页业务的 SDK 随主界面启动（initSdks），这里不再重复
     */
    public void init(Application app, boolean sync) {
        IMainBusinessService mainService = ComponentProvider.getInstance().getMainBusinessService();
        // Skips when sync is false or when the main business class is absent, because
        // getMainBusinessService returns null then.
        if (sync && mainService != null) {
            mainService.init(app);
        }
    }

    public void setLaunchConfig(Application app, LaunchConfig config) {
        launchConfig = config;
    }

    public LaunchConfig getLaunchConfig() {
        return launchConfig;
    }

    public void setSdkConfig(Application app, LaunchConfig config) {
        sdkConfig = config;
    }

    public LaunchConfig getSdkConfig() {
        return sdkConfig;
    }

    /**
     * 调试时指定的设备 ID
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppKey() {
        // The package name serves as the app key.
        return AppContext.getContext().getPackageName();
    }

    /**
     * 推送 SDK 给出注册 ID：登记到推送平台
     */
    public void onRegistrationId(String registrationId) {
        PushManager.getInstance(AppContext.getContext()).register(registrationId);
    }

    /**
     * 切换到调试渠道
     */
    public void applyVersion(int channel, Context context, Runnable onApplied) {
        // The channel number becomes its decimal string, so 12 becomes "12", and onApplied, if
        // given, runs synchronously afterwards.
        ChannelManager.getInstance().setChannel(String.valueOf(channel));
        if (onApplied != null) {
            onApplied.run();
        }
    }
}
