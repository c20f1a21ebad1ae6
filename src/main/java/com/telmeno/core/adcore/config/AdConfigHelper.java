/*
 * Fetches the ad display config from the server and keeps the latest copy both in memory and in
 * AdConfigCache. requestConfig sends the request. A parsed success replaces the in-memory config
 * and the cache. A network error falls back to getConfig, which lazily loads the cached copy. One
 * application-wide instance holds this state.
 */
package com.telmeno.core.adcore.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.config.data.ConfigBean;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.CommonParams;
import com.telmeno.core.base.net.RequestListener;

import org.json.JSONObject;

import unnamed.AdConfigCache;
import unnamed.AppLogger;

/**
 * 广告展示配置（{@link ConfigBean}）：向服务端请求并缓存，没有请求到时用缓存的
 */
public final class AdConfigHelper {

    private static final String TAG = "AdConfigHelper";

    /** 配置接口的路径（与其它接口路径一样被隐去） */
    private static final String CONFIG_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static volatile AdConfigHelper instance;

    private final Context context;

    private volatile ConfigBean config;

    private AdConfigHelper(Context context) {
        // Keeps the application context, so the singleton never holds the Activity that first
        // asked for it.
        this.context = context.getApplicationContext();
    }

    public static AdConfigHelper getInstance(Context context) {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads. Only the first caller's context is ever used.
        if (instance == null) {
            synchronized (AdConfigHelper.class) {
                if (instance == null) {
                    instance = new AdConfigHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 请求配置；成功时缓存并回调，失败时回调缓存的配置，没有缓存才回调失败
     */
    @SuppressWarnings("unchecked")
    public void requestConfig(final RequestListener listener) {
        BaseRequest.builder(context).url(CommonParams.getBaseUrl() + CONFIG_PATH)
                .success(response -> onResponse((JSONObject) response, listener))
                .fail(error -> onError(error, listener))
                .build().request();
    }

    @SuppressWarnings("unchecked")
    private void onResponse(JSONObject response, RequestListener listener) {
        // A null response, or one that parses to null, leaves both the current config and the
        // cache untouched.
        ConfigBean bean = response == null ? null : JSON.parseObject(response.toString(), ConfigBean.class);
        if (bean != null) {
            config = bean;
            AdConfigCache.saveAdConfig(bean);
        }
        if (listener != null) {
            if (bean != null) {
                listener.onSuccess(bean);
            } else {
                listener.onFail("empty config");
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void onError(VolleyError error, RequestListener listener) {
        AppLogger.warn(TAG, "config request failed: " + error);
        // The cache is read before the listener check, so even without a listener this fills the
        // in-memory config from the cache.
        ConfigBean cached = getConfig();
        if (listener == null) {
            return;
        }
        if (cached != null) {
            listener.onSuccess(cached);
        } else {
            listener.onFail(error == null ? null : error.getMessage());
        }
    }

    /**
     * 当前的配置，没有请求过时取缓存，都没有时为 null
     */
    public ConfigBean getConfig() {
        // When the cache is also empty this stays null, and the cache is read again on the next
        // call.
        if (config == null) {
            config = AdConfigCache.loadAdConfig();
        }
        return config;
    }

    public ConfigBean getConfigBean() {
        return getConfig();
    }
}
