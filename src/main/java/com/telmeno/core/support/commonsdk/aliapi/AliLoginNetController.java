/*
 * Sends two JSON POST requests through the base controller's request builder and delivers the
 * results to the caller's Volley listeners. Neither method parses the reply, which reaches the
 * listener as a JSONObject. The sign request carries an empty body, while the bind request carries
 * the auth code and user id.
 */
package com.telmeno.core.support.commonsdk.aliapi;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;

/**
 * 支付宝登录的接口：取登录签名、绑定支付宝账号
 */
public class AliLoginNetController extends BaseNetController {
    private static final String TAG = "AliLoginNetController";

    public AliLoginNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "alipay";
    }

    /**
     * 请求拉起支付宝授权所需的（加密的）签名串
     */
    public void requestLoginSign(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl("login/sign");
        requestBuilder().url(url).json(new JSONObject()).success(listener).fail(errorListener)
                .method(Request.Method.POST).build().request();
    }

    /**
     * 把授权得到的授权码和支付宝用户 id 绑定到当前账号
     */
    public void bindAliAccount(String authCode, String aliUserId, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        String url = getUrl("login/bind");
        JSONObject params = new JSONObject();
        try {
            // A null authCode or aliUserId is left out of the body, because org.json drops keys
            // set to null. If put fails, the error is only logged and the request still goes out
            // with the fields set so far.
            params.put("authCode", authCode);
            params.put("aliUserId", aliUserId);
        } catch (JSONException e) {
            AppLogger.logThrowable(TAG, e);
        }
        requestBuilder().url(url).json(params).success(listener).fail(errorListener)
                .method(Request.Method.POST).build().request();
    }
}
