/*
 * Generic pair of an int result code and a payload, both settable. Unset fields default to 0 and
 * null.
 */
package com.telmeno.core.base.common;

/**
 * 结果码加数据
 *
 * @param <T> 携带的数据类型
 */
public class ResultCode<T> {

    private int code;
    private T data;

    public ResultCode() {
    }

    /**
     * Code-only constructor. Data stays null until setData is called.
     */
    public ResultCode(int code) {
        this.code = code;
    }

    public ResultCode(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
