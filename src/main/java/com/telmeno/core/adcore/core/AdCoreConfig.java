/*
 * Static holder for the ad core's global state: the application and the init parameters set by
 * init, plus getters that derive values from them. Most getters return null or false until init
 * has run. getInstance instead hands out a production default, so requests can still go out.
 * getApplication falls back to Utils.getApp when init never ran.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.services.IAliLoginService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.StatisticsEventBuilder;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONObject;

import unnamed.AppLogger;

/**
 * 广告核心的全局状态：应用上下文、初始化参数（{@link AdCoreParams}）以及由参数得出的各项配置
 */
public final class AdCoreConfig {

    private static final String TAG = "AdCoreConfig";

    private static Application application;

    private static AdCoreParams params;

    /** 未初始化时的默认参数（正式环境） */
    private static final AdCoreParams DEFAULT_PARAMS = AdCoreParams.builder().build();

    private AdCoreConfig() {
    }

    /**
     * 初始化广告核心，应用启动时调用一次
     */
    public static synchronized void init(Application app, AdCoreParams adCoreParams) {
        // adCoreParams must be non-null, because its statistics class is read right after these
        // assignments.
        application = app;
        params = adCoreParams;
        ThirdPartyStatistics.getInstance().setDelegateClass(adCoreParams.getThirdPartyStatisticsClass());
        // The first call creates the source registry; later calls swap in these params, so calling
        // init again updates the params the registry hands out.
        AdSourceManager.getInstance(adCoreParams);
    }

    /**
     * 检查广告核心是否已初始化，未初始化只记录日志
     */
    public static void checkInit() {
        if (params == null) {
            AppLogger.warn(TAG, "ad core used before AdCoreConfig.init");
        }
    }

    /**
     * 内容等模块能否初始化：广告核心已初始化
     */
    public static boolean isInitAllowed(Application app) {
        // app is only null-checked; it is not compared with the stored application.
        return app != null && params != null;
    }

    /** 使用初始化参数的主模式 */
    public static boolean isPrimaryModeAvailable() {
        return params != null;
    }

    /** 只有应用上下文、没有初始化参数 */
    public static boolean isSecondaryModeAvailable() {
        // Also true once getApplication has filled application from Utils.getApp, even if init
        // never ran.
        return application != null;
    }

    public static AdCoreParams getParams() {
        return params;
    }

    /** 未初始化时给出默认参数，广告请求仍可发出 */
    public static AdCoreParams getInstance() {
        // DEFAULT_PARAMS is one shared instance with production net mode and debug off;
        // setDeviceId never writes to it.
        return params != null ? params : DEFAULT_PARAMS;
    }

    public static AdCoreParams get() {
        return params;
    }

    public static AdCoreParams getConfigParams() {
        return params;
    }

    public static Application getApplication() {
        if (application == null) {
            // The looked-up application is stored, so later calls and isSecondaryModeAvailable see
            // it.
            application = com.blankj.utilcode.util.Utils.getApp();
        }
        return application;
    }

    public static Context getContext() {
        return getApplication();
    }

    public static boolean isDebug() {
        return params != null && params.isDebug();
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    public static String getProductId() {
        return params == null ? null : params.getProductId();
    }

    public static String getAppId() {
        return params == null ? null : params.getAppId();
    }

    public static String getAppKey() {
        return params == null ? null : params.getAppKey();
    }

    public static String getDefaultAppKey() {
        return params == null ? null : params.getDefaultAppKey();
    }

    public static String getChannelId() {
        return params == null ? null : params.getCurrentChannel();
    }

    public static String getWithdrawUrl() {
        return params == null ? null : params.getWithdrawUrl();
    }

    /**
     * 服务端分配的设备 ID
     */
    public static void setDeviceId(String deviceId) {
        // Before init the id is dropped, not kept for later.
        if (params != null) {
            params.setDeviceId(deviceId);
        }
    }

    public static void setPendingUrl(String url) {
    }

    /**
     * 上报一个统计事件
     */
    public static void trackEvent(String eventName, JSONObject properties) {
        // Uses getApplication as the context, so it works before init if Utils.getApp can supply
        // one.
        StatisticsEventBuilder.getInstance(getApplication()).track(eventName, properties);
    }

    /**
     * 发送一条统计事件
     */
    public static void send(Context context, StatisticsEventBuilder.Event event) {
        if (event != null) {
            event.send(context);
        }
    }

    /**
     * 微信授权登录，由应用在初始化参数里提供
     */
    public static void authorizeWx(Context context, IWxCallback callback) {
        AdCoreParams.WxAuthorizer authorizer = params == null ? null : params.getWxAuthorizer();
        // Without an authorizer the call only logs, and the callback is never invoked, so a caller
        // waiting on it gets no answer.
        if (authorizer == null) {
            AppLogger.warn(TAG, "no wx authorizer");
            return;
        }
        authorizer.authorize(context, callback);
    }

    /**
     * 支付宝授权登录
     */
    public static void authorizeAli(Activity activity, IAliCallback callback) {
        ServiceLocator.getService(IAliLoginService.class).callAliLoginAuthorize(activity, callback);
    }
}
