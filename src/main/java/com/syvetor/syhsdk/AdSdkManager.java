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
import com.telmeno.core.adcore.core.c;
import com.telmeno.core.adcore.core.h;
import com.telmeno.core.adcore.core.i;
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

    private static final AdSdkManager INSTANCE = Holder.INSTANCE;

    private h adCore;

    private AdSdkManager() {
    }

    private static class Holder {
        private static final AdSdkManager INSTANCE = new AdSdkManager();
    }

    static public AdSdkManager getInstance() {
        return INSTANCE;
    }

    public h buildAdCore(AdSdkConfig adSdkConfig) {
        // 首次调用时组装广告 SDK 参数，之后复用
        if (adCore == null) {
            adCore = h.H()
                    .a(DebugUtils.isDebug())
                    .a(NetUtils.isTestEnvironment() ? 0 : NetUtils.isPreEnvironment() ? 2 : 1)
                    .a(AppConfig.CLOUD_CONTROL_API)
                    .b(AppConfig.CHANNEL)
                    .c(AppConfig.LEGACY_CONTROL_API)
                    .d(AppConfig.LEGACY_CONTROL_API)
                    .O(AppConfig.CONTROL_API)
                    .ag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .m(AppConfig.DATA_REPORT_API)
                    .p(ChannelReader2.getChannel(AppContext.getContext()))
                    .u(AppConfig.APP_ID)
                    .b(AppConfig.APP_VERSION)
                    .c(AppConfig.APP_NAME)
                    .s(AppContext.getContext().getResources().getString(R.string.app_name))
                    .r("")
                    .a((i.a) () -> {
                        flushPendingEvents();
                    })
                    .g(AppConfig.WEATHER_APP_ID)
                    .h(AppConfig.WEATHER_APP_KEY)
                    .v(AppConfig.PRODUCT_ID)
                    .a((c) () -> buildRequestParams())
                    .a((com.telmeno.core.adcore.core.b) null)
                    .af(AppContext.getContext().getResources().getString(R.string.app_name))
                    .k(false)
                    .E(AppConfig.AD_PLATFORM_KEY_1)
                    .A(AppConfig.AD_PLATFORM_KEY_2)
                    .B(AppConfig.AD_PLATFORM_KEY_3)
                    .F(AppConfig.AD_PLATFORM_KEY_4)
                    .j(AppConfig.AD_PLATFORM_KEY_5)
                    .k(AppConfig.AD_PLATFORM_KEY_6)
                    .l(AppConfig.AD_PLATFORM_KEY_7)
                    .I(AppConfig.AD_PLATFORM_KEY_8)
                    .J(AppConfig.AD_PLATFORM_KEY_9)
                    .K(AppConfig.AD_PLATFORM_KEY_10)
                    .N(AppConfig.AD_PLATFORM_KEY_11)
                    .M(AppConfig.AD_PLATFORM_KEY_12)
                    .ae(AppConfig.AD_PLATFORM_KEY_13)
                    .ad(AppConfig.AD_PLATFORM_KEY_14)
                    .C(AppConfig.AD_PLATFORM_KEY_15)
                    .f(AppConfig.AD_PLATFORM_KEY_16)
                    .Q(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .R(AppConfig.AD_PLATFORM_KEY_17)
                    .t(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .c(adSdkConfig.appName)
                    .z(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .l(DebugUtils.isDebug())
                    .b(true)
                    .a(AdStatistics.class)
                    .n(DeviceInfo.getDeviceId())
                    .f(DeviceInfo.isStandalone() ? 1 : 0)
                    .g(0)
                    .a(DeviceInfo.getDeviceInfo())
                    .a(new NatureChannelChecker())
                    .q(adSdkConfig.builtinChannel)
                    .X(BlockListChecker.getMappedLabel(AppContext.getContext()))
                    .d(BlockListChecker.isBlocked(AppContext.getContext()))
                    .W(BlockListChecker.getDefaultLabel())
                    .a();
        }
        return adCore;
    }

    private static void flushPendingEvents() {
        ComponentProvider.SettingComponentProvider.getInstance().getEventProvider().flush();
    }

    private static JSONObject buildRequestParams() {
        return NetUtils.getCommonParams(AppContext.getContext(), false, !f.a().c());
    }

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
