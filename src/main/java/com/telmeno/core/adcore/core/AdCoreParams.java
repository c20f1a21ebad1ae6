/*
 * Holds what the ad core needs from the host app: service environment and hosts, channels, app
 * identity and keys, ad platform keys, device data, and app-supplied hooks for request params and
 * WeChat login. Builder writes straight into one instance and build returns that same instance,
 * which AdCoreConfig.init then stores. After that only the package-private setDeviceId changes a
 * value. Readers use the getters, some of which derive values, such as getCustomChannel and
 * getStatisticsParam.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.text.TextUtils;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

import unnamed.PrejudgeNatureListener;

/**
 * 广告核心的初始化参数：服务地址、渠道、应用信息、各广告平台的 key、设备信息和应用提供的回调。
 * 由 {@link Builder} 组装（见 AdSdkManager.buildAdCore），初始化时交给 {@link AdCoreConfig#init}。
 */
public class AdCoreParams {

    /** 服务环境：测试 */
    public static final int NET_MODE_TEST = 0;
    /** 服务环境：正式 */
    public static final int NET_MODE_PRODUCTION = 1;
    /** 服务环境：预发布 */
    public static final int NET_MODE_PRE = 2;

    /**
     * Off by default; isDebug and isDebugMode both report this one flag.
     */
    private boolean debug;
    /**
     * Production is the default, so a builder that never calls netMode, and AdCoreConfig's default
     * params, target production.
     */
    private int netMode = NET_MODE_PRODUCTION;
    private String cloudControlHost;
    private String channel;
    private String legacyHost;
    private String legacyBackupHost;
    private String controlHost;
    private String webHost;
    private String dataReportHost;
    /**
     * Reported in statistics, and the fallback for getCustomChannel when no custom channel is set.
     */
    private String currentChannel;
    private String appId;
    private String appVersion;
    private String appName;
    private String appLabel;
    private String withdrawUrl;
    private EventFlusher eventFlusher;
    private String appKeyId;
    private String appKey;
    private String productId;
    private RequestParamsProvider requestParamsProvider;
    private WxAuthorizer wxAuthorizer;
    private String notificationTitle;
    private boolean locationAllowed;
    /** 各广告平台的 key，按 AppConfig.AD_PLATFORM_KEY_1..17 的序号 */
    private final String[] adPlatformKeys = new String[18];
    private String metaAppId;
    private String defaultAppKey;
    private String oaid;
    private boolean logToFile;
    private boolean installTrackEnabled;
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    /**
     * Set by the builder and later replaceable through AdCoreConfig.setDeviceId once the server
     * assigns an id.
     */
    private String deviceId;
    /**
     * Copied as an int into getStatisticsParam; the builder documents 1 as the standalone build.
     */
    private int standalone;
    private int appType;
    private Object deviceInfo;
    private PrejudgeNatureListener prejudgeNatureListener;
    /**
     * A null or empty value makes getCustomChannel fall back to currentChannel.
     */
    private String customChannel;
    private String blockLabel;
    private boolean blocked;
    private String defaultBlockLabel;
    private boolean openIdDisabled;
    private String openIdKey;
    private Class<? extends Activity> launchActivity;
    private Class<? extends Activity> homeActivityClass;
    private Class<?> runnableFilterClass;

    public static Builder builder() {
        return new Builder();
    }

    public boolean isDebug() {
        return debug;
    }

    /** 调试模式（日志、调试信息） */
    public boolean isDebugMode() {
        return debug;
    }

    /** 是否使用测试服务 */
    public boolean isTestMode() {
        // Only NET_MODE_TEST counts; production and pre-release both return false.
        return netMode == NET_MODE_TEST;
    }

    public String getCurrentChannel() {
        return currentChannel;
    }

    public String getAppId() {
        return appId;
    }

