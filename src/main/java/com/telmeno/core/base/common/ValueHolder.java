/*
 * Generic pair of an int value and a payload, both settable. Unset fields default to 0 and null.
 */
package com.telmeno.core.base.common;

/**
 * 带数值的数据
 *
 * @param <T> 携带的数据类型
 */
public class ValueHolder<T> {

    private int value;
    private T data;

    public ValueHolder() {
    }

    /**
     * Value-only constructor. Data stays null until setData is called.
     */
    public ValueHolder(int value) {
        this.value = value;
    }

    public ValueHolder(int value, T data) {
        this.value = value;
        this.data = data;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
