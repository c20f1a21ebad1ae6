/*
 * Base for API controllers. The constructor resolves the application context, fetches the shared
 * request queue and captures one set of common parameters, and subclasses override getBaseUrl or
 * getPath to shape their addresses.
 */
package com.syvetor.basis.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.syvetor.basis.utils.DebugUtils;

import org.json.JSONObject;

/**
 * 接口控制器基类：请求队列、公共参数；子类给出服务名（{@link #getBaseUrl()}）或路径前缀（{@link #getPath()}）
 */
public abstract class BaseNetController {

    protected final Context context;
    protected RequestQueue requestQueue;
    protected JSONObject baseParams;

    protected BaseNetController(Context context) {
        // The given context is used when it has no application context; the stored context then
        // feeds both the queue and the parameters.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.requestQueue = NetUtils.getRequestQueue(this.context);
        this.baseParams = NetUtils.getBaseParams(this.context);
    }

    protected String getBaseUrl() {
        return "";
    }

    protected String getPath() {
        return "";
    }

    protected String getServiceUrl() {
        return getBaseUrl();
    }

    /**
     * 当前环境的接口域名加上路径前缀
     */
    protected String getHost() {
        // Returns the host of the current environment followed by getPath(); with the default
        // empty path only the host comes back, because NetUtils.append skips empty parts.
        return NetUtils.buildUrl(getPath(), null, DebugUtils.isDebug());
    }
}
