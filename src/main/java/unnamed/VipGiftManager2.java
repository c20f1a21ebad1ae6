/*
 * Posts progress codes on the default EventBus around a single request and forwards event reports,
 * both through one VipGiftRequester. sendRequest posts code 1 before sending, then code 2 on a
 * response or code 3 on an error, so subscribers can follow the request. The manager is a lazily
 * created process-wide singleton, and its requester is created once with it.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class VipGiftManager2 {
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * volatile makes the fully built instance visible to threads that read it outside the lock in
     * getInstance.
     */
    private static volatile VipGiftManager2 instance;
    private Context appContext;
    private VipGiftRequester requester;

    public void sendRequest(String id) {
        long startTime = System.currentTimeMillis();
        // Code 1 is posted before the body is built, so when a JSONException is caught,
        // subscribers see 1 with no following 2 or 3.
        EventBus.getDefault().post(new AdIntCode(1));
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            this.requester.requestWithBody(body, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    long startTime = System.currentTimeMillis();
                    // The raw Listener receives Object, so the response is cast; handleResponse
                    // then posts code 2 without reading the response's content.
                    handleResponse((JSONObject) response);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1663733998113L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void handleResponse(JSONObject response) {
                    long startTime = System.currentTimeMillis();
                    EventBus.getDefault().post(new AdIntCode(2));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1663733998113L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long startTime = System.currentTimeMillis();
                    EventBus.getDefault().post(new AdIntCode(3));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1663733998113L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } catch (JSONException e) {
            AppLogger.logThrowable(logTag, e);
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportEvent(String eventName, JSONObject properties) {
        long startTime = System.currentTimeMillis();
        this.requester.reportEvent(eventName, properties);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Double-checked locking: only the first successful call's context is used, and later calls
     * return the same instance, ignoring their context argument even if it differs.
     */
    public static VipGiftManager2 getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (VipGiftManager2.class) {
                try {
                    if (instance == null) {
                        instance = new VipGiftManager2(context);
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1663733998113L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        VipGiftManager2 vipGiftManager2 = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return vipGiftManager2;
    }

    private VipGiftManager2(Context context) {
        // The application context is kept here, while the requester receives the context argument
        // as given.
        this.appContext = context.getApplicationContext();
        this.requester = new VipGiftRequester(context);
    }
}
