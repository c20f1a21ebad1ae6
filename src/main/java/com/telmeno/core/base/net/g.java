/*
 * Request type whose nested builder a fixes the response format to a JSON object and passes
 * g::new, so the shared request config constructs a g when the request is built.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * 短名字的请求（{@link NetRequest}，结果为 JSON 对象）
 */
public class g extends NetRequest {

    protected g(BaseRequest.RequestConfig<?> config) {
        super(config);
    }

    /**
     * 它的构建器
     */
    public static class a extends BaseRequest.RequestConfig<JSONObject> {

        public a(Context context) {
            super(context, g::new, RequestOption.RESPONSE_JSON);
        }
    }
}
