/*
 * Base for request managers such as the crash uploader: it holds the application context, the
 * shared queue and common parameters built once here, and makes subclasses give a service path.
 */
package com.syvetor.basis.net;

import android.content.Context;

import com.android.volley.RequestQueue;

import org.json.JSONObject;

/**
 * 请求管理基类：请求队列与公共参数，子类给出服务名
 */
public abstract class BaseRequestManager {

    protected final Context context;
    protected RequestQueue requestQueue;
    protected JSONObject baseParams;

    protected BaseRequestManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.requestQueue = NetUtils.getRequestQueue(this.context);
        // Built once per manager, so its timestamp and identifiers stay as they were at
        // construction; copy it before adding request fields.
        this.baseParams = NetUtils.getBaseParams(this.context);
    }

    protected abstract String getServicePath();
}
