/*
 * Delegates every account call to one UserLoginManager, which it creates on first use with the
 * globally held context. The context must therefore be available before the first call.
 */
package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.AppContextHolder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import unnamed.UserLoginManager;

/**
 * {@link IUserService} 的实现：账号数据由 {@link UserLoginManager} 请求和保存
 */
class UserService implements IUserService {

    /**
     * Volatile so the double-checked creation in manager() publishes a fully built instance to
     * other threads.
     */
    private volatile UserLoginManager manager;

    /**
     * Lazily creates the manager once; all methods go through here, never through the field
     * directly.
     */
    private UserLoginManager manager() {
        if (manager == null) {
            synchronized (this) {
                if (manager == null) {
                    manager = new UserLoginManager(AppContextHolder.getContext());
                }
            }
        }
        return manager;
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return manager().getLoginResult();
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        manager().loadUserInfo(listener, errorListener);
    }

    @Override
    public boolean hasBindWxInfo() {
        return manager().isBindWeixin();
    }

    @Override
    public boolean hasBindAliInfo() {
        return manager().isBindAli();
    }

    @Override
    public void saveAliInfoToAccount(String aliUserId) {
        manager().updateAliUserId(aliUserId);
    }

    @Override
    public long getUserAttributionTime() {
        return manager().getEffectiveTime();
    }
}
