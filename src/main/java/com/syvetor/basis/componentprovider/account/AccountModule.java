/*
 * Forwards account actions to AccountManager3, AccountManager2, LoginManager and the user service
 * found through ServiceLocator, and holds no state itself. Reads of the current user go through
 * UserModule, and the cached account comes from AccountManager3.
 */
package com.syvetor.basis.componentprovider.account;

import android.app.Activity;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.WebViewHelper;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import unnamed.AbstractActionListener;
import unnamed.AccountManager2;
import unnamed.AccountManager3;
import unnamed.ActionListener;
import unnamed.LoginManager;
import unnamed.WeixinAuthInfo;

/**
 * 账户模块：刷新账户、静默登录、微信登录、退出登录，以及当前用户和账户信息。
 * 账户（令牌）由 {@link AccountManager3} 请求和缓存，用户资料由 {@link AccountManager2}，
 * 设备身份登录由用户服务（UserLoginManager）完成。
 */
public class AccountModule {

    /**
     * 从服务端重新获取账户信息和用户资料并保存
     */
    public void refresh() {
        // Passes no callback, so the caller is not told when the fetch ends or fails.
        AccountManager3.getInstance().fetchAccount(null);
        AccountManager2.getInstance(AppContext.getContext()).refreshUserInfo();
    }

    /**
     * 已有用户 ID 但未登录时，以设备身份静默登录，记下登录得到的用户 ID
     */
    public void login() {
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // Without a registered user service nothing happens, and a null login result saves
        // nothing.
        if (userService != null) {
            userService.loginByAdHead(result -> {
                if (result != null) {
                    AccountManager3.getInstance().saveUserId(result.getUserId());
                }
            }, null);
        }
    }

    /**
     * 微信登录（结果为 WeixinAuthInfo）
     */
    @SuppressWarnings("unchecked")
    public void start(Activity activity, ActionListener listener) {
        AccountManager3.getInstance().loginWeixin(activity, listener);
    }

    /**
     * 退出登录：清除网页凭证、取消微信授权、丢弃内存中的账户
     */
    public void logout() {
        WebViewHelper.clear();
        // The empty listener discards the logout result, so this method neither waits for it nor
        // reports it.
        LoginManager.getInstance().logoutWeixin(AppContext.getContext(), new AbstractActionListener<WeixinAuthInfo>() {
        });
        AccountManager3.clearInstance();
    }

    public UserInfo getUserInfo() {
        UserInfo userInfo = new UserInfo();
        // Only userId is filled, from UserModule; loginTime stays 0.
        userInfo.userId = ComponentProvider.getInstance().getUserModule().getUserId();
        return userInfo;
    }

    public String getGaid() {
        return "";
    }

    /**
     * 缓存的账户，没有时为 null
     */
    public AccountInfo getAccountInfo() {
        return AccountManager3.getInstance().getAccount();
    }
}
