/*
 * BaseRequest subclass whose builder fixes RESPONSE_JSON, so a success listener always receives a
 * JSONObject and any other response text fails as a ParseError.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * 结果必须是 JSON 对象的请求
 */
public class JsonNetRequest extends BaseRequest {

    protected JsonNetRequest(RequestConfig<?> config) {
        super(config);
    }

    public static RequestConfig<JSONObject> builder(Context context) {
        return new RequestConfig<>(context, JsonNetRequest::new, RequestOption.RESPONSE_JSON);
    }
}
