/*
 * Holds one lazily built AdCoreParams for the ad SDK, put together from AppConfig constants, the
 * network environment, device and channel data, and the AdSdkConfig passed in. Two callbacks are
 * wired into the builder as lambdas: one flushes pending events through the event provider, and
 * one supplies common request parameters whose privacy flag comes from the device-activation
 * state. AdStatistics is registered as the third-party statistics class. buildLogConfigs maps the
 * enabled switches of a LogConfigBean to LogConfigE values.
 */
package com.syvetor.syhsdk;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.AdSdkConfig;
import com.syvetor.basis.componentprovider.syh.bean.LogConfigBean;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.deviceActivate.f;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.BlockListChecker;
import unnamed.ChannelReader2;
import unnamed.NatureChannelChecker;

public class AdSdkManager {

    /**
     * Reading Holder.INSTANCE here makes the JVM initialize Holder while it initializes this
     * class, so exactly one instance is created, under the JVM's class-initialization lock.
     */
    private static final AdSdkManager INSTANCE = Holder.INSTANCE;

    /**
     * Null until the first buildAdCore call; the shown code never resets it, so the built
     * parameters are kept for as long as the singleton lives.
     */
    private AdCoreParams adCore;

    private AdSdkManager() {
    }

    private static class Holder {
        private static final AdSdkManager INSTANCE = new AdSdkManager();
    }

