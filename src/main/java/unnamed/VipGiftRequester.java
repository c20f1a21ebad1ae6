/*
 * Sends one JSON request through the network base class and forwards event records to
 * EventReporter4. requestWithBody nests the caller's data under a single key and sends it to a URL
 * the base class derives; reportEvent passes its arguments straight to the reporter obtained with
 * the base class's context.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

public class VipGiftRequester extends BaseNetController {
    private final String logTag;

    protected VipGiftRequester(Context context) {
        super(context);
        // The tag is decoded once per instance and used only when requestWithBody logs a
        // JSONException.
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998114L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    protected void requestWithBody(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The URL comes from the base class helper getHostXmsensors, not from CommonParams as in
        // VipGiftApi.
        String hostXmsensors = getHostXmsensors(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            // The data object becomes the value under one key, so the server receives it one level
            // down; method code 1 matches Volley's POST, and no retry policy is set here, unlike
            // VipGiftApi.
            requestBuilder().url(hostXmsensors).json(payload).success(listener).fail(errorListener).method(1).build().request();
        } catch (JSONException e) {
            AppLogger.logThrowable(this.logTag, e);
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998114L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportEvent(String eventName, JSONObject properties) {
        long startTime = System.currentTimeMillis();
        EventReporter4.getInstance(this.mContext).record(eventName, properties);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998114L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
