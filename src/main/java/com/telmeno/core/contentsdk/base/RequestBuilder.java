/*
 * A fluent builder for network requests, where each setter returns the same instance for chaining.
 * All settings except extra params are forwarded to a BaseRequest.RequestConfig made from the
 * Context at creation. addParam collects extra string params in a map created on first use. build
 * passes this builder itself to a new ContentRequest.
 */
package com.telmeno.core.contentsdk.base;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.contentsdk.base.network.ContentRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RequestBuilder {
    /**
     * Created once in the constructor; every setter mutates this same object instead of replacing
     * it.
     */
    public final BaseRequest.RequestConfig netConfig;
    /**
     * Stays null until the first addParam call, so readers must allow for a null map.
     */
    public Map<String, String> params;

    /**
     * Private, so instances come only from create.
     */
    private RequestBuilder(Context context) {
        netConfig = BaseRequest.newConfig(context);
    }

    public static RequestBuilder create(Context context) {
        long curTime = System.currentTimeMillis();
        RequestBuilder builder = new RequestBuilder(context);
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999751L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }


    public RequestBuilder setTimeout(int timeout) {
        long curTime = System.currentTimeMillis();
        // The value goes to the config unchanged; no range check happens here.
        netConfig.setTimeout(timeout);
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999752L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * The string is stored as given and only parsed later, when a request is built from the
     * config.
     */
    public RequestBuilder setUrl(String url) {
        long curTime = System.currentTimeMillis();
        netConfig.setUrl(url);
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999751L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder setJsonBody(JSONObject jsonBody) {
        long curTime = System.currentTimeMillis();
        netConfig.setJsonBody(jsonBody);
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999752L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder setJsonArrayBody(JSONArray jsonArrayBody) {
        long curTime = System.currentTimeMillis();
        netConfig.setJsonArrayBody(jsonArrayBody);
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999752L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }
    /**
     * Stored in the config rather than on a request; the same happens with setErrorListener.
     */
    public RequestBuilder setSuccessListener(Response.Listener<JSONObject> successListener) {
        long curTime = System.currentTimeMillis();
        netConfig.setSuccessListener(successListener);
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999752L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder setErrorListener(Response.ErrorListener errorListener) {
        long curTime = System.currentTimeMillis();
        netConfig.setErrorListener(errorListener);
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999752L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public RequestBuilder setRetryPolicy(com.android.volley.RetryPolicy retryPolicy) {
        long curTime = System.currentTimeMillis();
        netConfig.setRetryPolicy(retryPolicy);
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999752L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * The int is passed unchanged to the config.
     */
    public RequestBuilder setMethod(int method) {
        long curTime = System.currentTimeMillis();
        netConfig.setMethod(method);
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999752L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * A repeated key replaces its value: addParam("a","1") then addParam("a","2") leaves "2". The
     * HashMap also accepts null keys and values.
     */
    public RequestBuilder addParam(String key, String value) {
        long curTime = System.currentTimeMillis();
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        this.params.put(key, value);
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999752L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Takes the builder itself, so build should come after all setters and addParam calls.
     */
    public  <T> ContentRequest<T> build() {
        long currentSystemTimeMillis = System.currentTimeMillis();
        ContentRequest<T> request = new ContentRequest<>(this);
        long elapsed = System.currentTimeMillis() - currentSystemTimeMillis;
        if (elapsed > 1663733999752L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }
}
