/*
 * Runtime parameters the ad module reads from its host: the application, product id, debug flag,
 * server mode, SDK version code and privacy-related switches.
 */
package com.telmeno.core.base.services;

import android.app.Application;

/**
 * 广告模块的运行参数
 */
public interface IModuleSceneAdService {

    /**
     * May return null when no Application object is available yet.
     */
    Application getApplication();

    String getPrdId();

    boolean isDebug();

    /** 0：测试服务器；1：正式服务器 */
    int getNetMode();

    int getSDKVersionCode();

    /** 不读取 Android ID */
    boolean isDisableAndroidId();

    /** 只做了预初始化（用户尚未同意隐私协议） */
    boolean isOnlyPreInit();
}
