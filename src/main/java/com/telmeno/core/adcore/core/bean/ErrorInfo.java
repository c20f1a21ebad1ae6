/*
 * Holds the code and reason for a failed ad show, handed to IAdListener2.onAdShowFailed.
 */
package com.telmeno.core.adcore.core.bean;

/**
 * 广告展示失败的错误码和原因
 */
public class ErrorInfo {

    private int code;

    private String message;

    public ErrorInfo() {
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Joins code and message with a space, so code 5 and "timeout" give "5 timeout". A null
        // message prints as "null".
        return code + " " + message;
    }
}
