/*
 * Holds the user id of a bound Alipay account, delivered through IAliCallback.
 */
package com.telmeno.core.base.beans.ali;

/**
 * 已绑定的支付宝账号
 */
public class AliUserInfo {

    private String aliUserId;

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }
}
