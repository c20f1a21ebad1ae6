/*
 * Result of an account login, whether by device or by WeChat. It holds the user id, the account
 * creation time and the server time, and the IP and city the server reports. It also records
 * whether WeChat and Alipay are bound, along with the Alipay user id. Every field has a plain
 * getter and setter with no checks.
 */
package com.telmeno.core.base.beans.wx;

/**
 * 账号登录（设备登录或微信登录）的结果
 */
public class WxUserLoginResult {

    private String userId;
    private long ctime;
    private long currentTimeStamp;
    private String currentIp;
    private String currentCity;
    /**
     * Both binding flags start false, so a result that was never filled reads as nothing bound.
     */
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    /**
     * Alipay user id. It stays null unless set, so check bindAliFlag before relying on it.
     */
    private String aliUserId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** 账号创建时间 */
    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    /** 服务器当前时间 */
    public long getCurrentTimeStamp() {
        return currentTimeStamp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }
}
