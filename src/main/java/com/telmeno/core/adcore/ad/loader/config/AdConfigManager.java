/*
 * Fetches ad configuration through a VipGiftApi loader and delivers it to callers through
 * callbacks. A lazily created singleton owns the loader. Creating it fires a global-config request
 * whose result is saved to AdConfigCache, and the static getters read that cache back. Position
 * config requests go through loadPositionConfig. Its success path may swap in a cached config when
 * the response asks for the previous strategy, and its error path falls back to a cached config
 * before reporting an error. Before delivery, position-level fields are copied into every ad and
 * bid item. The other load methods parse the response with fastjson and pass a bean or a failure
 * to a RequestCallback.
 */
package com.telmeno.core.adcore.ad.loader.config;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.EcpmConfig;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.PreLoadBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.RequestCallback;
import com.telmeno.core.base.net.StarbabaServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdConfigCache;
import unnamed.AdPositionCallback;
import unnamed.AppLogger;
import unnamed.VipGiftApi;

/**
 * Process-wide singleton. Obtain it through getInstance, because the private constructor also
 * starts a network request.
 */
public class AdConfigManager {
    /**
     * Log tag used when the global config request made during construction fails.
     */
    private static final String tag= StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds the application context rather than the caller's context, so the singleton does not
     * keep a short-lived component reachable.
     */
    private Context context;
    /**
     * Issues every remote request made by this class. It is created once in the constructor and
     * shared by all load methods.
     */
    private VipGiftApi configLoader;
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile AdConfigManager instance;
    /**
     * The order matters: the context must be set before VipGiftApi is built from it, and the
     * loader must exist before refreshGlobalConfig uses it.
     */
    private AdConfigManager(Context context) {
        this.context = context.getApplicationContext();
        configLoader = new VipGiftApi(this.context);
        checkStartupTime();
        refreshGlobalConfig();
    }

