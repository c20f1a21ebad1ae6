/*
 * Receives either the bound account or a failure message after Alipay login.
 */
package com.telmeno.core.base.beans.ali;

/**
 * 支付宝授权登录的回调
 */
public interface IAliCallback {

    void onLoginSuccessful(AliUserInfo aliUserInfo);

    void onLoginFailure(String errorInfo);
}
