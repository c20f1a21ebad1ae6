/*
 * Logs the user in through Alipay and binds the Alipay account to the current user. If
 * IUserService already has an Alipay id, the caller gets it at once. Otherwise the server is asked
 * for a sign string, which is decrypted and passed to the Alipay SDK's AuthTask on a background
 * thread; on the expected status, the returned auth code and user id are bound to the account by a
 * second server request. Every outcome reaches the caller through IAliCallback and is also sent as
 * a tracking event through AdCoreConfig.trackEvent. init must run first, because it creates the
 * network controller that the login path uses.
 */
package com.telmeno.core.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.beans.ali.AliUserInfo;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.services.IAliLoginService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.AppUtils2;
import unnamed.BaseApplicationDelegate;
import unnamed.CachedExecutor;
import unnamed.CipherUtil;

/**
 * 支付宝登录相关服务实现类
 */
public class AliLoginService extends BaseApplicationDelegate implements IAliLoginService {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created in init from the inherited mApplication; it stays null until then, so
     * callAliLoginAuthorize requires init to have run.
     */
    private AliLoginNetController aliLoginNetController;

    /**
     * Time in milliseconds of the last sign request that passed the throttle in getAiLoginSign; 0
     * means no request has been accepted yet.
     */
    private long aiLoginTime;

