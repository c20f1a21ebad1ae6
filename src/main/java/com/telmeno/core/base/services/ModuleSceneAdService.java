/*
 * Answers the ad module's runtime questions from the ad core configuration, falling back to the
 * globally held context for the Application. isOnlyPreInit builds on getApplication, so with no
 * Application at all it reports pre-init only.
 */
package com.telmeno.core.base.services;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.SdkBuildInfo;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.AppContextHolder;

/**
 * {@link IModuleSceneAdService} 的实现：读广告核心的配置
 */
class ModuleSceneAdService implements IModuleSceneAdService {

    @Override
    public Application getApplication() {
        // The ad core's Application takes priority; the held context is only a fallback.
        Application application = AdCoreConfig.getApplication();
        if (application != null) {
            return application;
        }
        // Only an Application instance is returned; any other kind of context gives null rather
        // than a cast failure.
        Context context = AppContextHolder.getContext();
        return context instanceof Application ? (Application) context : null;
    }

    @Override
    public String getPrdId() {
        return String.valueOf(AdCoreConfig.getProductId());
    }

    @Override
    public boolean isDebug() {
        return AdCoreConfig.isDebug();
    }

    @Override
    public int getNetMode() {
        // Maps the ad core's test flag onto the two server modes, test or production.
        return AdCoreConfig.getInstance().isTestMode() ? AdCoreParams.NET_MODE_TEST : AdCoreParams.NET_MODE_PRODUCTION;
    }

    @Override
    public int getSDKVersionCode() {
        return SdkBuildInfo.VERSION_CODE;
    }

    @Override
    public boolean isDisableAndroidId() {
        // Always false, so callers never skip reading the Android ID on account of this setting.
        return false;
    }

    @Override
    public boolean isOnlyPreInit() {
        // Without an Application, the init permission cannot be checked, so this is treated as
        // pre-init only.
        Application application = getApplication();
        return application == null || !AdCoreConfig.isInitAllowed(application);
    }
}
