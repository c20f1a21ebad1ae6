/*
 * WeChat authorization result with a result code, openId, unionId and profile, all exposed only
 * through getters. Every field keeps its default (0 or null) unless filled from outside this
 * class.
 */
package com.telmeno.core.base.beans.wx;

/**
 * 微信授权的结果
 */
public class WxLoginResult {

    /** 0：授权成功 */
    private int resultCode;
    private String openId;
    private String unionId;
    private UserInfo userInfo;

    public int getResultCode() {
        return resultCode;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 微信用户资料
     */
    public static class UserInfo {
        /**
         * Display name and avatar URL from the WeChat profile.
         */
        private String nickName;
        private String iconUrl;

        public String getNickName() {
            return nickName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

    }
}
