/*
 * Starts WeChat Pay through the Open SDK, turns WeChat's pay response into a ResultCode and
 * message pair, and broadcasts results as PayResultEvent. pay stores the caller's callback in
 * WxPayManager before sending the request, so the code that later receives WeChat's response can
 * find it. On an immediate failure the callback gets UNKNOWN and is then cleared. parseResp and
 * postPayResult are static helpers that keep no state of their own.
 */
package unnamed;

import static com.syvetor.vipgift.StringDecoder.decode;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.basis.utils.ToastUtils2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayHelper {

    /**
     * 微信支付
     *
     * @param wxPayCallback 微信支付界面回调
     */
    public static void pay(Activity activity, WxPayParams wxPayParams
            , com.syvetor.basis.pay.wxpay.WxPayCallback wxPayCallback) {
        // The API object is created from the order's appId; the false argument turns off the SDK's
        // signature check.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxPayParams.appId, false);
        // The supported API level must reach PAY_SUPPORTED_SDK_INT. A lower value, including when
        // WeChat is not installed, takes the else branch.
        if (api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {//安装了微信
            // The callback must be registered before sendReq, because WeChat's answer comes back
            // later through a separate path that looks it up in WxPayManager.
            com.syvetor.basis.pay.wxpay.WxPayManager.getInstance().setCallback(wxPayCallback);
            PayReq request = new PayReq();
            // Every field is copied unchanged from the server-issued order parameters; WeChat
            // checks sign against the others.
            request.appId = wxPayParams.appId;
            request.partnerId = wxPayParams.partnerId;
            request.prepayId = wxPayParams.prepayId;
            request.packageValue = wxPayParams.packageValue;
            request.nonceStr = wxPayParams.nonceStr;
            request.timeStamp = wxPayParams.timeStamp;
            request.sign = wxPayParams.sign;
            boolean isSuccess = api.sendReq(request);
            // When sendReq reports false, no WeChat screen opens, so UNKNOWN is delivered at once
            // and the stored callback is cleared so it cannot fire twice.
            if (!isSuccess) {//向微信发起支付失败
                com.syvetor.basis.pay.wxpay.WxPayManager.getInstance().getCallback()
                        .onPayResult(Pair.create(PayResultEvent.ResultCode.UNKNOWN, decode(new byte[]{}, new byte[]{})));
                com.syvetor.basis.pay.wxpay.WxPayManager.getInstance().setCallback(null);
            }
        } else {//没有安装微信
            // The caller's callback is called directly here, and setCallback(null) only clears the
            // manager slot, since nothing was stored for this call.
            wxPayCallback
                    .onPayResult(Pair.create(PayResultEvent.ResultCode.UNKNOWN, decode(new byte[]{}, new byte[]{})));
            com.syvetor.basis.pay.wxpay.WxPayManager.getInstance().setCallback(null);
            ToastUtils2.showToast(activity, decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 解析微信支付结果信息
     */
    public static Pair<Integer, String> parseResp(BaseResp resp) {
        // Anything that is not a pay response keeps UNKNOWN and the decoded default text.
        String respContent = decode(new byte[]{}, new byte[]{});
        int respCode = PayResultEvent.ResultCode.UNKNOWN;
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    respCode = PayResultEvent.ResultCode.SUCCESS;
                    respContent = decode(new byte[]{}, new byte[]{});
                    break;
                // -1 maps to FAIL and -2 to CANCEL. Any other code keeps UNKNOWN and uses WeChat's
                // errStr, with a decoded fallback when errStr is null or empty.
                case -1://BaseResp.ErrCode.ERR_COMM
                    respCode = PayResultEvent.ResultCode.FAIL;
                    respContent = decode(new byte[]{}, new byte[]{});
                    break;
                case -2://BaseResp.ErrCode.ERR_USER_CANCEL
                    respCode = PayResultEvent.ResultCode.CANCEL;
                    respContent = decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    respContent = resp.errStr;
                    if (resp.errStr == null || "".equals(resp.errStr)) {
                        respContent = decode(new byte[]{}, new byte[]{});
                    }
                    break;
            }
        }
        return Pair.create(respCode, respContent);
    }

    /**
     * 发送支付结果
     */
    public static void postPayResult(int payResultCode, String msg) {
        // Only code and message are set, so data stays null on events posted here; subscribers
        // receive the event through the default EventBus.
        PayResultEvent event = new PayResultEvent();
        event.code = payResultCode;
        event.message = msg;
        EventBus.getDefault().post(event);
    }

}
