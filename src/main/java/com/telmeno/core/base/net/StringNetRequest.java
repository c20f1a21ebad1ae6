/*
 * BaseRequest subclass whose builder fixes RESPONSE_STRING, so success listeners get the decoded
 * body text unparsed, even when it is valid JSON.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * 结果按原文交付的请求
 */
public class StringNetRequest extends BaseRequest {

    protected StringNetRequest(RequestConfig<?> config) {
        super(config);
    }

    public static RequestConfig<String> builder(Context context) {
        return new RequestConfig<>(context, StringNetRequest::new, RequestOption.RESPONSE_STRING);
    }
}
