/*
 * Sends signed JSON API requests through the Volley request queue inherited from
 * BaseNetController, with one method per endpoint. Each method builds its URL with
 * NetUtils.buildSignedUrl from a decoded path, the controller host and the debug sign key. It then
 * wraps the URL in an ApiJsonRequest marked as signed, adds the request to the queue and returns a
 * RequestHandle future for it. Where a body is sent, it starts from NetUtils base or full params,
 * gains the endpoint's fields and is signed with the same key. The single instance is created
 * lazily on the application context.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.ApiJsonRequest;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.CryptoUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.FileUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class NetworkRequester extends BaseNetController {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * controller.
     */
    private static volatile NetworkRequester instance;

    private NetworkRequester() {
        super(AppContext.getContext());
    }

    public static NetworkRequester getInstance() {
        if (instance == null) {
            synchronized (NetworkRequester.class) {
                if (instance == null) {
                    instance = new NetworkRequester();
                }
            }
        }
        return instance;
    }

    /**
     * The base path is decoded again on every call rather than cached.
     */
    @Override
    protected String getPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * This is the only request here without a body, since null params are passed. The device
     * identity goes into the URL instead, between two decoded pieces, before the URL is signed.
     */
    public RequestHandle requestAppInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}) + NetUtils.getDeviceIdentity(AppContext.getContext()) + StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), DebugUtils.getSignKey());
        ApiJsonRequest request = new ApiJsonRequest(url, null, listener, errorListener);
        request.setSigned(true);
        this.requestQueue.add(request);
        return RequestHandle.toFuture(request);
    }

    public RequestHandle requestUserProfile(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), DebugUtils.getSignKey());
        JSONObject baseParams = NetUtils.createBaseParams(this.context);
        try {
            // The file's text is added only when it is non-empty. It is encrypted with CryptoUtils
            // mode 3 and then Base64-encoded with flag 2, which is NO_WRAP, so the value has no
            // line breaks.
            String readFile = FileUtils.readFile(this.context);
            if (!TextUtils.isEmpty(readFile)) {
                baseParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(Base64.encode(CryptoUtils.encrypt(readFile.getBytes(), 3), 2), StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            String id = ComponentProvider.SettingComponentProvider.getSettings().getDeviceInfo().getId();
            baseParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            baseParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), CacheManager.getInstance().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiJsonRequest request = new ApiJsonRequest(url, NetUtils.signParams(baseParams, DebugUtils.getSignKey()), listener, errorListener);
        request.setSigned(true);
        this.requestQueue.add(request);
        return RequestHandle.toFuture(request);
    }

    public RequestHandle requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), DebugUtils.getSignKey());
        // No endpoint fields are added, so the body is exactly what createParams(context, false)
        // returns, plus the signature.
        JSONObject params = NetUtils.createParams(this.context, false);
        ApiJsonRequest request = new ApiJsonRequest(url, NetUtils.signParams(params, DebugUtils.getSignKey()), listener, errorListener);
        request.setSigned(true);
        this.requestQueue.add(request);
        return RequestHandle.toFuture(request);
    }

    public RequestHandle requestWithValue(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), DebugUtils.getSignKey());
        JSONObject baseParams = NetUtils.createBaseParams(this.context);
        // This put is outside any try block, so a JSONException propagates to the caller and
        // nothing is enqueued. A null value removes the key rather than storing null.
        baseParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        ApiJsonRequest request = new ApiJsonRequest(url, NetUtils.signParams(baseParams, DebugUtils.getSignKey()), listener, errorListener);
        request.setSigned(true);
        this.requestQueue.add(request);
        return RequestHandle.toFuture(request);
    }

    /**
     * The integer argument and the app channel are added to the full params as they are. A failing
     * put throws before the request is queued.
     */
    public RequestHandle requestPage(int i, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String channel = AppContext.getChannel();
        String url = NetUtils.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), DebugUtils.getSignKey());
        JSONObject params = NetUtils.createParams(this.context, false);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
        ApiJsonRequest request = new ApiJsonRequest(url, NetUtils.signParams(params, DebugUtils.getSignKey()), listener, errorListener);
        request.setSigned(true);
        this.requestQueue.add(request);
        return RequestHandle.toFuture(request);
    }
}
