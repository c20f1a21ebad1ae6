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

    public void setActivateTime(long activateTime) {
        this.activateTime = activateTime;
    }

    public String getRequestInterval() {
        return requestInterval;
    }

    public void setRequestInterval(String requestInterval) {
        this.requestInterval = requestInterval;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
