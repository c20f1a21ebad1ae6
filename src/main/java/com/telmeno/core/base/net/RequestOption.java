/*
 * Per-request settings: which of three response types CoreJsonRequest decodes to, and a header map
 * it sends.
 */
package com.telmeno.core.base.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个请求的附加选项：结果按什么类型交付、要带的请求头
 */
public class RequestOption {

    /** 结果必须是 JSON 对象，否则按解析失败处理 */
    public static final int RESPONSE_JSON = 0;
    /** 结果按原文交付 */
    public static final int RESPONSE_STRING = 1;
    /** 能解析成 JSON 对象时交付 JSON，否则交付原文 */
    public static final int RESPONSE_AUTO = 2;

    private final int responseType;
    /**
     * Handed out as is by getHeaders, so later additions reach the request; adding the same name
     * again replaces the earlier value.
     */
    private final Map<String, String> headers = new HashMap<>();

    public RequestOption(int responseType) {
        this.responseType = responseType;
    }

    public int getResponseType() {
        return responseType;
    }

    public RequestOption addHeader(String name, String value) {
        // A null name or value is ignored without error.
        if (name != null && value != null) {
            headers.put(name, value);
        }
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
