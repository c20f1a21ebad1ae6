/*
 * Process-wide holder for the single pending WeChat Pay callback: it is stored while a payment
 * runs and read back when the result arrives. All access is synchronized on the instance.
 */
package com.syvetor.basis.pay.wxpay;

/**
 * 保存正在进行的微信支付的回调，支付结果返回时取出
 */
public class WxPayManager {

    private static final WxPayManager INSTANCE = new WxPayManager();

    private WxPayCallback callback;

    private WxPayManager() {
    }

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public synchronized WxPayCallback getCallback() {
        return callback;
    }

    public synchronized void setCallback(WxPayCallback callback) {
        this.callback = callback;
    }
}
