/*
 * Volley request that sends a JSON text body, either an object or an array, with the headers held
 * by its RequestOption, and decodes the response according to that option's responseType. The tag
 * is the caller's address without query, while the request goes to the full address. Responses are
 * never cached.
 */
package com.telmeno.core.base.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 发送 JSON 请求体的 Volley 请求；结果按 {@link RequestOption} 交付为 JSON 对象或原文
 */
public class CoreJsonRequest extends JsonRequest<Object> {

    private final RequestOption option;

    /**
     * @param originUrl 调用方给的地址（作为请求的标记）
     * @param url       真正请求的地址
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CoreJsonRequest(int method, String originUrl, JSONObject body, String url,
                           Response.Listener listener, Response.ErrorListener errorListener, RequestOption option) {
        // A null object body becomes null text, so no body is sent.
        this(method, originUrl, body == null ? null : body.toString(), url, listener, errorListener, option);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    CoreJsonRequest(int method, String originUrl, String body, String url,
                    Response.Listener listener, Response.ErrorListener errorListener, RequestOption option) {
        super(method, url, body, listener, errorListener);
        // A null option falls back to JSON-only decoding.
        this.option = option != null ? option : new RequestOption(RequestOption.RESPONSE_JSON);
        // The tag lets queued requests be matched or canceled by the address the caller gave.
        setTag(originUrl);
        // Every response is fetched from the network rather than from the disk cache.
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the option's own map, so headers added before the request goes out are included.
        return option.getHeaders();
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        String text;
        try {
            // Uses the charset from the response headers, falling back to JsonRequest's protocol
            // charset.
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
        Object result;
        if (option.getResponseType() == RequestOption.RESPONSE_STRING) {
            result = text;
        } else {
            try {
                // A blank body becomes an empty JSONObject instead of a parse error.
                result = text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
            } catch (JSONException e) {
                // JSON mode reports a ParseError; AUTO falls back to the text, e.g. a body "ok"
                // arrives as the String "ok".
                if (option.getResponseType() != RequestOption.RESPONSE_AUTO) {
                    return Response.error(new ParseError(e));
                }
                result = text;
            }
        }
        return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
    }
}
