/*
 * Reports that a third-party login has started, with its style, or has failed.
 */
package com.syvetor.basis.componentprovider.account.other;

/**
 * 第三方登录的过程：开始（登录方式）和失败
 */
public interface LoginCallback {

    void onStart(LOGIN_STYLE style);

    void onFail();

    enum LOGIN_STYLE {
        WEIXIN
    }
}