    public String getWithdrawUrl() {
        return withdrawUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getProductId() {
        return productId;
    }

    /** 应用的公共请求参数，没有提供时为 null */
    public JSONObject getRequestParam() {
        // Without a provider this is null, so callers must handle a missing result.
        return requestParamsProvider == null ? null : requestParamsProvider.getRequestParams();
    }

    public WxAuthorizer getWxAuthorizer() {
        return wxAuthorizer;
    }

    public boolean isLocationAllowed() {
        return locationAllowed;
    }

    public String getDefaultAppKey() {
        return defaultAppKey;
    }

    public String getOaid() {
        return oaid;
    }

    public boolean isLogToFileEnabled() {
        return logToFile;
    }

    public boolean isInstallTrackEnabled() {
        return installTrackEnabled;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return thirdPartyStatisticsClass;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Package-private, so after build only code in this package, such as AdCoreConfig.setDeviceId,
     * can change the id.
     */
    void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /** 安装包内置的渠道，没有时用当前渠道 */
    public String getCustomChannel() {
        // TextUtils.isEmpty treats null and empty alike. With currentChannel "c1", a customChannel
        // of "" gives "c1", while "c2" gives "c2".
        return TextUtils.isEmpty(customChannel) ? currentChannel : customChannel;
    }

    public boolean isOpenIdDisabled() {
        return openIdDisabled;
    }

    public String getOpenIdKey() {
        return openIdKey;
    }

    public Class<? extends Activity> getLaunchActivity() {
        return launchActivity;
    }

    public Class<? extends Activity> getHomeActivityClass() {
        return homeActivityClass;
    }

    public Class<?> getRunnableFilterClass() {
        return runnableFilterClass;
    }

    /** 广告统计事件附带的参数 */
    public JSONObject getStatisticsParam() {
        // A new object is built on each call, so a caller may add fields without affecting others.
        JSONObject object = new JSONObject();
        try {
            // Android's JSONObject.put removes the key for a null value. A missing channel,
            // product id or version is therefore left out rather than sent as null, while
            // standalone, an int, is always present.
            object.put("channel", currentChannel);
            object.put("custom_channel", getCustomChannel());
            object.put("product_id", productId);
            object.put("app_version", appVersion);
            object.put("standalone", standalone);
        } catch (Exception e) {
            // values are plain, nothing to recover
        }
        return object;
    }

    /**
     * 应用要求立即上报积压的统计事件
     */
    public interface EventFlusher {
        void flush();
    }

    /**
     * 应用提供的公共请求参数
     */
    public interface RequestParamsProvider {
        JSONObject getRequestParams();
    }

    /**
     * 应用提供的微信授权登录
     */
    public interface WxAuthorizer {
        /**
         * AdCoreConfig.authorizeWx calls this with its caller's context and callback.
         */
        void authorize(android.content.Context context, com.telmeno.core.base.beans.wx.IWxCallback callback);
    }

    /**
     * 组装 {@link AdCoreParams}，各方法返回自身以便链式调用，{@link #build()} 结束
     */
    public static class Builder {

        /**
         * The single instance every setter writes into. Because build returns it directly, calls
         * on the builder after build still change the returned params, and building twice gives
         * the same object.
         */
        private final AdCoreParams p = new AdCoreParams();

        public Builder debug(boolean debug) {
            p.debug = debug;
            return this;
        }

        /** {@link #NET_MODE_TEST}、{@link #NET_MODE_PRODUCTION} 或 {@link #NET_MODE_PRE} */
        public Builder netMode(int netMode) {
            // No range check: any int is stored, and values other than the three constants simply
            // make isTestMode false.
            p.netMode = netMode;
            return this;
        }

        public Builder cloudControlHost(String host) {
            p.cloudControlHost = host;
            return this;
        }

        public Builder channel(String channel) {
            p.channel = channel;
            return this;
        }

        public Builder legacyHost(String host) {
            p.legacyHost = host;
            return this;
        }

        public Builder legacyBackupHost(String host) {
            p.legacyBackupHost = host;
            return this;
        }

        public Builder controlHost(String host) {
            p.controlHost = host;
            return this;
        }

        public Builder webHost(String host) {
            p.webHost = host;
            return this;
        }

        public Builder dataReportHost(String host) {
            p.dataReportHost = host;
            return this;
        }

        /** 从安装包读出的当前渠道 */
        public Builder currentChannel(String channel) {
            p.currentChannel = channel;
            return this;
        }

        public Builder appId(String appId) {
            p.appId = appId;
            return this;
        }

        public Builder appVersion(String version) {
            p.appVersion = version;
            return this;
        }

        public Builder appName(String appName) {
            p.appName = appName;
            return this;
        }

        /** 应用显示的名称 */
        public Builder appLabel(String label) {
            p.appLabel = label;
            return this;
        }

        public Builder withdrawUrl(String url) {
            p.withdrawUrl = url;
            return this;
        }

        public Builder eventFlusher(EventFlusher flusher) {
            p.eventFlusher = flusher;
            return this;
        }

        public Builder appKeyId(String id) {
            p.appKeyId = id;
            return this;
        }

        public Builder appKey(String key) {
            p.appKey = key;
            return this;
        }

        public Builder productId(String productId) {
            p.productId = productId;
            return this;
        }

        /**
         * The provider is asked again on every getRequestParam call, so it can return fresh values
         * each time.
         */
        public Builder requestParamsProvider(RequestParamsProvider provider) {
            p.requestParamsProvider = provider;
            return this;
        }

        /**
         * Without one, AdCoreConfig.authorizeWx only logs and returns.
         */
        public Builder wxAuthorizer(WxAuthorizer authorizer) {
            p.wxAuthorizer = authorizer;
            return this;
        }

        /** 下载通知的标题 */
        public Builder notificationTitle(String title) {
            p.notificationTitle = title;
            return this;
        }

        public Builder locationAllowed(boolean allowed) {
            p.locationAllowed = allowed;
            return this;
        }

        /**
         * 一个广告平台的 key
         *
         * @param index 1..17，对应 AppConfig.AD_PLATFORM_KEY_n
         */
        public Builder adPlatformKey(int index, String key) {
            // Writes straight into the 18-slot array. Indexes 1..17 fill the documented slots, 0
            // is also accepted, and anything outside 0..17 throws ArrayIndexOutOfBoundsException.
            p.adPlatformKeys[index] = key;
            return this;
        }

        /** 安装包 meta-data 中的应用 ID */
        public Builder metaAppId(String id) {
            p.metaAppId = id;
            return this;
        }

        public Builder defaultAppKey(String key) {
            p.defaultAppKey = key;
            return this;
        }

        public Builder oaid(String oaid) {
            p.oaid = oaid;
            return this;
        }

        public Builder logToFile(boolean enabled) {
            p.logToFile = enabled;
            return this;
        }

        public Builder installTrackEnabled(boolean enabled) {
            p.installTrackEnabled = enabled;
            return this;
        }

        /**
         * AdCoreConfig.init hands this class to ThirdPartyStatistics as its delegate.
         */
        public Builder thirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> cls) {
            p.thirdPartyStatisticsClass = cls;
            return this;
        }

        public Builder deviceId(String deviceId) {
            // Only an initial value; AdCoreConfig.setDeviceId can replace it after init.
            p.deviceId = deviceId;
            return this;
        }

        /** 1 为单机版 */
        public Builder standalone(int standalone) {
            p.standalone = standalone;
            return this;
        }

        public Builder appType(int type) {
            p.appType = type;
            return this;
        }

        public Builder deviceInfo(Object deviceInfo) {
            p.deviceInfo = deviceInfo;
            return this;
        }

        public Builder prejudgeNatureListener(PrejudgeNatureListener listener) {
            p.prejudgeNatureListener = listener;
            return this;
        }

        /**
         * Leave null or empty to have getCustomChannel use the current channel.
         */
        public Builder customChannel(String channel) {
            p.customChannel = channel;
            return this;
        }

        public Builder blockLabel(String label) {
            p.blockLabel = label;
            return this;
        }

        public Builder blocked(boolean blocked) {
            p.blocked = blocked;
            return this;
        }

        public Builder defaultBlockLabel(String label) {
            p.defaultBlockLabel = label;
            return this;
        }

        /**
         * No validation: unset fields stay null, false or 0, except netMode, which stays
         * production.
         */
        public AdCoreParams build() {
            return p;
        }
    }
}
