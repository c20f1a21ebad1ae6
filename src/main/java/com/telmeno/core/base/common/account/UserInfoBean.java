/*
 * Mutable user id and nickname from the account API. Both start null until set.
 */
package com.telmeno.core.base.common.account;

/**
 * 账号接口返回的用户资料
 */
public class UserInfoBean {

    private String userId;
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
