/*
 * Posts signed JSON requests whose caller-supplied fields travel encrypted inside one field of the
 * body. Each post builds a signed URL from a decoded path, the host and the sign key, then starts
 * the body from NetUtils base params. It stores encodeParams(params) under a decoded key, signs
 * the body and enqueues an ApiJsonRequest, returning a RequestHandle future. encodeParams changes
 * the caller's JSONObject in place. postSigned also adds the cached version code, while
 * postWithRetry sets its own retry policy instead.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.basis.net.ApiJsonRequest;
import com.syvetor.basis.net.BaseNetController;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.net.RequestHandle;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.CryptoUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class UploadManager extends BaseNetController {
    /**
     * Volatile so the lazily created singleton is published safely through the double-checked
     * locking in getInstance.
     */
    private static volatile UploadManager instance;

    private UploadManager() {
        super(AppContext.getContext());
    }

    public static UploadManager getInstance() {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Adds common fields, then encrypts and Base64-encodes the JSON; falls back to plain JSON on failure.
    private String encodeParams(JSONObject params) {
        // Changes the caller's object: the config value, device identity and current time in
        // milliseconds stay in params after return. The timestamp makes each encoded payload
        // differ, even for the same input.
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.N);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetUtils.getDeviceIdentity(this.context));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // Uses CryptoUtils mode 3 followed by Base64 flag 2 (NO_WRAP), which is the same
            // encoding NetworkRequester uses, and returns the result as a UTF-8 string.
            return new String(Base64.encode(CryptoUtils.encrypt(params.toString().getBytes(), 3), 2), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // Any fields put before the failure are included in this plain JSON.
            return params.toString();
        }
    }

    public RequestHandle postSigned(JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), DebugUtils.getSignKey());
        JSONObject baseParams = NetUtils.createBaseParams(this.context);
        int versionCode = CacheManager.getInstance().getVersionCode();
        // The version code goes into the caller's params before encoding, so it travels inside the
        // encrypted payload rather than among the base params.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionCode);
        baseParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodeParams(params));
        ApiJsonRequest request = new ApiJsonRequest(url, NetUtils.signParams(baseParams, DebugUtils.getSignKey()), listener, errorListener);
        request.setSigned(true);
        this.requestQueue.add(request);
        return RequestHandle.toFuture(request);
    }

    public RequestHandle postWithRetry(JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetUtils.buildSignedUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), DebugUtils.getSignKey());
        JSONObject baseParams = NetUtils.createBaseParams(this.context);
        baseParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodeParams(params));
        ApiJsonRequest request = new ApiJsonRequest(url, NetUtils.signParams(baseParams, DebugUtils.getSignKey()), listener, errorListener);
        request.setSigned(true);
        // A 5000 ms timeout, a retry count of 0 and a backoff of 0, so the request gets a single
        // attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0f));
        this.requestQueue.add(request);
        return RequestHandle.toFuture(request);
    }
}
