package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信授权登录的回调
 */
public interface IWxCallback {

    /** 账号登录完成 */
    void loginCallback(WxUserLoginResult result);

    /** 微信返回的原始结果 */
    void onResp(BaseResp baseResp);

    /** 授权结果 */
    void onWxLoginAuthorizeResult(WxLoginResult result);
}