    static public AdSdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only the first call reads adSdkConfig; later calls return the cached object unchanged even
     * when given a different config, so any config change must happen before that first call.
     */
    public AdCoreParams buildAdCore(AdSdkConfig adSdkConfig) {
        // 首次调用时组装广告 SDK 参数，之后复用
        if (adCore == null) {
            // netMode maps the environment: test gives 0, pre-release gives 2, and anything else
            // gives 1. For example, a pre-release environment fails the test check, takes the
            // second branch and yields 2. The debug flag and logToFile both follow
            // DebugUtils.isDebug(), and locationAllowed is fixed to false.
            adCore = AdCoreParams.builder()
                    .debug(DebugUtils.isDebug())
                    .netMode(NetUtils.isTestEnvironment() ? 0 : NetUtils.isPreEnvironment() ? 2 : 1)
                    .cloudControlHost(AppConfig.CLOUD_CONTROL_API)
                    .channel(AppConfig.CHANNEL)
                    .legacyHost(AppConfig.LEGACY_CONTROL_API)
                    .legacyBackupHost(AppConfig.LEGACY_CONTROL_API)
                    .controlHost(AppConfig.CONTROL_API)
                    .webHost(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .dataReportHost(AppConfig.DATA_REPORT_API)
                    .currentChannel(ChannelReader2.getChannel(AppContext.getContext()))
                    .appId(AppConfig.APP_ID)
                    .appVersion(AppConfig.APP_VERSION)
                    .appName(AppConfig.APP_NAME)
                    .appLabel(AppContext.getContext().getResources().getString(R.string.app_name))
                    .withdrawUrl("")
                    .eventFlusher(() -> {
                        // Deferred: the flush runs only when whoever holds the built params
                        // invokes this lambda, not while the builder chain runs.
                        flushPendingEvents();
                    })
                    .appKeyId(AppConfig.WEATHER_APP_ID)
                    .appKey(AppConfig.WEATHER_APP_KEY)
                    .productId(AppConfig.PRODUCT_ID)
                    .requestParamsProvider(() -> buildRequestParams())
                    .wxAuthorizer(null)
                    .notificationTitle(AppContext.getContext().getResources().getString(R.string.app_name))
                    .locationAllowed(false)
                    .adPlatformKey(1, AppConfig.AD_PLATFORM_KEY_1)
                    .adPlatformKey(2, AppConfig.AD_PLATFORM_KEY_2)
                    .adPlatformKey(3, AppConfig.AD_PLATFORM_KEY_3)
                    .adPlatformKey(4, AppConfig.AD_PLATFORM_KEY_4)
                    .adPlatformKey(5, AppConfig.AD_PLATFORM_KEY_5)
                    .adPlatformKey(6, AppConfig.AD_PLATFORM_KEY_6)
                    .adPlatformKey(7, AppConfig.AD_PLATFORM_KEY_7)
                    .adPlatformKey(8, AppConfig.AD_PLATFORM_KEY_8)
                    .adPlatformKey(9, AppConfig.AD_PLATFORM_KEY_9)
                    .adPlatformKey(10, AppConfig.AD_PLATFORM_KEY_10)
                    .adPlatformKey(11, AppConfig.AD_PLATFORM_KEY_11)
                    .adPlatformKey(12, AppConfig.AD_PLATFORM_KEY_12)
                    .adPlatformKey(13, AppConfig.AD_PLATFORM_KEY_13)
                    .adPlatformKey(14, AppConfig.AD_PLATFORM_KEY_14)
                    .adPlatformKey(15, AppConfig.AD_PLATFORM_KEY_15)
                    .adPlatformKey(16, AppConfig.AD_PLATFORM_KEY_16)
                    .metaAppId(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .adPlatformKey(17, AppConfig.AD_PLATFORM_KEY_17)
                    .defaultAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .appName(adSdkConfig.appName)
                    .oaid(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .logToFile(DebugUtils.isDebug())
                    .installTrackEnabled(true)
                    .thirdPartyStatisticsClass(AdStatistics.class)
                    .deviceId(DeviceInfo.getDeviceId())
                    .standalone(DeviceInfo.isStandalone() ? 1 : 0)
                    .appType(0)
                    .deviceInfo(DeviceInfo.getDeviceInfo())
                    .prejudgeNatureListener(new NatureChannelChecker())
                    .customChannel(adSdkConfig.builtinChannel)
                    .blockLabel(BlockListChecker.getMappedLabel(AppContext.getContext()))
                    .blocked(BlockListChecker.isBlocked(AppContext.getContext()))
                    .defaultBlockLabel(BlockListChecker.getDefaultLabel())
                    .build();
        }
        return adCore;
    }

    /**
     * It is static, so the lambda needs no reference to the manager; it delegates to whatever
     * event provider the setting component provider returns at call time.
     */
    private static void flushPendingEvents() {
        ComponentProvider.SettingComponentProvider.getInstance().getEventProvider().flush();
    }

    /**
     * The third argument is the negation of the privacy-agreed state, so it stays true until the
     * user agrees. Because the builder receives a provider, this is evaluated again on each call
     * instead of being fixed at build time.
     */
    private static JSONObject buildRequestParams() {
        return NetUtils.getCommonParams(AppContext.getContext(), false, !f.getInstance().isPrivacyAgreed());
    }

    /**
     * Each enabled switch adds one LogConfigE in a fixed order; with nothing enabled the result is
     * an empty array, never null.
     */
    private LogConfigE[] buildLogConfigs(LogConfigBean logConfig) {
        List<LogConfigE> list = new ArrayList<>();
        if (logConfig.isUserTagEnabled()) {
            list.add(LogConfigE.USER_TAG);
        }
        if (logConfig.isAdStatUploadEnabled()) {
            list.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        }
        if (logConfig.isAdStatistLogEnabled()) {
            list.add(LogConfigE.AD_STATIST_LOG);
        }
        if (logConfig.isRecordAdShowCountEnabled()) {
            list.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        }
        if (logConfig.isAdLoadEnabled()) {
            list.add(LogConfigE.AD_LOAD);
        }
        if (logConfig.isHighEcpmEnabled()) {
            list.add(LogConfigE.HIGH_ECPM);
        }
        if (logConfig.isNetRequestEnabled()) {
            list.add(LogConfigE.NET_REQUEST);
        }
        if (logConfig.isInnerSensorsDataEnabled()) {
            list.add(LogConfigE.INNER_SENSORS_DATA);
        }
        if (logConfig.isWindControlEnabled()) {
            list.add(LogConfigE.WIND_CONTROL);
        }
        if (logConfig.isBehaviorEnabled()) {
            list.add(LogConfigE.BEHAVIOR);
        }
        if (logConfig.isAdSourceEnabled()) {
            list.add(LogConfigE.AD_SOURCE);
        }
        if (logConfig.isPushEnabled()) {
            list.add(LogConfigE.PUSH);
        }
        if (logConfig.isAdLoaderInterceptEnabled()) {
            list.add(LogConfigE.AD_LOADER_INTERCEPT);
        }
        return list.toArray(new LogConfigE[0]);
    }

}
