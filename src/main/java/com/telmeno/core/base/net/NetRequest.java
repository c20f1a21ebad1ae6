/*
 * BaseRequest subclass using RESPONSE_AUTO: a body that parses is delivered as a JSONObject,
 * anything else as a String, so the success listener must check the type. builder and
 * requestBuilder return the same raw config.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * 通用请求：结果能解析成 JSON 对象时交付 {@code JSONObject}，否则交付原文（如竞价通知地址的返回）
 */
public class NetRequest extends BaseRequest {

    protected NetRequest(RequestConfig<?> config) {
        super(config);
    }

    @SuppressWarnings("rawtypes")
    public static RequestConfig requestBuilder(Context context) {
        return new RequestConfig<>(context, NetRequest::new, RequestOption.RESPONSE_AUTO);
    }

    @SuppressWarnings("rawtypes")
    public static RequestConfig builder(Context context) {
        return requestBuilder(context);
    }
}
