/*
 * Sends JSON POST calls through BaseNetRequest. postJson asks the base class's getUrl for an
 * address made from two decoded parts, then gives the body, the success and failure listeners and
 * the POST method to the request builder and fires the request. getFunName gives the base class a
 * decoded name. AdEventTracker creates one instance from the application context and calls
 * requestData on it.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;

import org.json.JSONObject;

public class AdEventRequest extends BaseNetRequest {
    private final String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Protected, so only subclasses and classes in this package, such as AdEventTracker, can
     * create it.
     */
    protected AdEventRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long currentTimeMillis = System.currentTimeMillis();
        // The name handed to BaseNetRequest is a fixed decoded string and is the same on every
        // call.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998394L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    protected void postJson(JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class builds the URL from two decoded parts. The JSON body plays no part in the
        // address.
        String api = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The builder gets the URL, JSON body, both listeners and POST before build(). request()
        // then sends what was built.
        requestBuilder()
                .url(api)
                .json(body)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .build()
                .request();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998394L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void requestData(int materialId, String materialType, String source, String param, String key,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733998394L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
