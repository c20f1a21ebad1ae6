/*
 * VolleyError carrying the server's business error code and message; NetErrorHandler shows that
 * message to the user when it is non-empty.
 */
package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/**
 * 服务端返回的业务错误：带错误码和错误信息
 */
public class StarbabaServerError extends VolleyError {

    private int errorCode;
    /**
     * A separate copy of the message, so setMessage can change the text after construction.
     */
    private String message;

    public StarbabaServerError() {
        // errorCode stays 0 and message null until the setters run.
        super();
    }

    public StarbabaServerError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        // Prefers the message set here and falls back to VolleyError's own when it is null, e.g.
        // after the no-argument constructor.
        return message != null ? message : super.getMessage();
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
