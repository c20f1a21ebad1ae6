/*
 * Immutable code and message pair; AdSlot builds one with code -1 and NO_AD when it has no worker
 * or the core gives no detail.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 广告展示失败的原因
 */
public class AdError2 {

    private final int code;

    private final String message;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
