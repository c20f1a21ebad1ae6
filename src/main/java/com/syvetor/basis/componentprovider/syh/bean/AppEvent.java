/*
 * Read-only holder with getters but no setters or constructor arguments, so fields read 0 and null
 * unless set from outside this class.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 设备激活信息：激活时间、请求间隔和激活渠道
 */
public class AppEvent {

    private long activateTime;

    private String requestInterval;

    private String channel;

    public long getActivateTime() {
        return activateTime;
    }

    public String getRequestInterval() {
        return requestInterval;
    }

    public String getChannel() {
        return channel;
    }
}
