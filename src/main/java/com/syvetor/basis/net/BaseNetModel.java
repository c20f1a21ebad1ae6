/*
 * Leaner base than BaseNetController: it keeps only the context and the shared request queue, with
 * no common parameters, and makes subclasses name their service.
 */
package com.syvetor.basis.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * 业务模块的网络层：持有请求队列，子类给出服务名
 */
public abstract class BaseNetModel {

    protected final Context context;
    protected RequestQueue requestQueue;

    protected BaseNetModel(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.requestQueue = NetUtils.getRequestQueue(this.context);
    }

    /**
     * 服务名（地址中域名之后的部分）
     */
    protected abstract String getBaseUrl();

    /**
     * Defaults to the service name; override it only when the path segment differs from
     * getBaseUrl.
     */
    protected String getServicePath() {
        return getBaseUrl();
    }
}
