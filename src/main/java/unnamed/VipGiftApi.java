/*
 * Sends JSON requests for one remote function whose URL getNewUrl builds from the common host, the
 * segment from getFunName and a path. Each public method picks a path (four of them by
 * AdCoreConfig's test-mode flag), sends an empty, null, missing or filled body, and reports
 * results to the caller's Volley listeners. A filled body takes values from the persistent
 * counter, the config cache or the SDK version registry. The methods here keep no fields of their
 * own, so they may be called in any order.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.SdkVersionRegistry;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.CommonParams;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class VipGiftApi extends BaseNetController {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public VipGiftApi(Context context) {
        super(context);
    }

    /**
     * Supplies the segment that getNewUrl places between host and path; it is decoded again on
     * every call, not cached.
     */
    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Every URL from here shares the host and the getFunName segment, so only the path argument
     * varies: two callers passing the same path reach the same endpoint.
     */
    @Override
    protected String getNewUrl(String path) {
        long startTime = System.currentTimeMillis();
        String url = CommonParams.buildUrl(CommonParams.getHost(), getFunName(), path);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    public void requestWithData(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Test mode and normal mode each have their own decoded path, and the flag is read at call
        // time, so changing it affects the next request only.
        String url = AdCoreConfig.getInstance().isTestMode() ? getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{})) : getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            // The body carries the caller's id, the counter's current value and the value
            // AdConfigCache stores for this same id.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PersistentCounter.getInstance().getCount());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigCache.loadStgId(id));
            // The extra true flag is added only when the registry has an entry whose versionCode
            // is at least 220: 219 leaves it out, 220 adds it, and a null entry leaves it out.
            SdkVersionRegistry.SdkVersion sdkVersion = SdkVersionRegistry.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (sdkVersion != null && sdkVersion.versionCode >= 220) {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
            // Method code 1 is the value of Volley's Request.Method.POST. With Volley's
            // DefaultRetryPolicy, a 30000 ms start, 3 retries and multiplier 1.0 allow four
            // attempts whose timeouts double: 30, 60, 120 and 240 seconds.
            NetRequest request = (NetRequest) NetRequest.requestBuilder(AdCoreConfig.getContext()).url(url).json(body).success(listener).fail(errorListener).method(1).retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f)).build();
            request.execute();
        } catch (Exception e) {
            // Any exception from filling the body or building and executing the request reaches
            // errorListener on the caller's thread, wrapped in a VolleyError, instead of
            // propagating.
            errorListener.onErrorResponse(new VolleyError(e));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestWithEmptyBody(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // There is no try block here, unlike requestWithData, so an exception while building or
        // executing propagates to the caller instead of reaching errorListener.
        String newUrl = AdCoreConfig.getInstance().isTestMode() ? getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{})) : getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty object is still passed as the JSON body, unlike requestWithNullBody.
        JSONObject body = new JSONObject();
        NetRequest request = (NetRequest) NetRequest.requestBuilder(AdCoreConfig.getContext()).url(newUrl).json(body).success(listener).fail(errorListener).method(1).retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f)).build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestWithDefaultBody(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String newUrl = AdCoreConfig.getInstance().isTestMode() ? getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{})) : getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = new JSONObject();
        // Builds the same request as requestWithEmptyBody: same path choice, empty body, method
        // code and retry policy.
        NetRequest request = (NetRequest) NetRequest.requestBuilder(AdCoreConfig.getContext()).url(newUrl).json(body).success(listener).fail(errorListener).method(1).retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f)).build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestWithNullBody(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // One fixed path is used whatever the test-mode flag says.
        String newUrl = getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The body is passed as null; the cast decides which json overload receives it.
        NetRequest request = (NetRequest) NetRequest.requestBuilder(AdCoreConfig.getContext()).url(newUrl).json((JSONObject) null).success(listener).fail(errorListener).method(1).retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f)).build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestWithSignedBody(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The function segment comes from its own decoded string rather than getFunName, so this
        // URL bypasses getNewUrl.
        String url = CommonParams.buildUrl(CommonParams.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = null;
        // A JSONException from either put is ignored and the request is still sent with the keys
        // added before it; body is created before the puts, so it is not null at the send.
        try {
            body = new JSONObject();
            // Here the test-mode flag travels as a boolean value in the body instead of choosing
            // the path.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdCoreConfig.getInstance().isTestMode());
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PersistentCounter.getInstance().getCount());
        } catch (JSONException ignored) {
        }
        NetRequest request = (NetRequest) NetRequest.requestBuilder(AdCoreConfig.getContext()).url(url).json(body).success(listener).fail(errorListener).method(1).retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f)).build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestWithAccountBody(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String newUrl = AdCoreConfig.getInstance().isTestMode() ? getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{})) : getNewUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject body = new JSONObject();
        try {
            // Only the counter is sent; a failure here or while building and executing goes to
            // errorListener as a VolleyError.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PersistentCounter.getInstance().getCount());
            NetRequest request = (NetRequest) NetRequest.requestBuilder(AdCoreConfig.getContext()).url(newUrl).json(body).success(listener).fail(errorListener).method(1).retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f)).build();
            request.execute();
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestSigned(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = CommonParams.buildUrl(CommonParams.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // No json call is made, so the builder's default body applies; the URL is built directly
        // from the host and two decoded strings, bypassing getNewUrl.
        NetRequest request = (NetRequest) NetRequest.requestBuilder(AdCoreConfig.getContext()).url(url).success(listener).fail(errorListener).method(1).retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f)).build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
