/*
 * Base for classes that call one group of server endpoints. Subclasses name their module through
 * getFunName, and the getUrl variants join a server, that module and a path through
 * CommonParams.buildUrl. requestBuilder hands out a JSON-only request config bound to the stored
 * context.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * 一组接口的访问者：模块名 {@link #getFunName()} 加路径得到地址，{@link #requestBuilder()} 构建请求
 */
public abstract class BaseNetController {

    protected final Context mContext;

    protected BaseNetController(Context context) {
        // Keeps the application context when there is one, so a long-lived controller does not
        // hold an activity; a null context stays null and send later reports it as an error.
        this.mContext = context == null ? null
                : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** 接口模块名 */
    protected abstract String getFunName();

    /** 接口服务器 */
    protected String getHost() {
        return CommonParams.getHost();
    }

    protected String getUrl(String path) {
        // Example: module "user" and path "/info" give the business host plus "/user/info", with
        // one slash at each join.
        return CommonParams.buildUrl(getHost(), getFunName(), path);
    }

    protected String getUrl(String funName, String path) {
        return CommonParams.buildUrl(getHost(), funName, path);
    }

    /** 基础服务器上的地址 */
    protected String getNewUrl(String path) {
        return CommonParams.buildUrl(CommonParams.getBaseUrl(), getFunName(), path);
    }

    /** 数据上报服务器上的地址 */
    protected String getHostXmsensors(String path) {
        // Uses the same base server and module as getNewUrl, so both return the same address for
        // the same path.
        return CommonParams.buildUrl(CommonParams.getBaseUrl(), getFunName(), path);
    }

    protected BaseRequest.RequestConfig<JSONObject> requestBuilder() {
        // Each call returns a fresh JsonNetRequest config, so a response that is not a JSON object
        // reaches the error listener as a parse error.
        return JsonNetRequest.builder(mContext);
    }
}
