/*
 * A process-wide singleton that sends JSON requests through the base request manager's queue.
 * requestJson builds the URL from a fixed host part and this class's service path, adds the
 * caller's params string to the common parameters, and enqueues a cacheable request with a retry
 * policy. destroyInstance releases the queue and parameters and clears the singleton, so the next
 * getInstance builds a fresh one.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.basis.net.BaseRequestManager;
import com.syvetor.basis.net.NetRequest;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

public class JsonRequestManager extends BaseRequestManager {
    private static JsonRequestManager instance;

    protected JsonRequestManager() {
        super(AppContext.getContext());
    }

    /**
     * Creates the instance lazily on first call, taking the class lock only while it is still
     * null.
     */
    public static JsonRequestManager getInstance() {
        if (instance == null) {
            synchronized (JsonRequestManager.class) {
                if (instance == null) {
                    instance = new JsonRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Throws JSONException if params cannot be put into the request object, and in that case
     * nothing is queued.
     */
    public void requestJson(String params, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errBack) throws JSONException {
        String url = NetUtils.buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), getServicePath(),
                DebugUtils.isDebug());
        JSONObject requestParams = NetUtils.getCommonParams(baseParams);

        requestParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        NetRequest jsonRequest = new NetRequest(url,
                NetUtils.buildRequestBody(requestParams, DebugUtils.isDebug()), listener, errBack);
        jsonRequest.setShouldCache(true);

        // Volley grows the timeout by current times multiplier on each retry, so the four attempts
        // wait 2500, 5000, 10000 and 20000 ms.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(2500, 3, 1f));
        requestQueue.add(jsonRequest);
    }

    @Override
    protected String getServicePath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Clears the shared params and queue; destroyInstance calls this before dropping the singleton
     * reference.
     */
    public void release() {
        baseParams = null;
        requestQueue = null;
    }

    /**
     * Locks on the class, the same lock getInstance takes while creating the instance.
     */
    public synchronized static void destroyInstance() {
        if (instance != null) {
            instance.release();
            instance = null;
        }
    }
}
