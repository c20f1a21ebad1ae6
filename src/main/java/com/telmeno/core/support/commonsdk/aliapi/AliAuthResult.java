/*
 * Wraps a raw auth result map and exposes its parts under their own names by reusing the parent's
 * getters: the status from getOpenId, the result string from getUnionId, the auth code from
 * getExpiresIn and the user id from getScope.
 */
package com.telmeno.core.support.commonsdk.aliapi;

import java.util.Map;

import unnamed.WxAuthInfo;

/**
 * 支付宝授权（AuthTask.authV2）的结果。结果表的解析在 {@link WxAuthInfo} 里：
 * 第一项为结果状态，第二项为结果串（其中依次是 success、结果码、授权码、用户 id），第三项为说明。
 */
public class AliAuthResult extends WxAuthInfo {

    public AliAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        super(rawResult, removeBrackets);
    }

    public String getResultStatus() {
        return getOpenId();
    }

    public String getResultDetail() {
        return getUnionId();
    }

    public String getAuthCode() {
        return getExpiresIn();
    }

    public String getUserId() {
        return getScope();
    }
}
