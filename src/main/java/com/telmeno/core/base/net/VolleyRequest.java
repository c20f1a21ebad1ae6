/*
 * StringNetRequest subclass with its own requestBuilder; it behaves the same way and delivers the
 * response as raw text.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * 结果按原文交付的请求（上报、通知地址）
 */
public class VolleyRequest extends StringNetRequest {

    protected VolleyRequest(RequestConfig<?> config) {
        super(config);
    }

    public static RequestConfig<String> requestBuilder(Context context) {
        return new RequestConfig<>(context, VolleyRequest::new, RequestOption.RESPONSE_STRING);
    }
}
