/*
 * Plain data that AdModule.preInit fills and AdModule.init passes to the ad core builder.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 广告 SDK 的应用信息
 */
public class AdSdkConfig {

    public String appName;

    /**
     * 安装包内置的渠道
     */
    public String builtinChannel;
}
