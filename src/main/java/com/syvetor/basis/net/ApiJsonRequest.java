/*
 * Request variant that marks itself as signed by adding an X-Signed: 1 header on top of
 * ApiRequest's headers; it computes no signature itself.
 */
package com.syvetor.basis.net;

import com.android.volley.Response;

import org.json.JSONObject;

import java.util.Map;

/**
 * 带签名的接口请求（签名见 {@link NetUtils#signParams} / {@link NetUtils#buildSignedUrl}）
 */
public class ApiJsonRequest extends ApiRequest {

    static final String HEADER_SIGNED = "X-Signed";

    private boolean signed;

    public ApiJsonRequest(String url, JSONObject body, Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        // This writes into the map returned by super, which works because ApiRequest builds a new
        // mutable HashMap on each call.
        if (signed) {
            headers.put(HEADER_SIGNED, "1");
        }
        return headers;
    }
}
