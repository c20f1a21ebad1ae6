/*
 * Receives a WeChat Pay result as a code paired with its description.
 */
package com.syvetor.basis.pay.wxpay;

import android.util.Pair;

/**
 * 微信支付结果：结果码和说明
 */
public interface WxPayCallback {

    void onPayResult(Pair<Integer, String> result);
}
