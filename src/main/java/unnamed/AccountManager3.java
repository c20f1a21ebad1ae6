/*
 * Keeps the signed-in account for the app. A lazily created singleton fetches account data through
 * ApiClient, parses it with fastjson into an AccountInfo, keeps it in the account field and in
 * account preferences, and reports the result to an AccountCallback on the main thread. getAccount
 * reads the in-memory copy first and falls back to the stored JSON, so saveAccount keeps both in
 * step. Weixin and Alipay logins are passed straight through to LoginManager, and their listeners
 * are wrapped one to one. saveUserId records a change of user id with SensorsData before storing
 * it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentProvider.SettingComponentProvider;
import com.syvetor.basis.componentprovider.account.AccountCallback;
import com.syvetor.basis.componentprovider.account.AccountInfo;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayLoginCallback;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.syvetor.basis.utils.ActivityUtils2;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class AccountManager3 {

    /**
     * In-memory copy of the account. saveAccount sets it and getAccount fills it lazily from
     * preferences, so it stays null until one of them finds data.
     */
    private AccountInfo account;

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    private volatile static AccountManager3 instance;

    private final IPushService pushService;

    private AccountManager3() {
        pushService = SettingComponentProvider.getInstance().getPushService();
    }

    public static AccountManager3 getInstance() {
        // The first check without the lock keeps the common path cheap. The second check inside
        // the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (AccountManager3.class) {
                if (instance == null) {
                    instance = new AccountManager3();
                }
            }
        }
        return instance;
    }

    /**
     * The next getInstance after this builds a fresh manager with an empty account field, so the
     * account is read again from preferences on the next getAccount.
     */
    public static synchronized void clearInstance() {
        if(instance != null){
            instance = null;
        }
    }

    /**
     * Results of the request arrive through the success or error lambdas. The catch only sees
     * failures thrown while starting the request, and it reports them to the callback on the
     * calling thread.
     */
    public void fetchAccount(AccountCallback callback) {
        try {
            ApiClient.getInstance().requestDefault(response ->
                    handleAccountResponse(callback, response), error ->
                    onFetchError(callback, error));
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Parses one field of the response as an AccountInfo. The account is saved only when parsing
     * yields an object, but the callback is notified either way, so onSuccess may receive null.
     */
    private void handleAccountResponse(AccountCallback callback, JSONObject response) {
        AccountInfo account = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), AccountInfo.class);
        if (account != null) {
            saveAccount(account);
        }
        if (callback != null) {
            // Posting keeps callback code on the main thread, whatever thread the response arrived
            // on.
            ThreadHelper.runOnMainThread(() -> notifyAccount(callback, account));
        }
    }

    private static void notifyAccount(AccountCallback callback, AccountInfo account) {
        callback.onSuccess(account);
    }

    /**
     * Errors are also delivered on the main thread. The callback gets only the VolleyError
     * message, which may be null.
     */
    private static void onFetchError(AccountCallback callback, VolleyError error) {
        if (callback != null) {
            ThreadHelper.runOnMainThread(() ->
                    deliverError(callback, error));
        }
    }

    private static void deliverError(AccountCallback callback, VolleyError error) {
        callback.onError(error.getMessage());
    }

    /**
     * Each Weixin result from LoginManager is forwarded unchanged to the caller's listener. The
     * listener is called without a null check, so it must be non-null.
     */
    public void loginWeixin(Context context, ActionListener<WeixinAuthInfo> listener) {
        LoginManager.getInstance().loginWeixin(context, new ActionListener<WeixinAuthInfo>() {
            @Override
            public void onSuccess(WeixinAuthInfo data) {
                listener.onSuccess(data);
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }

            @Override
            public void onClose() {
                listener.onClose();
            }
        });
    }

    /**
     * Alipay results are forwarded one to one to the caller's callback, which is called without a
     * null check.
     */
    public void loginAlipay(Context context, AlipayLoginCallback callback) {
        LoginManager.getInstance().login(context, new AlipayLoginCallback() {
            @Override
            public void onSuccess(AlipayAuthBean authInfo) {
                callback.onSuccess(authInfo);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onClose() {
                callback.onClose();
            }
        });
    }

    private void clearLoginState() {
        WebViewHelper.clear();
        SettingComponentProvider.getInstance().getAccountService().logout();
    }

    /**
     * Reads the cached JSON from default preferences. When it is empty, a worker task reads the
     * same key once more after 2000 ms.
     */
    public void loadCachedAccount() {
        try {
            String json = ActivityUtils2.getDefault(AppContext.getContext()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
            if (TextUtils.isEmpty(json)) {
                // Nothing cached yet, so read again after a short delay
                ThreadHelper.postOnWorkerDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String json = ActivityUtils2.getDefault(AppContext.getContext()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
                        // The delayed read is not checked for emptiness, so onLoginResult can
                        // receive null or an empty string here.
                        onLoginResult(json);
                    }
                }, 2000L);
            } else {
                onLoginResult(json);
            }
        } catch (Exception e) {
            // Failures while reading are only logged, and no delayed read is scheduled in that
            // case.
            e.printStackTrace();
        }
    }

    /**
     * Receives the cached JSON from loadCachedAccount, either at once or after the delayed read.
     */
    public void onLoginResult(String json) {
    }

    public void saveUserId(String userId) {
        // A null id is ignored outright. An empty id skips tracking but is still written, which
        // replaces any stored id.
        if (userId == null) {
            return;
        }
        //首先获取缓存的用户id
        String currentId = SettingComponentProvider.getInstance().getUserService().getUserId();
        // Tracking fires only when the id differs from the user service's current id, so saving
        // the same id again sends no event. JSON or tracking errors are logged and do not stop the
        // save below.
        if (!TextUtils.isEmpty(userId) && !userId.equals(currentId)) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ActivityUtils2 pref = ActivityUtils2.getAccountPrefs(AppContext.getContext());
        pref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        pref.commit();
    }

    public AccountInfo getAccount() {
        ActivityUtils2 pref = ActivityUtils2.getAccountPrefs(AppContext.getContext());
        // Once the field is set, preferences are not read again. When nothing is stored, parsing
        // yields null, so later calls retry the read.
        if (account == null) {
            String accountJson = pref.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) null);
            account = JSON.parseObject(accountJson, AccountInfo.class);
        }
        return account;
    }

    /**
     * Updates memory first, hands the token to WebViewHelper, then serialises the whole account to
     * JSON under one key so that getAccount can rebuild it in a fresh instance.
     */
    private void saveAccount(AccountInfo account) {
        this.account = account;
        WebViewHelper.save(account.token);
        ActivityUtils2 pref = ActivityUtils2.getAccountPrefs(AppContext.getContext());
        String json = JSON.toJSON(account).toString();
        pref.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        pref.apply();
    }

}
