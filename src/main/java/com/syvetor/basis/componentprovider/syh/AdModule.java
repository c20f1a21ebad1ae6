/*
 * Prepares app information for the ad SDK, initializes the ad core with it, and builds AdSlot
 * instances for ad requests. preInit records the app label and built-in channel in an AdSdkConfig.
 * init reuses that config, or builds it if preInit never ran, and passes the ad core built from it
 * to AdCoreConfig.init. Every create method returns a new AdSlot, so each call gives an
 * independent slot with its own worker.
 */
package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;
import com.syvetor.basis.componentprovider.syh.bean.AdSdkConfig;
import com.syvetor.syhsdk.AdSdkManager;
import com.telmeno.core.adcore.core.AdCoreConfig;

import unnamed.ChannelReader2;

/**
 * 广告模块：广告 SDK 的初始化和广告位请求的创建
 */
public class AdModule {

    /**
     * Null until preInit runs; init fills it on demand if startup skipped preInit.
     */
    private AdSdkConfig sdkConfig;

    /**
     * 启动时（同意协议前）准备广告 SDK 的应用信息
     */
    public void preInit(Application app) {
        AdSdkConfig config = new AdSdkConfig();
        // The label is the manifest application label resolved through the package manager, turned
        // into a plain string.
        config.appName = app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
        config.builtinChannel = ChannelReader2.getChannel(app);
        sdkConfig = config;
    }

    /**
     * 初始化广告核心
     */
    public void init(Application app) {
        if (sdkConfig == null) {
            preInit(app);
        }
        AdCoreConfig.init(app, AdSdkManager.getInstance().buildAdCore(sdkConfig));
    }

    public AdLoader createAdLoader(AdRequestBuilder builder) {
        return new AdSlot(builder, null);
    }

    public AdLoader createLoader(AdRequestBuilder builder) {
        return createAdLoader(builder);
    }

    /**
     * Without a listener, the caller must set one with getListenerHolder().setListener before
     * loading, or callbacks are dropped.
     */
    public AdManager createAdManager(AdRequestBuilder builder) {
        return new AdSlot(builder, null);
    }

    public AdManager createAdManager(AdRequestBuilder builder, AdListener listener) {
        return new AdSlot(builder, listener);
    }

    public AdManager createAdManager(Context context, String positionId, AdListener listener) {
        return createAdManager(context, positionId, null, listener);
    }

    /**
     * Builds the request from the context and position ID; container may be null, and then the
     * worker gets no banner container.
     */
    public AdManager createAdManager(Context context, String positionId, ViewGroup container, AdListener listener) {
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.setContext(context);
        builder.setPositionId(positionId);
        builder.setContainer(container);
        return new AdSlot(builder, listener);
    }

    /**
     * 打开广告收益页：广告核心没有这个页面，不做处理
     */
    public void openPage(Activity activity) {
    }
}
