/*
 * Drives the news provider in two phases. register stores the Application and calls the provider's
 * init. Later, start calls initialize with the stored Application and then tells the launch
 * manager that launch is complete. register must come before start, or start passes a null
 * Application.
 */
package com.syvetor.basis.componentprovider.service;

import android.app.Application;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.thridggsdk.IThridGGSdkService;

/**
 * 服务模块：启动时注册各组件，同意协议后启动它们并结束启动过程
 */
public class ServiceModule {

    private Application app;

    /**
     * Makes start run initialize and onLaunchComplete at most once per instance.
     */
    private boolean started;

    public void register(Application app) {
        this.app = app;
        ComponentProvider.getInstance().getSettingProvider().getNewsProvider().init(app);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        IThridGGSdkService newsProvider = ComponentProvider.getInstance().getSettingProvider().getNewsProvider();
        newsProvider.initialize(app);
        ComponentProvider.getInstance().getLaunchManager().onLaunchComplete();
    }
}
