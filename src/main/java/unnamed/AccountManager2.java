/*
 * Process-wide holder that fetches, logs in and updates the account through AccountApi2 and caches
 * the last parsed UserInfoBean. Responses are parsed with fastjson into UserInfoBean. The refresh,
 * login and coin calls store the result and post a start event, then a success or failure event,
 * on the default EventBus. The load and send calls hand results to a ResponseCallback through
 * ResponseDispatcher. The cached user is read and written under a lock on CoinBean.class.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.account.AccountEvent;
import com.telmeno.core.base.common.account.CoinBean;
import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.CommonParams;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.net.ResponseDispatcher;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AccountManager2 {
    /**
     * Latest non-null parsed user; volatile plus the accessors' lock make writes from network
     * callbacks visible to readers.
     */
    private volatile UserInfoBean userInfo;
    private Context appContext;
    private AccountApi2 api;
    private static AccountManager2 instance;

    private AccountManager2(Context context) {
        // Storing the application context rather than the caller's keeps this long-lived instance
        // from holding an Activity.
        this.appContext = context.getApplicationContext();
        this.api = new AccountApi2(this.appContext);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static AccountManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (AccountManager2.class) {
                if (instance == null) {
                    instance = new AccountManager2(context);
                }
            }
        }

        return instance;
    }

    /**
     * Returns null until some request has produced a parsed user.
     */
    public UserInfoBean getUserInfo() {
        synchronized (CoinBean.class) {
            return this.userInfo;
        }
    }

    private void setUserInfo(UserInfoBean info) {
        // A null parse result is ignored, so the previous user stays cached.
        if (info != null) {
            synchronized (CoinBean.class) {
                this.userInfo = info;
            }
        }
    }

    /**
     * Posts a start event before sending, then either a success event carrying the parsed user or
     * a failure event with no error detail.
     */
    public void refreshUserInfo() {
        EventBus.getDefault().post(new AccountEvent(1));
        api.requestUserInfo(response -> {
            onUserInfoResponse(response);
        }, err -> {
            onUserInfoError(err);
        });
    }

    private void onUserInfoResponse(JSONObject response) {
        UserInfoBean user = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(user);
        // The event carries the user as parsed, even when setUserInfo skipped storing it because
        // it was null.
        EventBus.getDefault().post(new AccountEvent(2, user));
    }

    private static void onUserInfoError(VolleyError err) {
        EventBus.getDefault().post(new AccountEvent(3));
    }

    public void loadUserInfo(final ResponseCallback<UserInfoBean> callback) {
        api.requestUserInfo(response -> {
            onLoadUserInfoResponse(callback, response);
        }, err -> {
            onLoadUserInfoError(callback, err);
        });
    }

    private void onLoadUserInfoResponse(final ResponseCallback callback, JSONObject response) {
        UserInfoBean user = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(user);
        ResponseDispatcher.deliver(callback, user);
    }

    private static void onLoadUserInfoError(final ResponseCallback<UserInfoBean> callback, VolleyError err) {
        // Only the error message is delivered; the VolleyError object itself is dropped.
        ResponseDispatcher.deliver(callback, err.getMessage());
    }

    /**
     * Builds its own GET with a URL from CommonParams.build instead of going through AccountApi2.
     * The parsed user is delivered but never cached, and no EventBus events are posted.
     */
    public void sendUserInfoRequest(ResponseCallback<UserInfoBean> callback) {
        JSONObject params = new JSONObject();
        BaseRequest.newRequest(appContext)
                .setMethod(Request.Method.GET)
                .setParams(params)
                .setUrl(CommonParams.build(
                        CommonParams.get(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{})
                ))
                .setSuccessListener((Response.Listener<JSONObject>) response -> {
                    deliverUserInfo(callback, response);
                })
                .setErrorListener((Response.ErrorListener) err -> {
                    deliverUserInfoError(callback, err);
                }).build().send();
    }

    private static void deliverUserInfo(ResponseCallback<UserInfoBean> callback, JSONObject response) {
        UserInfoBean info = JSON.parseObject(response.toString(), UserInfoBean.class);
        ResponseDispatcher.deliver(callback, info);
    }

    private static void deliverUserInfoError(ResponseCallback<UserInfoBean> callback, VolleyError err) {
        ResponseDispatcher.deliver(callback, err.getMessage());
    }

    /**
     * Arguments pass positionally to postLogin, so id becomes channel and type becomes
     * gameChannel; a type of zero or less leaves that field out.
     */
    public void requestLogin(int id, int type, String sdkToken, AccountCallback callback) {
        EventBus.getDefault().post(new AccountEvent(11));
        api.postLogin(id, type, sdkToken, response -> {
            onLoginResponse(callback, response);
        }, err -> {
            onLoginError(callback, err);
        });
    }

    private void onLoginResponse(final AccountCallback callback, JSONObject response) {
        // Caching and event posting run on the listener's thread; only the callback is handed to
        // ThreadUtils2.runOnUiThread.
        UserInfoBean userInfo = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(userInfo);
        EventBus.getDefault().post(new AccountEvent(12, userInfo));
        // A null callback is allowed; the cache update and success event still happen.
        if (null != callback) {
            ThreadUtils2.runOnUiThread(() -> {
                notifyLoginSuccess(callback, userInfo);
            });
        }
    }

    private static void notifyLoginSuccess(final AccountCallback callback, final UserInfoBean userInfo) {
        callback.onSuccess(userInfo);
    }

    private static void onLoginError(final AccountCallback callback, final VolleyError err) {
        // Unlike the refresh and coin failure events, this one carries the error message.
        EventBus.getDefault().post(new AccountEvent(13, err.getMessage()));
        if (null != callback) {
            ThreadUtils2.runOnUiThread(() -> {
                notifyLoginError(callback, err);
            });
        }
    }

    private static void notifyLoginError(final AccountCallback callback, final VolleyError err) {
        callback.onFailure(err.getMessage());
    }


    /**
     * The PUT response is parsed as a full UserInfoBean and, when non-null, replaces the cached
     * user.
     */
    public void fetchCoinInfo(int type, int coinCnt, String unionId) {
        EventBus.getDefault().post(new AccountEvent(21));
        api.postCoinInfo(type, coinCnt, unionId, response -> {
            onCoinInfoResponse(response);
        }, err -> {
            onCoinInfoError(err);
        });
    }

    private void onCoinInfoResponse(JSONObject response) {
        UserInfoBean userInfo = JSON.parseObject(response.toString(), UserInfoBean.class);
        setUserInfo(userInfo);
        EventBus.getDefault().post(new AccountEvent(22, userInfo));
    }

    private static void onCoinInfoError(VolleyError err) {
        EventBus.getDefault().post(new AccountEvent(23));
    }

}
