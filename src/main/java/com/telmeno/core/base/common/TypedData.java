/*
 * Generic pair of an int type tag and a payload, both settable. Unset fields default to 0 and
 * null.
 */
package com.telmeno.core.base.common;

/**
 * 带类型的数据
 *
 * @param <T> 携带的数据类型
 */
public class TypedData<T> {

    private int type;
    private T data;

    public TypedData() {
    }

    /**
     * Type-only constructor. Data stays null until setData is called.
     */
    public TypedData(int type) {
        this.type = type;
    }

    public TypedData(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
