/*
 * Abstract ad platform that subclasses complete by supplying a platform name and a loader factory.
 * init runs once per instance under the object lock. It calls AdSourceConfigManager.initDefault,
 * looks up this platform's config through getPlatform, copies its appId and then sets ready. Later
 * calls return at once, so a config that changes afterwards is never picked up.
 */
package com.telmeno.core.adcore.ad.source;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdSourceConfigManager;

/**
 * 一个广告平台（广告源）：平台的初始化和按广告配置创建加载器
 */
public abstract class AdSource {

    private final String sourceType;

    /** 平台分配给应用的 ID */
    protected String appId;

    /**
     * Volatile, so isReady sees the flag set inside the synchronized init without taking the lock.
     */
    private volatile boolean ready;

    protected AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 平台类型，加载器工厂按它选择加载器
     */
    public String getSourceType() {
        return sourceType;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * 初始化平台：应用 ID 取服务端下发的平台配置
     */
    public synchronized void init(Context context, AdCoreParams params) {
        if (ready) {
            return;
        }
        AdSourceConfigManager.initDefault();
        AdSourceIDConfig config = AdSourceConfigManager.getInstance().getConfig(getPlatform());
        // A missing platform config leaves appId null, yet the source is still marked ready and
        // init will not retry.
        appId = config == null ? null : config.appId;
        ready = true;
    }

    /**
     * 广告配置里的平台名（大写）
     */
    public abstract String getPlatform();

    /**
     * 按广告配置（广告类型）创建本平台的加载器，平台不支持该广告类型时为 null
     */
    public abstract AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item,
                                          IAdListener listener, AdWorkerParams params, String sessionId);
}
