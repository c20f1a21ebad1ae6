/*
 * Immutable code-and-message result. dealByVolleyError turns any Volley failure into one, so
 * callers handle a single error shape.
 */
package com.telmeno.core.support.functions.common;

import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;

/**
 * 通用的请求结果：结果码与说明
 */
public class CommonResp {
    /** 请求没有得到服务端的结果码（网络错误等） */
    public static final int CODE_NET_ERROR = -1;

    private int code;
    private String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 把网络错误转成结果：服务端返回的错误带上它的错误码
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        // A server error keeps the server's own code. Anything else, null included, gets
        // CODE_NET_ERROR; for example, a timeout becomes -1 with its message.
        if (error instanceof StarbabaServerError) {
            StarbabaServerError serverError = (StarbabaServerError) error;
            return new CommonResp(serverError.getErrorCode(), serverError.getMessage());
        }
        return new CommonResp(CODE_NET_ERROR, error != null ? error.getMessage() : null);
    }
}
