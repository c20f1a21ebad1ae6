/*
 * Volley JSON request whose HTTP method follows the body: a null body means GET and any body means
 * POST. The only extra header is X-Encrypt: 1, sent after setEncrypt(true).
 */
package com.syvetor.basis.net;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务接口请求：POST 请求体（见 {@link NetUtils#buildRequestBody}），返回 JSON；没有请求体时为 GET
 */
public class ApiRequest extends JsonObjectRequest {

    static final String HEADER_ENCRYPT = "X-Encrypt";

    private boolean encrypt;

    public ApiRequest(String url, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        super(body == null ? Method.GET : Method.POST, url, body, listener, errorListener);
    }

    /**
     * 请求体中的数据经过编码
     */
    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh HashMap on every call lets subclasses add headers without touching earlier
        // results; a request without the flag sends no custom headers from this class.
        Map<String, String> headers = new HashMap<>();
        if (encrypt) {
            headers.put(HEADER_ENCRYPT, "1");
        }
        return headers;
    }
}
