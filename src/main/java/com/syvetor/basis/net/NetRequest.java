/*
 * ApiRequest that always sends a Connection header as well: close by default, keep-alive after
 * setKeepAlive(true).
 */
package com.syvetor.basis.net;

import com.android.volley.Response;

import org.json.JSONObject;

import java.util.Map;

/**
 * 可选择长连接的接口请求
 */
public class NetRequest extends ApiRequest {

    private boolean keepAlive;

    public NetRequest(String url, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        // This header is added to every request after any X-Encrypt header from the parent; the
        // flag must be set before the queue reads the headers.
        headers.put("Connection", keepAlive ? "keep-alive" : "close");
        return headers;
    }
}
