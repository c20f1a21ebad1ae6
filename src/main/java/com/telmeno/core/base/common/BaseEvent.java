/*
 * Generic event pairing an int type code, what, with an optional payload. The code is fixed after
 * construction, while the payload can be replaced.
 */
package com.telmeno.core.base.common;

/**
 * EventBus 事件：类型加数据
 *
 * @param <T> 携带的数据类型
 */
public class BaseEvent<T> {

    private int what;
    private T data;

    public BaseEvent() {
    }

    public BaseEvent(int what) {
        // This constructor leaves data null.
        this.what = what;
    }

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