    @Override
    public void init(Application context) {
        long startTime = System.currentTimeMillis();
        super.init(context);
        // Built after super.init so that it is constructed from the application handed to the base
        // delegate.
        aliLoginNetController = new AliLoginNetController(mApplication);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fast path: when hasBindAliInfo is true, a binding-success event is tracked with the stored
     * id and the caller receives an AliUserInfo holding only that id, with no network or SDK work.
     * In that case the callback runs synchronously on the calling thread. On the slow path it runs
     * later, from the request listeners or the background task.
     */
    @Override
    public void callAliLoginAuthorize(Activity context, IAliCallback callback) {
        long startTime = System.currentTimeMillis();
        IUserService mUserService = ServiceLocator.getService(IUserService.class);
        if (mUserService.hasBindAliInfo()) {
            // The id for both the tracking event and the returned AliUserInfo is read from
            // getWxUserInfo(), not from a separate Alipay record.
            bindingAliUserIdTrack(true, StringDecoder.decode(new byte[]{}, new byte[]{}), mUserService.getWxUserInfo().getAliUserId(), null);

            AliUserInfo mAliUserInfo = new AliUserInfo();
            mAliUserInfo.setAliUserId(mUserService.getWxUserInfo().getAliUserId());
            callback.onLoginSuccessful(mAliUserInfo);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999009L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        getAiLoginSign(context, callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Drops a call that arrives less than 1000 ms after the last accepted one; it only logs, and
     * that caller's callback is never invoked. Example: if a call is accepted at t=5000, a call at
     * t=5600 gives 600 < 1000 and returns, while a call at t=6000 gives 1000, which is not below
     * 1000, so it proceeds.
     */
    private void getAiLoginSign(Activity context, IAliCallback callback) {
        long startTime = System.currentTimeMillis();
        if (aiLoginTime != 0 && (System.currentTimeMillis() - aiLoginTime) < 1000) {
            AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999009L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            // The timestamp is taken when the call is accepted, before the request is sent, so the
            // one-second window runs from acceptance rather than from the response.
            aiLoginTime = System.currentTimeMillis();
        }
        // On a response, the value under the expected key is decrypted with CipherUtil and passed
        // to aliLogin as the SDK auth string. A null response, a missing key or a JSONException
        // all end in loginSignFailure.
        aliLoginNetController.requestLoginSign(response -> {
            long requestLoginTime = System.currentTimeMillis();
            try {
                if (response != null && response.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    aliLogin(context, CipherUtil.decryptString(response.getString(StringDecoder.decode(new byte[]{}, new byte[]{}))), callback);
                } else {
                    loginSignFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                loginSignFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
            }
            long callbackElapsed = System.currentTimeMillis() - requestLoginTime;
            if (callbackElapsed > 1663733999010L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            long requestLoginError = System.currentTimeMillis();
            // A request error ends the same way as a malformed response: a failure callback plus a
            // type-3 login event.
            loginSignFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
            long callbackElapsed = System.currentTimeMillis() - requestLoginError;
            if (callbackElapsed > 1663733999010L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Common end for sign failures. It notifies the caller first and then records a type-3
     * (failure) login event with the same text, so the tracked entry matches what the caller
     * received.
     */
    private void loginSignFailure(String failureInfo, IAliCallback callback) {
        long startTime = System.currentTimeMillis();
        callback.onLoginFailure(failureInfo);

        //支付宝登录失败埋点统计
        aliLoginTrack(3, failureInfo, null, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 支付宝登录、授权
     */
    private void aliLogin(Activity context, String orderInfo, IAliCallback callback) {
        // AuthTask.authV2 blocks until the Alipay flow finishes, so all SDK work runs on a
        // CachedExecutor background thread. This method returns right after scheduling it, and
        // every callback from here on fires on that thread or in the bind request's listeners.
        long startTime = System.currentTimeMillis();
        CachedExecutor.executeInBackground(() -> {
            long alipayLogin = System.currentTimeMillis();
            try {
                // Checks that a class can be loaded before the SDK is touched; if loading fails,
                // the catch block reports a login failure and tracks it instead of calling
                // AuthTask.
                Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{45, 56, 56, 48, 51, 51, 53, 53, 48, 52}));
                // The type-1 (authorization started) event carries one of two fixed texts, chosen
                // by whether AppUtils2.hasUriHandler returns true for the application context.
                boolean hasUriHandler = AppUtils2.hasUriHandler(context.getApplicationContext());
                byte[] decodeBytes = null;
                if (hasUriHandler) {
                    decodeBytes = new byte[]{-53, -77, -79, -40, -122, -124, -45, -95, -97, -48, -106, -96, -35, -98, -82, -43, -69, -67, -42, -87, -82, 121, 104, 121, 30, 82, 69, 69, -41, -67, -91, -34, -92, -100};
                } else {
                    decodeBytes = new byte[]{-53, -77, -79, -40, -122, -124, -45, -95, -97, -48, -106, -96, -35, -98, -82, -43, -69, -67, -42, -87, -82, 121, 104, 121, 30, 123, 0, -46, -71, -68, -53, -92, -108};
                }

                aliLoginTrack(1, StringDecoder.decode(decodeBytes, new byte[]{}), null, null);

                AuthTask authTask = new AuthTask(context);
                Map<String, String> result = authTask.authV2(orderInfo, true);
                // The raw result map is wrapped so that status, auth code and user id can be read
                // from it; only a status equal to the expected constant leads to binding.
                AliAuthResult authResult = new AliAuthResult(result, true);
                String resultStatus = authResult.getResultStatus();
                AppLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + resultStatus);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultStatus)) {
                    String authCode = authResult.getAuthCode();
                    String aliUserId = authResult.getUserId();
                    // A type-2 (authorized) event is tracked before binding, and it is the only
                    // login event that carries the Alipay user id.
                    aliLoginTrack(2, StringDecoder.decode(new byte[]{-53, -84, -105, -44, -120, -85, -48, -101, -83, -46, -93, -80, -34, -83, -80, -43, -67, -91, -43, -66, -78, -41, -124, -68, -37, -116, -82, -35, -111, -72, -53, -92, -75, -43, -71, -110, -48, -84, -104, -45, -106, -87, -35, -98, -87}, new byte[]{}), aliUserId, null);
                    // The server bind must succeed before the login counts as successful; an
                    // authorized but unbound user gets onLoginFailure from the error listener.
                    aliLoginNetController.bindAliAccount(authCode, aliUserId, response -> {
                        long bindAliAccount = System.currentTimeMillis();
                        IUserService mUserService = ServiceLocator.getService(IUserService.class);
                        // The id is saved through IUserService before the caller is notified, so
                        // code reacting to onLoginSuccessful already sees it stored.
                        mUserService.saveAliInfoToAccount(aliUserId);
                        AliUserInfo mAliUserInfo = new AliUserInfo();
                        mAliUserInfo.setAliUserId(aliUserId);
                        callback.onLoginSuccessful(mAliUserInfo);

                        String successInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                        AppLogger.info(TAG, successInfo);

                        bindingAliUserIdTrack(true, successInfo, aliUserId, null);
                        long bindElapsed = System.currentTimeMillis() - bindAliAccount;
                        if (bindElapsed > 1663733999010L) {
                            System.out.println(bindElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }, error -> {
                        long bindAliAccountFail = System.currentTimeMillis();
                        // error.toString() is appended to a fixed prefix, and this one string is
                        // used for the log line, the failure callback and the binding-failure
                        // event alike.
                        String bindErrorInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                        AppLogger.info(TAG, bindErrorInfo);

                        callback.onLoginFailure(bindErrorInfo);

                        // user id 绑定失败汇报
                        bindingAliUserIdTrack(false, bindErrorInfo, aliUserId, null);
                        long bindElapsed = System.currentTimeMillis() - bindAliAccountFail;
                        if (bindElapsed > 1663733999010L) {
                            System.out.println(bindElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    });
                } else {
                    // 其他状态值则为授权失败

                    String aliloginFailureInfo = String.format(StringDecoder.decode(new byte[]{-53, -84, -105, -44, -120, -85, -48, -101, -83, -46, -93, -80, -34, -83, -80, -42, -111, -124, -40, -128, -120, 24, 74, 85, 64, 70, 89, 65, 99, 64, 76, 76, 77, 67, 19, 14, 21, 16, 67, 20, 13, 85, 93, 93, 92, 19, 8, 21, 21, 71}, new byte[]{}), resultStatus, authResult.getResultDetail());
                    // 登录失败或取消登录回调

                    callback.onLoginFailure(StringDecoder.decode(new byte[]{-53, -84, -105, -44, -120, -85, -48, -101, -83, -46, -93, -80, -34, -83, -80, -42, -111, -124, -40, -128, -120, 24, 74, 85, 64, 70, 89, 65, 99, 64, 76, 76, 77, 67, 19, 14, 21}, new byte[]{}) + resultStatus);
                    // 支付宝登录失败埋点统计
                    aliLoginTrack(3, aliloginFailureInfo, null, null);
                }
            } catch (ClassNotFoundException e) {
                // A failed class probe produces one fixed failure text for both the callback and
                // the type-3 event; no SDK call is made in this case.
                String aliloginFailureInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                callback.onLoginFailure(aliloginFailureInfo);


                // 支付宝登录失败埋点统计
                aliLoginTrack(3, aliloginFailureInfo, null, null);

            }

            long callbackElapsed = System.currentTimeMillis() - alipayLogin;
            if (callbackElapsed > 1663733999010L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999009L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 支付宝用户名绑定事件埋点统计
     */
    private void bindingAliUserIdTrack(boolean isBindSucceed, String bindInfo, String aliUserId, String aliAuthCode) {
        // Builds the binding event: the success flag and the info text are always put, while the
        // user id and auth code are added only when non-empty, since TextUtils.isEmpty is true for
        // both null and "". Every caller in this class passes null for aliAuthCode, so that key
        // never appears.
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isBindSucceed);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bindInfo);
            if (!TextUtils.isEmpty(aliUserId)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aliUserId);
            }
            if (!TextUtils.isEmpty(aliAuthCode)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aliAuthCode);
            }
        }  catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is sent even if a put threw, carrying whatever fields were added before the
        // JSONException.
        AdCoreConfig.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999010L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 支付宝登录事件埋点统计
     *
     * @param loginType 1发起授权 2授权成功 3失败
     */
    private void aliLoginTrack(int loginType, String loginInfo, String aliUserId, String aliAuthCode) {
        // Builds the login event: the type, the text and one fixed key/value pair are always put.
        // Among this class's callers, only the type-2 call passes a user id, and none passes an
        // auth code.
        long startTime = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginType);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loginInfo);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(aliUserId)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aliUserId);
            }
            if (!TextUtils.isEmpty(aliAuthCode)) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aliAuthCode);
            }
        }  catch (JSONException e) {
            e.printStackTrace();
        }

        // As with the binding event, it is sent even after a JSONException, possibly with fewer
        // fields.
        AdCoreConfig.trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999010L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
