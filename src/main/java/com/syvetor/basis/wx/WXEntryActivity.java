/*
 * Receives callbacks from the WeChat OpenSDK. A pay response is parsed into a code and message,
 * given once to the callback registered in WxPayManager, and then posted as a pay-result event.
 * The activity always finishes after handling a callback, and also when the SDK rejects the
 * intent.
 */
package com.syvetor.basis.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.basis.pay.wxpay.WxPayCallback;
import com.syvetor.basis.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.WxPayHelper;

/**
 * 微信回调页：把支付结果交给发起支付时登记的回调并发出支付结果事件，然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api is created before handleIntent, which needs it; the app id argument here is
        // null.
        api = WXAPIFactory.createWXAPI(this, null, false);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest callback when the activity is reused.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // handleIntent returns false when the intent is not an SDK callback; in that case the
        // empty screen is closed at once.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // parseResp is only called for pay commands, so all other response types go straight
            // to finish.
            Pair<Integer, String> result = WxPayHelper.parseResp(resp);
            WxPayCallback callback = WxPayManager.getInstance().getCallback();
            if (callback != null) {
                callback.onPayResult(result);
                // The callback is cleared after use, so a repeated response cannot deliver a
                // result to it twice. The event below is still posted every time.
                WxPayManager.getInstance().setCallback(null);
            }
            WxPayHelper.postPayResult(result.first, result.second);
        }
        finish();
    }
}
