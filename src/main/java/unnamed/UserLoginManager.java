/*
 * Keeps one cached login result, fetched over the network through an AdApiClient, along with the
 * bind flags and ctime taken from it. loadUserInfo returns the cached result when there is one.
 * Otherwise it queues the caller's listeners in two copy-on-write lists, so callers that arrive
 * while a request is pending wait for that same request. handleUserInfo or handleUserInfoError
 * then drains both lists. The Wx login paths replace the cached result and write its ctime to an
 * MMKV store; setTimeStamp writes a second value, which getEffectiveTime prefers over ctime, and
 * the constructor reloads both.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.utils.MmkvProvider;
import com.telmeno.core.base.utils.ServerTimeUtils;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginManager {
    /**
     * Store name and keys that saveCtime and setTimeStamp write with; the constructor decodes its
     * own strings for the read instead of reusing these constants.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ctimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timeStampKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Last non-zero ctime from a login response, or the stored one; 0 when neither exists, since
     * MMKV decodeLong returns 0 for an absent key.
     */
    private long ctime;
    /**
     * Value set through setTimeStamp or loaded from storage; 0 means unset to getEffectiveTime.
     */
    private long timeStamp;
    /**
     * Stays null until a response handler parses one; loadUserInfo and both queryUser methods
     * branch on it.
     */
    private WxUserLoginResult loginResult;
    /**
     * Set from responses and never reset to false by this class, so once true it stays true for
     * this instance.
     */
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;

    private final AdApiClient client;
    /**
     * Non-empty lists mean a loadUserInfo request is pending; copy-on-write lets listeners be
     * added from another thread while the handlers iterate.
     */
    private final List<Response.Listener<WxUserLoginResult>> successCallbacks;
    private final List<Response.ErrorListener> errorCallbacks;

    /**
     * Restores ctime and timeStamp from MMKV so getEffectiveTime has a value before any network
     * call completes.
     */
    public UserLoginManager(Context context) {
        client = new AdApiClient(context);
        successCallbacks = new CopyOnWriteArrayList<>();
        errorCallbacks = new CopyOnWriteArrayList<>();
        MMKV mmkv = MmkvProvider.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ctime = mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        timeStamp = mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the cached result synchronously when present; otherwise joins the pending request or
     * starts a new one, with the response delivered to handleUserInfo or handleUserInfoError.
     */
    public void loadUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        // Cache hit: only the success listener runs, and errorListener is ignored.
        if (loginResult != null) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998270L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A request is already running; the callbacks wait for its result
        if (!successCallbacks.isEmpty() || !errorCallbacks.isEmpty()) {
            if (listener != null) {
                successCallbacks.add(listener);
            }
            if (errorListener != null) {
                errorCallbacks.add(errorListener);
            }
            AppLogger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998270L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Registering before the request is what sends later callers into the queue branch; if
        // both listeners are null nothing is queued, so the next call starts another request.
        if (listener != null) {
            successCallbacks.add(listener);
        }
        if (errorListener != null) {
            errorCallbacks.add(errorListener);
        }

        // Both handlers clear the lists when they finish, which ends the pending state and lets
        // the next cache miss start a new request.
        client.requestWithNullBodyTwo(object -> handleUserInfo(object), e -> handleUserInfoError(e));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success path of loadUserInfo: caches the parsed result, copies its flags, pushes its server
     * time and ctime, then notifies every queued success listener.
     */
    private void handleUserInfo(JSONObject object) {
        long start = System.currentTimeMillis();
        // fastjson parses the response text into WxUserLoginResult; if it yields null, the fields
        // below stay unchanged but listeners are still called, with null.
        loginResult = JSON.parseObject(object.toString(), WxUserLoginResult.class);
        if (loginResult != null) {
            DeviceActivateManager.getInstance().setLoginSuccess(true);
            bindWeixinFlag = loginResult.isBindWeixinFlag();
            bindAliFlag = loginResult.isBindAliFlag();
            // saveCtime ignores 0, so a response whose ctime is 0 leaves the stored value in
            // place.
            ServerTimeUtils.updateServerTime(loginResult.getCurrentTimeStamp());
            saveCtime(loginResult.getCtime());
        }

        // Listeners run after the fields are updated, so a listener that calls isBindWeixin or
        // getLoginResult sees the new state.
        for (Response.Listener<WxUserLoginResult> callback : successCallbacks) {
            if (callback != null) {
                callback.onResponse(loginResult);
            }
        }
        // Error listeners from this round are dropped without being called, because the request
        // succeeded.
        successCallbacks.clear();
        errorCallbacks.clear();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure path of loadUserInfo: marks login as failed, calls each queued error listener,
     * clears both lists and reports the error. loginResult is left as it was, so the next
     * loadUserInfo call tries again.
     */
    private void handleUserInfoError(VolleyError e) {
        long start = System.currentTimeMillis();
        DeviceActivateManager.getInstance().setLoginSuccess(false);
        for (Response.ErrorListener errorCallback : errorCallbacks) {
            if (errorCallback != null) {
                errorCallback.onErrorResponse(e);
            }
        }
        successCallbacks.clear();
        errorCallbacks.clear();
        reportError(e);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fails at once through errorListener, with no request, until some login result has been
     * cached. On success, listener gets the raw JSONObject with no parsing or caching.
     */
    public void queryUserByAli(String userId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        if (loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998270L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The request carries a single parameter, userId, under one key.
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        client.requestWithMap(params, listener, errorListener);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike loadUserInfo, this neither reads nor writes the cache, flags or pending lists, so
     * every call makes its own request.
     */
    public void fetchUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        client.requestWithNullBodyOne(object -> notifyUserInfo(listener, object), e -> notifyLoginError(listener, errorListener, e));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses only when someone is listening; the parsed result is handed on and not stored.
     */
    private static void notifyUserInfo(Response.Listener listener, JSONObject object) {
        long start = System.currentTimeMillis();
        if (listener != null) {
            WxUserLoginResult result = JSON.parseObject(object.toString(), WxUserLoginResult.class);
            listener.onResponse(result);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs and forwards the error only when errorListener is present, so a failure with no error
     * listener leaves no trace.
     */
    private static void notifyLoginError(Response.Listener listener, Response.ErrorListener errorListener, VolleyError e) {
        long start = System.currentTimeMillis();
        if (errorListener != null) {
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            errorListener.onErrorResponse(e);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the profile and ids from result to the server. A null result fails synchronously
     * through errorListener, when one is given.
     */
    public void loginWithWx(WxLoginResult result, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        if (result == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998270L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        WxLoginResult.UserInfo userInfo = result.getUserInfo();
        // A missing UserInfo sends empty strings for name and avatar rather than failing.
        String name = userInfo != null ? userInfo.getNickName() : "";
        String avatar = userInfo != null ? userInfo.getIconUrl() : "";
        // requestWithFields takes avatar, name, openId, unionId in that order, the same order
        // loginWithWxInfo passes.
        client.requestWithFields(avatar, name, result.getOpenId(), result.getUnionId(), object -> handleWxLogin(listener, object), e -> handleWxLoginError(errorListener, e));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the cached result and stores its ctime. Unlike handleUserInfo, it leaves
     * bindAliFlag, server time and the login-success state unchanged. bindWeixinFlag is only ever
     * raised here.
     */
    private void handleWxLogin(Response.Listener listener, JSONObject object) {
        long start = System.currentTimeMillis();
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + object);
        loginResult = JSON.parseObject(object.toString(), WxUserLoginResult.class);
        saveCtime(loginResult.getCtime());
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
        if (listener != null) {
            listener.onResponse(loginResult);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the failure message, then forwards the error when a listener is present.
     */
    private static void handleWxLoginError(Response.ErrorListener errorListener, VolleyError e) {
        long start = System.currentTimeMillis();
        AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        if (errorListener != null) {
            errorListener.onErrorResponse(e);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same gate and single-parameter request as queryUserByAli, keyed by unionId.
     */
    public void queryUserByWx(String unionId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long start = System.currentTimeMillis();
        if (loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998270L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unionId);
        client.requestWithMap(params, listener, errorListener);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the login with no callbacks to the caller. When bindWeixinFlag is already true it only
     * logs and sends nothing, so it is sent at most until one response reports the binding.
     */
    public void loginWithWxInfo(String avatar, String name, String openId, String unionId) {
        long start = System.currentTimeMillis();
        if (bindWeixinFlag) {
            AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998270L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        client.requestWithFields(avatar, name, openId, unionId, object -> handleLoginResponse(object), e -> handleLoginFailure(e));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same state update as handleWxLogin, but without a listener to notify.
     */
    private void handleLoginResponse(JSONObject object) {
        long start = System.currentTimeMillis();
        AppLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + object);
        loginResult = JSON.parseObject(object.toString(), WxUserLoginResult.class);
        saveCtime(loginResult.getCtime());
        if (loginResult != null && loginResult.isBindWeixinFlag()) {
            bindWeixinFlag = true;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure of loginWithWxInfo is only logged; no state changes, so a later call may try again.
     */
    private static void handleLoginFailure(VolleyError e) {
        long start = System.currentTimeMillis();
        AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the id on the cached result only. A null or empty id is ignored. Before any login
     * result exists the call does nothing, so isBindAli stays false. Nothing here writes the id to
     * storage or sends it.
     */
    public void updateAliUserId(String aliUserId) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(aliUserId)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998270L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (loginResult != null) {
            loginResult.setAliUserId(aliUserId);
            loginResult.setBindAliFlag(true);
            bindAliFlag = true;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reflects the latest response or a local update; false before any login on this instance.
     */
    public boolean isBindWeixin() {
        long start = System.currentTimeMillis();
        boolean result = bindWeixinFlag;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isBindAli() {
        long start = System.currentTimeMillis();
        boolean result = bindAliFlag;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public WxUserLoginResult getLoginResult() {
        long start = System.currentTimeMillis();
        WxUserLoginResult result = loginResult;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the ctime from a response or from storage, which can be 0 when neither exists.
     */
    public long getCtime2() {
        long start = System.currentTimeMillis();
        long result = ctime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Zero is treated as missing: the field and the store keep their old value. Any other value,
     * negative included, overwrites both.
     */
    private void saveCtime(long newCtime) {
        long start = System.currentTimeMillis();
        if (newCtime == 0) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998270L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        ctime = newCtime;
        MmkvProvider.getMmkv(storeName).encode(ctimeKey, ctime);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same zero-skip rule as saveCtime, persisted under its own key in the same store.
     */
    public void setTimeStamp(long timestamp) {
        long start = System.currentTimeMillis();
        if (timestamp == 0) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998270L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        timeStamp = timestamp;
        MmkvProvider.getMmkv(storeName).encode(timeStampKey, timeStamp);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A positive timeStamp wins, otherwise ctime is returned. For example, timeStamp 0 with ctime
     * 1700 gives 1700, and timeStamp 42 gives 42. A negative timeStamp also falls back to ctime.
     */
    public long getEffectiveTime() {
        long start = System.currentTimeMillis();
        if (timeStamp > 0) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1663733998270L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return timeStamp;
        }

        long result = ctime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds a JSON event from any Volley failure and hands it to VipGiftManager2. A
     * StarbabaServerError supplies its own code and message; any other error is reported with
     * status 500 and its message, which may be null.
     */
    public static void reportError(VolleyError e) {
        long start = System.currentTimeMillis();
        String message;
        int statusCode;

        if (e instanceof StarbabaServerError) {
            StarbabaServerError server = (StarbabaServerError) e;
            statusCode = server.getErrorCode();
            message = server.getMessage();
        } else {
            statusCode = 500;
            message = e.getMessage();
        }

        JSONObject json = new JSONObject();
        // A JSONException here is only printed; the event is still sent with whatever fields were
        // added before it.
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statusCode);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            // Adds the device's network state at the time of the failure: whether it is connected,
            // and whether NetworkUtils2 finds a matching interface.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isNetworkConnected(AdCoreConfig.getContext()));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.hasMatchingNetworkInterface());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        VipGiftManager2.getInstance(AdCoreConfig.getContext()).reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998270L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
