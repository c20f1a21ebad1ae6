/*
 * Sends coin, task and account-binding requests to a backend through two request helpers and hands
 * each parsed result back to caller listeners. Every public CoinApi call wraps its request in
 * runWhenLoggedIn, which logs in through IUserService first when no user id is known. Responses
 * are parsed with fastjson or org.json in small per-request handlers, then passed to postSuccess
 * or postError, which hand the final call to the listener to ThreadUtils2.runOnUiThread. Binding
 * calls add a second gate: before posting, they may start a Wx or Ali authorization flow and
 * continue only from its result callback. One shared instance comes from getInstance.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.beans.ali.AliUserInfo;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Coin, task and account-binding requests; each public call first makes sure the user is logged in.
 */
public class CoinManager implements CoinApi {
    /**
     * Helper for coin config, coin operations, task info, user coin info and coin log requests.
     * The context is read once, when the singleton is built on the first getInstance call, so it
     * is whatever AdCoreConfig holds at that moment.
     */
    private final EncryptedApiRequest netApi = new EncryptedApiRequest(AdCoreConfig.getContext());

    /**
     * Helper for the coin detail and reward lists and for both account-binding posts; it is built
     * with the same context as netApi, at the same moment.
     */
    private final VipGiftApi2 accountApi = new VipGiftApi2(AdCoreConfig.getContext());

