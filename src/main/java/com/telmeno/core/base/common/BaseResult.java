/*
 * Generic holder of an int state and a payload, both mutable. The no-argument constructor leaves
 * state at 0 and data null.
 */
package com.telmeno.core.base.common;

/**
 * 一个过程的状态加数据
 *
 * @param <T> 携带的数据类型
 */
public class BaseResult<T> {

    private int state;
    private T data;

    public BaseResult() {
    }

    public BaseResult(int state) {
        // State-only constructor. Data stays null until setData is called.
        this.state = state;
    }

    public BaseResult(int state, T data) {
        this.state = state;
        this.data = data;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
