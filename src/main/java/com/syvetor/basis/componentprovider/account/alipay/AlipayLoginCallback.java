/*
 * Reports an Alipay login outcome as success, error or close.
 */
package com.syvetor.basis.componentprovider.account.alipay;

/**
 * 支付宝登录的结果
 */
public interface AlipayLoginCallback {

    void onSuccess(AlipayAuthBean authInfo);

    void onError(String error);

    void onClose();
}
