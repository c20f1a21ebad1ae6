/*
 * Account service: exposes the current login result, device-based login, wx and Ali binding state,
 * and the user attribution time in milliseconds.
 */
package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/**
 * 用户账号服务
 */
public interface IUserService {

    /** 当前登录结果，未登录时为 null */
    WxUserLoginResult getWxUserInfo();

    /** 以设备身份登录（已登录时直接回调当前结果） */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /**
     * Reports whether the current account is bound to wx.
     */
    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    /** 记下已绑定的支付宝账号 */
    void saveAliInfoToAccount(String aliUserId);

    /** 用户归因时间（毫秒） */
    long getUserAttributionTime();
}