    // Elapsed-time trace; the threshold is never reached in practice.
    private void checkStartupTime() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked locking, so the argument is only used on the call that creates the instance
     * and is ignored afterwards. If the constructor throws, the Throwable is rethrown and instance
     * stays null, so the next call tries to construct again.
     */
    public static AdConfigManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (AdConfigManager.class) {
                    if (instance == null) {
                        instance = new AdConfigManager(context);
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733998112L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        AdConfigManager result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    /**
     * Uses AdCoreConfig's context. That context must be non-null when this call creates the
     * instance, because the constructor calls getApplicationContext on it.
     */
    public static AdConfigManager getInstance() {
        return getInstance(AdCoreConfig.getContext());
    }

    /**
     * 缓存的全局配置，没有时为空配置
     */
    private static GlobalConfigBean globalConfig() {
        // Nothing is held in a field here; every getter asks AdConfigCache again.
        GlobalConfigBean config = AdConfigCache.loadGlobalConfig();
        // Falls back to a fresh bean when nothing is cached, for example before the first global
        // request succeeds. Callers then see that bean's default field values instead of a null
        // bean.
        return config == null ? new GlobalConfigBean() : config;
    }

    /**
     * 请求全局配置并缓存（首次使用时）
     */
    private void refreshGlobalConfig() {
        // Success replaces the cached global config. Failure only logs the message, so whatever
        // was cached before stays in effect.
        loadGlobalConfig(new RequestCallback<GlobalConfigBean>() {
            @Override
            public void onSuccess(GlobalConfigBean bean) {
                AdConfigCache.saveGlobalConfig(bean);
            }

            @Override
            public void onFail(String msg) {
                AppLogger.warn(tag, msg);
            }
        });
    }

    /**
     * These static getters need no instance. They reflect server values only once a global config
     * has been saved, and until then they return GlobalConfigBean defaults.
     */
    public static boolean isSharePoolEnabled() {
        return globalConfig().sharePoolEnabled;
    }

    public static Double getSharePoolEcpmThreshold() {
        return globalConfig().sharePoolEcpmThreshold;
    }

    public static boolean isShareOpen() {
        return globalConfig().shareOpen;
    }

    public static Double getShareRatio() {
        return globalConfig().shareRatio;
    }

    /**
     * 随统计上报的配置参数
     */
    public JSONObject getConfigParam() {
        // A null map gives an empty JSONObject. Otherwise the map's entries are wrapped in a new
        // JSONObject; for example, a map {a=1} becomes {"a":1}.
        java.util.Map<String, Object> configs = globalConfig().configs;
        return configs == null ? new JSONObject() : new JSONObject(configs);
    }

    public boolean isCsjPrimeRitEnabled() {
        return globalConfig().csjPrimeRitEnabled;
    }

    /**
     * Reads the same cached global config as the static getters, even though it is an instance
     * method.
     */
    public int getBiddingMode() {
        return globalConfig().biddingMode;
    }

    /**
     * Decides what the callback receives. A null callback means nothing happens. A null config
     * reports error -1. An empty config is delivered untouched only if it has a strategy id, and
     * otherwise reports error -1. For example, isEmpty true with stgId "" gives TextUtils.isEmpty
     * true, so onError(-1) follows. Any other config has its items filled and is delivered. A
     * non-null callback gets exactly one call.
     */
    private void dispatchConfig(String prodPosId, String adPosId, AdPositionCallback callback, PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        if (callback == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998112L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (positionConfig == null) {
            callback.onError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998112L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (positionConfig.isEmpty()) {
            if (!TextUtils.isEmpty(positionConfig.getStgId())) {

                callback.onPositionConfig(positionConfig);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733998112L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            callback.onError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998112L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Both item lists are filled before onPositionConfig, so the consumer never sees items
        // without their position fields.
        this.applyConfigItems(prodPosId, adPosId, positionConfig, positionConfig.getAdConfig());
        this.applyConfigItems(prodPosId, adPosId, positionConfig, positionConfig.getBidConfigs());
        callback.onPositionConfig(positionConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Mutates each item in place, overwriting any values it already had with the position's values
     * and the two ids given. A null list is skipped and an empty list changes nothing. prodPosId
     * may be null, as in the high-eCPM path.
     */
    private void applyConfigItems(String prodPosId, String adPosId, PositionConfigBean positionConfig, ArrayList<PositionConfigBean.PositionConfigItem> items) {
        long startTime = System.currentTimeMillis();
        if (items == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998112L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (PositionConfigBean.PositionConfigItem item : items) {
            item.setVAdPosId(positionConfig.getVAdPosId());
            item.setVadPosName(positionConfig.getVadPosName());
            item.setAdProductID(prodPosId);
            item.setAdPositionID(adPosId);
            item.setStgId(positionConfig.getStgId());
            item.setStgName(positionConfig.getStgName());
            item.setCrowdId(positionConfig.getCrowdId());
            item.setModuleId(positionConfig.getModuleId());
            item.setModuleName(positionConfig.getModuleName());
            item.setCpAdPosId(positionConfig.getCpAdPosId());
            item.setAdPosName(positionConfig.getAdPosName());
            item.setAdPositionType(positionConfig.getAdPositionType());
            item.setAdPositionTypeName(positionConfig.getAdPositionTypeName());
            // The position's show limit is stored under the item's max-show-count field; the names
            // differ.
            item.setMaxShowCount(positionConfig.getShowLimit());
            item.setEcpmLimit(positionConfig.getEcpmLimit());
            item.setMuted(positionConfig.getMuted());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Asynchronous. adPosId is both the request key and the key for AdConfigCache reads and
     * writes. The callback may be null; then the result is only used to update the cache.
     */
    public void loadPositionConfig(String prodPosId, String adPosId, AdPositionCallback callback) {
        long startTime = System.currentTimeMillis();
        // The handlers take adPosId before prodPosId, while dispatchConfig and applyConfigItems
        // take prodPosId first. Keep the argument order straight when editing.
        this.configLoader.requestWithData(adPosId, object -> this.handleConfigResponse(adPosId, prodPosId, callback, object), error -> this.handleConfigError(adPosId, prodPosId, callback, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A fresh response is marked as not coming from local cache. If it asks for the previous
     * strategy and a cached config exists for adPosId, the cached one is delivered instead. A null
     * response reaches dispatchConfig as null and ends in onError(-1).
     */
    private void handleConfigResponse(String adPosId, String prodPosId, AdPositionCallback callback, JSONObject response) {
        long startTime = System.currentTimeMillis();
        PositionConfigBean cachedConfig = null;
        PositionConfigBean responseConfig;
        if (response != null) {
            responseConfig = JSON.parseObject(response.toString(), PositionConfigBean.class);
            responseConfig.setLocalCacheConfig(false);
            if (responseConfig.isUsePreStg()) {
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adPosId);
                // Only read when the response asks for the previous strategy. A cache miss leaves
                // cachedConfig null, so the fresh response is used.
                cachedConfig = AdConfigCache.loadPositionConfig(adPosId);
                if (cachedConfig != null && AdCoreConfig.isDebug()) {
                    AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(cachedConfig));
                }
            }
        } else {
            responseConfig = null;
        }
        // Example: when usePreStg is true and the cache has a config, the cached config is
        // delivered. When usePreStg is true and the cache is empty, the response is delivered.
        this.dispatchConfig(prodPosId, adPosId, callback, cachedConfig == null ? responseConfig : cachedConfig);
        // Caching runs after dispatch, so the stored object already has its items filled by
        // applyConfigItems. When usePreStg is true the response is never stored, which leaves the
        // earlier cached copy in place.
        if (responseConfig != null && !responseConfig.isUsePreStg()) {
            AdConfigCache.cachePositionConfig(adPosId, responseConfig);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A network or parse failure first falls back to the config cached for adPosId. That config is
     * flagged as local and goes through the normal dispatch, so a null callback is tolerated there
     * too. Only when nothing is cached is an error built and reported.
     */
    private void handleConfigError(String adPosId, String prodPosId, AdPositionCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        PositionConfigBean localCache = AdConfigCache.loadPositionConfig(adPosId);
        if (localCache != null) {
            localCache.setLocalCacheConfig(true);
            this.dispatchConfig(prodPosId, adPosId, callback, localCache);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998112L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The default code is -1, the same code dispatchConfig uses for a missing or empty config.
        int errorCode = -1;
        String message = error.getMessage();

        // A server-error response supplies its own error code, and its message gets a fixed
        // prefix.
        if (error instanceof StarbabaServerError) {
            message = StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
            errorCode = ((StarbabaServerError)error).getErrorCode();
        } else if (error instanceof ParseError) {
            StringBuilder sb = new StringBuilder();
            for (StackTraceElement element : error.getStackTrace()) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(element.toString());
            }
            message += sb.toString();
        }

        if (callback != null) {
            callback.onError(errorCode, message);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Asynchronous request for the list of product-to-position id mappings. Both failure paths
     * call onFail(null), so the listener must accept a null message.
     */
    public void loadProdPosMapping(final RequestCallback<List<AdProdID2PosAdIDBean>> listener) {
        long startTime = System.currentTimeMillis();
        this.configLoader.requestWithEmptyBody(object -> onProdPosMappingResponse(listener,object), error -> onProdPosMappingError(listener, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private static void onProdPosMappingResponse(RequestCallback<List<AdProdID2PosAdIDBean>> listener, JSONObject object) {
        long startTime = System.currentTimeMillis();
        // The mappings come from one fixed key in the response. Only a missing array is a failure;
        // an empty array parses to an empty list, which goes to onSuccess.
        JSONArray array = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (array == null) {
            listener.onFail(null);
        } else {
            List<AdProdID2PosAdIDBean> itemList = JSON.parseArray(array.toString(),AdProdID2PosAdIDBean.class);
            listener.onSuccess(itemList);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onProdPosMappingError(RequestCallback<List<AdProdID2PosAdIDBean>> listener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        // The Volley error's message is dropped here, unlike the other error handlers, which
        // forward getMessage().
        listener.onFail(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Asynchronous request for preload settings, delivered as a PreLoadBean.
     */
    public void loadPreLoadConfig(final RequestCallback<PreLoadBean> listener) {
        long startTime = System.currentTimeMillis();
        this.configLoader.requestWithDefaultBody(object -> onPreLoadResponse(listener,object), error -> onPreLoadError(listener, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private static void onPreLoadResponse(RequestCallback<PreLoadBean> listener, JSONObject object) {
        long startTime = System.currentTimeMillis();
        PreLoadBean bean = JSON.parseObject(object.toString(), PreLoadBean.class);
        // A null parse result becomes onFail with a fixed message instead of a null bean passed to
        // onSuccess.
        if (bean != null) {
            listener.onSuccess(bean);
        } else {
            listener.onFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private static void onPreLoadError(RequestCallback<PreLoadBean> listener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        listener.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Public, and also called by the constructor through refreshGlobalConfig. Results reach only
     * the listener; saving to the cache is done by that caller.
     */
    public void loadGlobalConfig(RequestCallback<GlobalConfigBean> listener) {
        long startTime = System.currentTimeMillis();
        this.configLoader.requestWithNullBody(object -> onGlobalConfigResponse(listener,object), error -> onGlobalConfigError(listener, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private static void onGlobalConfigResponse(RequestCallback<GlobalConfigBean> listener, JSONObject object) {
        long startTime = System.currentTimeMillis();
        // The parsed bean goes to onSuccess without a null check, unlike onPreLoadResponse.
        GlobalConfigBean bean = JSON.parseObject(object.toString(), GlobalConfigBean.class);
        listener.onSuccess(bean);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private static void onGlobalConfigError(RequestCallback<GlobalConfigBean> listener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        listener.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Same request-and-parse pattern, producing an AdLoaderConfigBean.
     */
    public void loadAdLoaderConfig(RequestCallback<AdLoaderConfigBean> listener) {
        long startTime = System.currentTimeMillis();
        this.configLoader.requestWithSignedBody(object -> onAdLoaderConfigResponse(listener,object), error -> onAdLoaderConfigError(listener,error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private static void onAdLoaderConfigResponse(RequestCallback<AdLoaderConfigBean> listener, JSONObject object) {
        long startTime = System.currentTimeMillis();
        AdLoaderConfigBean bean = JSON.parseObject(object.toString(),AdLoaderConfigBean.class);
        listener.onSuccess(bean);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private static void onAdLoaderConfigError(RequestCallback<AdLoaderConfigBean> listener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        listener.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * The response handler is an instance method because it calls applyConfigItems; the error
     * handler is static.
     */
    public void loadHighEcpmConfig(RequestCallback<HighEcpmPositionConfigBean> listener) {
        long startTime = System.currentTimeMillis();
        this.configLoader.requestWithAccountBody(object -> this.onHighEcpmResponse(listener,object), error -> onHighEcpmError(listener, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every success item and error item is treated as its own position, keyed by its ad pool id.
     * For example, an item with pool id "p1" gets cpAdPosId and vAdPosId "p1". Each of its ad and
     * bid configs then gets adPositionID, cpAdPosId and vAdPosId "p1", plus adProductID null. The
     * ids are set on the item before applyConfigItems runs, so the copies pick them up.
     */
    private void onHighEcpmResponse(RequestCallback<HighEcpmPositionConfigBean> listener, JSONObject object) {
        long startTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean bean = JSON.parseObject(object.toString(), HighEcpmPositionConfigBean.class);
        if (bean != null) {
            List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successList = bean.successItems;
            if (successList != null) {
                for (HighEcpmPositionConfigBean.SuccessPositionConfigItem item : successList) {
                    item.setCpAdPosId(item.getAdPoolId());
                    item.setVAdPosId(item.getAdPoolId());
                    item.setAdPosName(item.getAdPoolName());
                    // The item is passed where a PositionConfigBean is expected, so its own
                    // fields, set just above, become the source for its child configs.
                    this.applyConfigItems(null, item.getAdPoolId(), item, item.getAdConfig());
                    this.applyConfigItems(null, item.getAdPoolId(), item, item.getBidConfigs());
                }
            }
            List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorList = bean.errorItems;
            if (errorList != null) {
                for (HighEcpmPositionConfigBean.ErrorPositionConfigItem item : errorList) {
                    item.setCpAdPosId(item.getAdPoolId());
                    item.setVAdPosId(item.getAdPoolId());
                    item.setAdPosName(item.getAdPoolName());
                    this.applyConfigItems(null, item.getAdPoolId(), item, item.getAdConfig());
                    this.applyConfigItems(null, item.getAdPoolId(), item, item.getBidConfigs());
                }
            }
        }

        // onSuccess runs even when the parsed bean is null, so the listener must handle a null
        // argument.
        listener.onSuccess(bean);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onHighEcpmError(RequestCallback<HighEcpmPositionConfigBean> listener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        listener.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Asynchronous request whose response is parsed into an EcpmConfig and passed to the listener
     * unchanged.
     */
    public void loadAdData(RequestCallback<EcpmConfig> listener) {
        long startTime = System.currentTimeMillis();
        this.configLoader.requestSigned(object -> onAdDataResponse(listener,object), error -> onAdDataError(listener,error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private static void onAdDataResponse(RequestCallback<EcpmConfig> listener, JSONObject object) {
        long startTime = System.currentTimeMillis();
        EcpmConfig bean = JSON.parseObject(object.toString(),EcpmConfig.class);
        listener.onSuccess(bean);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private static void onAdDataError(RequestCallback<EcpmConfig> listener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        // The listener receives the Volley error's message, which may be null.
        listener.onFail(error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998112L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
