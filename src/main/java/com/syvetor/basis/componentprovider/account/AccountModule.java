package com.syvetor.basis.componentprovider.account;

import android.app.Activity;

import com.syvetor.basis.componentprovider.ComponentProvider;

import unnamed.ActionListener;

/**
 * 账户模块：刷新账户、静默登录、微信登录、退出登录，以及当前用户和账户信息
 */
public class AccountModule {

    /**
     * 从服务端重新获取账户信息并保存
     */
    public void refresh() {
    }

    /**
     * 已有用户 ID 但未登录时静默登录
     */
    public void login() {
    }

    /**
     * 微信登录
     */
    public void start(Activity activity, ActionListener listener) {
        listener.onError("no login service");
    }

    public void logout() {
    }

    public UserInfo getUserInfo() {
        UserInfo userInfo = new UserInfo();
        userInfo.userId = ComponentProvider.getInstance().getUserModule().getUserId();
        return userInfo;
    }

    public String getGaid() {
        return "";
    }

    public AccountInfo getAccountInfo() {
        return null;
    }
}