    /**
     * Returns the single shared instance, created lazily the first time SingletonHolder is
     * touched.
     */
    public static CoinManager getInstance() {
        long startTime = System.currentTimeMillis();
        CoinManager result = SingletonHolder.INSTANCE;
        // elapsed-time probe; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Gate used by every public request: the runnable runs at once for a known user, or after a
     * login attempt otherwise. If no IUserService is registered, the runnable is dropped and
     * neither listener of the wrapped request is ever called.
     */
    private void runWhenLoggedIn(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        IUserService service = ServiceLocator.getService(IUserService.class);
        if (service != null) {
            WxUserLoginResult user = service.getWxUserInfo();
            // A user object without a user id counts as not logged in, the same as no user object
            // at all.
            if (user == null || user.getUserId() == null) {
                // Both outcomes of the login attempt run the same runnable, so the request is
                // still sent when login fails; any resulting server error then reaches the caller
                // through that request's own error path.
                service.loginByAdHead(result -> runOnLoginSuccess(runnable, result), error -> runOnLoginError(runnable, error));
            } else {
                // Already logged in, so the request runs synchronously on the calling thread.
                runnable.run();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Login-failure path: the error is not passed on to anyone, and the pending request simply
     * proceeds.
     */
    private static void runOnLoginError(Runnable runnable, VolleyError error) {
        long startTime = System.currentTimeMillis();
        runnable.run();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Login-success path: the login result itself is not used; only the fact that login finished
     * matters here.
     */
    private static void runOnLoginSuccess(Runnable runnable, WxUserLoginResult result) {
        long startTime = System.currentTimeMillis();
        runnable.run();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetches the full coin configuration list; the listener receives a List of CoinConfig, or
     * null when the decoded field is missing, since fastjson parses an empty string to null.
     */
    private void requestCoinConfigs(CallBackErrorListener errorListener, CallBackListener listener) {
        long startTime = System.currentTimeMillis();
        // The success listener is an anonymous class, so the parsing step can sit in its own
        // helper method.
        netApi.sendRequest(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                parseResponse(response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733999022L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void parseResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                // optString returns an empty string when the decoded key is absent, so a missing
                // field yields a null list rather than an exception.
                List<CoinConfig> result = JSON.parseArray(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                // Delivery goes through postSuccess so that every listener is called through
                // ThreadUtils2.runOnUiThread, whichever thread ran the response.
                postSuccess(result, errorListener, listener);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733999022L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                // Network and server failures go to the caller's error listener, converted by
                // notifyError.
                postError(error, errorListener);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733999022L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry for the configuration list; the request waits for the login gate in
     * runWhenLoggedIn.
     */
    @Override
    public void getCoinConfigs(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestCoinConfigs(errorListener, listener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as requestCoinConfigs, but the request carries the action value and the decoded
     * field is parsed as one CoinConfig object instead of a list.
     */
    private void requestCoinConfig(String action, CallBackErrorListener errorListener, CallBackListener listener) {
        long startTime = System.currentTimeMillis();
        netApi.sendRequestWithValue(action, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                parseResponse(response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733999022L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void parseResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                // A missing field gives an empty string, which fastjson turns into a null
                // CoinConfig passed on to the listener.
                CoinConfig result = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), CoinConfig.class);
                postSuccess(result, errorListener, listener);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733999022L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                postError(error, errorListener);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733999023L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry for one configuration entry selected by action.
     */
    @Override
    public void getCoinConfig(String action, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestCoinConfig(action, errorListener, listener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Changes the user's coins, with the ad details attached when the given page id has a cached
     * ad record. Ad fields are copied out of the cached bean now, before any login wait, so a
     * later change to the cache does not affect this request.
     */
    @Override
    public void operateCoinWithRemark(String remark, int type, Double coinNum, String adPageId, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The cache is queried even when adPageId is null; the null check on the next line makes
        // sure a bean found for null is ignored.
        StatisticsAdBean adBean = StatisticsAdCache.getInstance().getBean(adPageId);
        // Both conditions must hold for the ad variant; a null page id or a page with no cached
        // bean falls back to the basic request with only remark, type and coin amount.
        if (adPageId != null && adBean != null) {
            String placementId = adBean.getPlacementId();
            // The ad position type is sent as a string, for example type 3 becomes "3".
            String adPositionId = String.valueOf(adBean.getAdPositionType());
            double adPrice = adBean.getTrueEcpm();
            String sdkSourceName = adBean.getSourceId();
            String adIdVersionCode = adBean.getAdPosId();
            // Ad variant: nine request values plus the two listeners are captured in the lambda,
            // which runs after the login gate.
            runWhenLoggedIn(() -> requestOperateCoinWithAd(remark, type, coinNum, adPageId, adPrice, placementId, adPositionId, sdkSourceName, adIdVersionCode, errorListener, listener));
        } else {
            // No ad data: only remark, type and amount are sent.
            runWhenLoggedIn(() -> requestOperateCoin(remark, type, coinNum, errorListener, listener));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Basic coin operation without ad data; the outcome is handled by handleOperateCoinResult or
     * handleOperateCoinError.
     */
    private void requestOperateCoin(String remark, int type, Double coinNum, CallBackErrorListener errorListener, CallBackListener listener) {
        long startTime = System.currentTimeMillis();
        // The result and error lambdas both capture the caller's listeners, so each request keeps
        // its own pair even when several run at once.
        netApi.postEncryptedBasic(remark, type, coinNum, result -> handleOperateCoinResult(errorListener, listener, result), error -> handleOperateCoinError(errorListener, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds an OperateCoinInfo from one decoded field of the response and, when a nested object
     * is present under a second decoded key, overwrites its actual coin value from that object.
     */
    private void handleOperateCoinResult(CallBackErrorListener errorListener, CallBackListener listener, JSONObject result) {
        long startTime = System.currentTimeMillis();
        OperateCoinInfo resp = JSON.parseObject(result.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        // optJSONObject returns null when the key is absent or not an object, which skips the
        // override below.
        JSONObject jsonSharePerson = result.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonSharePerson != null) {
            // A missing or non-numeric value inside the nested object sets the actual coin to -1
            // rather than leaving the parsed value.
            resp.setActualCoin(jsonSharePerson.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        // The parsed object, with or without the override, is delivered through postSuccess.
        postSuccess(resp, errorListener, listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error path of the basic coin operation; it only forwards to postError.
     */
    private void handleOperateCoinError(CallBackErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        postError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Package-visible variant of the coin operation that also sends the ad page id, price and ad
     * identifiers captured in operateCoinWithRemark.
     */
    void requestOperateCoinWithAd(String remark, int type, Double coinNum, String adPageId, double adPrice, String placementId, String adPositionId, String sdkSourceName, String adIdVersionCode, CallBackErrorListener errorListener, CallBackListener listener) {
        long startTime = System.currentTimeMillis();
        // Sent through postEncryptedFull; the response is parsed the same way as in the basic
        // variant, by a separate handler pair.
        netApi.postEncryptedFull(remark, type, coinNum, adPageId, adPrice, placementId, adPositionId, sdkSourceName, adIdVersionCode, result -> handleOperateCoinWithAdResult(errorListener, listener, result), error -> handleOperateCoinWithAdError(errorListener, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same parsing as handleOperateCoinResult: OperateCoinInfo from one decoded field, then an
     * actual coin override of -1 or the nested value when the nested object exists.
     */
    private void handleOperateCoinWithAdResult(CallBackErrorListener errorListener, CallBackListener listener, JSONObject result) {
        long startTime = System.currentTimeMillis();
        OperateCoinInfo resp = JSON.parseObject(result.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject jsonSharePerson = result.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonSharePerson != null) {
            resp.setActualCoin(jsonSharePerson.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        postSuccess(resp, errorListener, listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error path of the ad variant; it only forwards to postError.
     */
    private void handleOperateCoinWithAdError(CallBackErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        postError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Coin operation used by the public operateCoin method; it is sent through
     * postEncryptedWithRate and has its own handler pair.
     */
    private void requestOperateCoinAsync(String remark, int type, Double coinNum, CallBackErrorListener errorListener, CallBackListener listener) {
        long startTime = System.currentTimeMillis();
        netApi.postEncryptedWithRate(remark, type, coinNum, result -> handleOperateCoinAsyncResult(errorListener, listener, result), error -> handleOperateCoinAsyncError(errorListener, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public coin operation without ad data; unlike operateCoinWithRemark it never looks at the ad
     * cache.
     */
    @Override
    public void operateCoin(String remark, int type, Double coinNum, CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestOperateCoinAsync(remark, type, coinNum, errorListener, listener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Third copy of the OperateCoinInfo parsing, kept in line with the two others; a change to the
     * response format must be made in all three.
     */
    private void handleOperateCoinAsyncResult(CallBackErrorListener errorListener, CallBackListener listener, JSONObject result) {
        long startTime = System.currentTimeMillis();
        OperateCoinInfo resp = JSON.parseObject(result.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), OperateCoinInfo.class);
        JSONObject jsonSharePerson = result.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonSharePerson != null) {
            resp.setActualCoin(jsonSharePerson.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1));
        }
        postSuccess(resp, errorListener, listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error path of operateCoin; it only forwards to postError.
     */
    private void handleOperateCoinAsyncError(CallBackErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        postError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Task info request that sends a string value and an int sub-type.
     */
    private void requestCoinTask(String value, int subType, CallBackErrorListener errorListener, CallBackListener listener) {
        long startTime = System.currentTimeMillis();
        // The whole response object is handed on, with no field extraction.
        netApi.sendRequestWithIntAndValue(value, subType, result -> handleCoinTaskResult(errorListener, listener, result), error -> handleCoinTaskError(errorListener, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the raw JSONObject to the listener unchanged, so callers read its fields themselves.
     */
    private void handleCoinTaskResult(CallBackErrorListener errorListener, CallBackListener listener, JSONObject result) {
        long startTime = System.currentTimeMillis();
        postSuccess(result, errorListener, listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinTaskError(CallBackErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        postError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry for task info; listener receives the raw response JSONObject.
     */
    @Override
    public void fetchTaskInfo(String value, int subType, CallBackListener<JSONObject> listener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestCoinTask(value, subType, errorListener, listener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * User coin info request; the action string is passed as the request value to
     * sendRequestNoBody.
     */
    private void requestUserCoinInfo(String remark, CallBackErrorListener errorListener, CallBackListener listener) {
        long startTime = System.currentTimeMillis();
        netApi.sendRequestNoBody(remark, result -> handleUserCoinInfoResult(errorListener, listener, result), error -> handleUserCoinInfoError(errorListener, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry for the user's coin info; the listener receives a UserCoinInfo.
     */
    @Override
    public void getUserCoinInfo(String action, CallBackListener<UserCoinInfo> listener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestUserCoinInfo(action, errorListener, listener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleUserCoinInfoResult(CallBackErrorListener errorListener, CallBackListener listener, JSONObject result) {
        long startTime = System.currentTimeMillis();
        // Parses one decoded field into UserCoinInfo; a missing field gives null to the listener.
        postSuccess(JSON.parseObject(result.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserCoinInfo.class), errorListener, listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error path of the user coin info request; it only forwards to postError.
     */
    private void handleUserCoinInfoError(CallBackErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        postError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Coin log request through netApi; the reply is reduced to one JSON array.
     */
    private void requestCoinLogs(String remark, CallBackErrorListener errorListener, CallBackListener listener) {
        long startTime = System.currentTimeMillis();
        netApi.sendValueRequest(remark, result -> handleCoinLogsResult(errorListener, listener, result), error -> handleCoinLogsError(errorListener, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry that lists coin records; it is served by requestCoinLogs.
     */
    @Override
    public void getCoinRecords(String action, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestCoinLogs(action, errorListener, listener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinLogsResult(CallBackErrorListener errorListener, CallBackListener listener, JSONObject result) {
        long startTime = System.currentTimeMillis();
        // optJSONArray returns null when the key is absent or not an array, and that null goes to
        // the listener as the result.
        postSuccess(result.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinLogsError(CallBackErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        postError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Detail list request, sent through accountApi with sendSignedRequest.
     */
    private void requestCoinTasks(String remark, CallBackErrorListener errorListener, CallBackListener listener) {
        long startTime = System.currentTimeMillis();
        accountApi.sendSignedRequest(remark, result -> handleCoinTasksResult(errorListener, listener, result), error -> handleCoinTasksError(errorListener, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry for the coin detail list; it is served by requestCoinTasks.
     */
    @Override
    public void getCoinDetailList(String action, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestCoinTasks(action, errorListener, listener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinTasksResult(CallBackErrorListener errorListener, CallBackListener listener, JSONObject result) {
        long startTime = System.currentTimeMillis();
        // Same array extraction as the coin log handler; an absent array reaches the listener as
        // null.
        postSuccess(result.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinTasksError(CallBackErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        postError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reward list request, sent through accountApi with sendSignedRequestAlt.
     */
    private void requestCoinRecords(String remark, CallBackErrorListener errorListener, CallBackListener listener) {
        long startTime = System.currentTimeMillis();
        accountApi.sendSignedRequestAlt(remark, result -> handleCoinRecordsResult(errorListener, listener, result), error -> handleCoinRecordsError(errorListener, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry for the reward list; it is served by requestCoinRecords.
     */
    @Override
    public void getCoinRewardList(String action, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        runWhenLoggedIn(() -> requestCoinRecords(action, errorListener, listener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinRecordsResult(CallBackErrorListener errorListener, CallBackListener listener, JSONObject result) {
        long startTime = System.currentTimeMillis();
        // Extracts one array from the reply; null when the key is absent or holds something other
        // than an array.
        postSuccess(result.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener, listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleCoinRecordsError(CallBackErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        postError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Binding request that needs a Wx binding; after the login gate, bindWxIfNeeded may first run
     * Wx authorization.
     */
    @Override
    public void postAction(String action, String content, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        runWhenLoggedIn(() -> bindWxIfNeeded(action, content, listener, errorListener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts the binding at once when a Wx binding is already recorded, otherwise starts Wx
     * authorization and posts only after it reports success.
     */
    private void bindWxIfNeeded(String action, String content, CallBackListener listener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The service lookup is not null-checked here; this runs only from runWhenLoggedIn, which
        // ran the runnable only after finding the service.
        if (ServiceLocator.getService(IUserService.class).hasBindWxInfo()) {
            requestBindWx(action, content, listener, errorListener);
        } else {
            // Authorization is asynchronous; this method returns at once and the outcome arrives
            // in onWxLoginAuthorizeResult.
            AdCoreConfig.authorizeWx(AdCoreConfig.getContext(), new IWxCallback() {
                // This callback and onResp below do nothing, so neither of them can start the
                // binding.
                @Override
                public void loginCallback(WxUserLoginResult result) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1663733999023L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onResp(BaseResp baseResp) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1663733999023L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Only this callback continues the flow: it either posts the binding or reports an
                // error.
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult result) {
                    long startTime = System.currentTimeMillis();
                    // A result code of 0 counts as success; a null result or any other code, such
                    // as -2, ends in an error.
                    if (result != null && result.getResultCode() == 0) {
                        requestBindWx(action, content, listener, errorListener);
                    } else {
                        // A VolleyError is built from a decoded message so that it passes through
                        // the same conversion in notifyError as network errors.
                        postError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1663733999023L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts action and content through postTwoParams; the reply is reduced to an integer code.
     */
    private void requestBindWx(String action, String content, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        accountApi.postTwoParams(action, content, result -> handleBindWxResult(errorListener, listener, result), error -> handleBindWxError(errorListener, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the reply's status code in a CommonResp with an empty message, so even a server-side
     * failure code is delivered as a success callback.
     */
    private void handleBindWxResult(CallBackErrorListener errorListener, CallBackListener listener, JSONObject result) {
        long startTime = System.currentTimeMillis();
        // -2 is used when the decoded key is missing or not numeric, which lets callers tell that
        // case apart from any code the server sent.
        int code = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        postSuccess(new CommonResp(code, ""), errorListener, listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleBindWxError(CallBackErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        postError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Binding report for a given account type; the login gate runs first, then bindAccountIfNeeded
     * chooses the authorization flow by subType.
     */
    @Override
    public void sendTaskReport(int subType, String action, String content, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        runWhenLoggedIn(() -> bindAccountIfNeeded(subType, action, content, listener, errorListener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses the flow by subType: 1 uses Wx, 2 uses Ali, each posting at once when already bound
     * and after authorization otherwise. Any other subType falls through both branches, so no
     * request is sent and neither listener is called.
     */
    private void bindAccountIfNeeded(int subType, String action, String content, CallBackListener listener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The lookup is not null-checked; as in bindWxIfNeeded, the login gate only ran this after
        // finding the service.
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // Wx path, the same sequence as bindWxIfNeeded but ending in requestBindAccount, which
        // also sends the subType.
        if (subType == 1) {
            if (userService.hasBindWxInfo()) {
                requestBindAccount(subType, action, content, listener, errorListener);
            } else {
                // Only onWxLoginAuthorizeResult below moves the flow on; loginCallback and onResp
                // are empty.
                AdCoreConfig.authorizeWx(AdCoreConfig.getContext(), new IWxCallback() {
                    @Override
                    public void loginCallback(WxUserLoginResult result) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1663733999023L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onResp(BaseResp baseResp) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1663733999023L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult result) {
                        long startTime = System.currentTimeMillis();
                        // Code 0 posts the binding with the original subType, action and content;
                        // a null result or a nonzero code reports an error.
                        if (result != null && result.getResultCode() == 0) {
                            requestBindAccount(subType, action, content, listener, errorListener);
                        } else {
                            postError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1663733999023L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        } else if (subType == 2) {
            // Ali path: with a recorded Ali binding the request is posted straight away.
            if (userService.hasBindAliInfo()) {
                requestBindAccount(subType, action, content, listener, errorListener);
            } else {
                // Ali authorization needs an activity, so with none on top the call ends in an
                // error instead of starting the flow.
                if (ActivityUtils.getTopActivity() == null) {
                    postError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1663733999024L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returning here skips the authorization below, so the caller gets exactly one
                    // error callback.
                    return;
                }
                // The top activity is read a second time, so it could differ from the one checked
                // above if the foreground changes in between.
                AdCoreConfig.authorizeAli(ActivityUtils.getTopActivity(), new IAliCallback() {
                    // Successful Ali login posts the binding; the returned user info is not used.
                    @Override
                    public void onLoginSuccessful(AliUserInfo aliUserInfo) {
                        long startTime = System.currentTimeMillis();
                        requestBindAccount(subType, action, content, listener, errorListener);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1663733999023L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onLoginFailure(String errorInfo) {
                        long startTime = System.currentTimeMillis();
                        // The failure text from the Ali flow is appended to a decoded prefix to
                        // form the error message.
                        postError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo), errorListener);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1663733999023L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts subType, action and content through postIndexedParams; the reply is handled like the
     * Wx-only binding.
     */
    private void requestBindAccount(int subType, String action, String content, CallBackListener<CommonResp> listener, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        accountApi.postIndexedParams(subType, action, content, result -> handleBindAccountResult(errorListener, listener, result), error -> handleBindAccountError(errorListener, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reduces the reply to a status code wrapped in CommonResp with an empty message; -2 means the
     * code was missing or not numeric.
     */
    private void handleBindAccountResult(CallBackErrorListener errorListener, CallBackListener listener, JSONObject result) {
        long startTime = System.currentTimeMillis();
        int code = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        postSuccess(new CommonResp(code, ""), errorListener, listener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error path of the typed binding; it only forwards to postError.
     */
    private void handleBindAccountError(CallBackErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        postError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared exit for every failure: the listener call is handed to ThreadUtils2.runOnUiThread
     * instead of being made on the thread that saw the error.
     */
    private void postError(VolleyError error, CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        ThreadUtils2.runOnUiThread(() -> notifyError(errorListener, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null error listener is allowed and simply means the failure is dropped.
     */
    private static void notifyError(CallBackErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (errorListener != null) {
            // The VolleyError is converted by CommonResp.dealByVolleyError, so callers always
            // receive a CommonResp rather than the raw Volley error.
            errorListener.onError(CommonResp.dealByVolleyError(error));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared exit for every success; it hands the call to ThreadUtils2.runOnUiThread, and the
     * error listener is not used on this path.
     */
    private <T> void postSuccess(final T result, CallBackErrorListener errorListener, final CallBackListener<T> listener) {
        long startTime = System.currentTimeMillis();
        // The result is captured as final, so the value delivered is the one parsed when this was
        // called.
        ThreadUtils2.runOnUiThread(() -> notifySuccess(listener, result));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null listener is allowed and means the result is dropped; the raw listener type accepts
     * any result object.
     */
    private static void notifySuccess(CallBackListener listener, Object result) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onSuccess(result);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999024L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holder class for lazy creation: the JVM initializes it once, on first use from getInstance,
     * so concurrent first calls still see one instance.
     */
    private static class SingletonHolder {
        private static final CoinManager INSTANCE = new CoinManager();
    }
}
