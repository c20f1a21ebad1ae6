/*
 * Receives either the fetched AccountInfo or an error message.
 */
package com.syvetor.basis.componentprovider.account;

/**
 * 账户信息请求的结果
 */
public interface AccountCallback {

    void onSuccess(AccountInfo accountInfo);

    void onError(String errorMsg);
}
