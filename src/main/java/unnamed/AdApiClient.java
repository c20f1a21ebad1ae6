/*
 * Sends four kinds of request to one backend through the inherited request builder. Each public
 * method turns its input into a body: a JSON object, no body, or a JSON array. It then resolves
 * the full URL with getNewUrl, which joins the CommonParams base URL, the getFunName segment and
 * one of the static path constants. Finally it fires the request with method code 1. Replies and
 * errors go only to the listeners the caller passes in, and the client holds no state beyond the
 * path constants.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.CommonParams;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdApiClient extends com.telmeno.core.base.net.BaseNetClient {

    /**
     * Decoded once when the class loads. These are separate constants from those in
     * Endpoints.Paths, so changing one set does not change the other.
     */
    private final static String fieldsPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String nullBodyPathOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String nullBodyPathTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String mapPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Protected, so only subclasses or classes in this package can create a client; the context is
     * passed straight to the base client.
     */
    protected AdApiClient(Context context) {
        super(context);
    }

    /**
     * Overrides the base URL builder so every request shares the same base URL and function
     * segment and differs only by the path argument.
     */
    @Override
    protected String getNewUrl(String path) {
        long fc0 = System.currentTimeMillis();
        String newUrl = CommonParams.buildUrl(CommonParams.getBaseUrl(), getFunName(), path);
        long fc1 = System.currentTimeMillis();
        long em = fc1 - fc0;
        if (em > 1663733998271L){System.out.println(em +StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return newUrl;
    }

    /**
     * Decodes the segment again on each call; getNewUrl calls it once per request.
     */
    @Override
    protected String getFunName() {
        long fc0 = System.currentTimeMillis();
        String returnRes = StringDecoder.decode(new byte[]{}, new byte[]{});
        long fc1 = System.currentTimeMillis();
        long em = fc1 - fc0;
        if (em > 1663733998271L){System.out.println(em +StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return returnRes;
    }

    /**
     * Packs the four arguments into one JSON object under fixed decoded keys.
     */
    public void requestWithFields(final String authId, final String srcPrice, final String srcScene, final String transId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long fc0 = System.currentTimeMillis();
        JSONObject fieldJsonObj = new JSONObject();
        // With Android's org.json, a null argument removes its key, so that field is left out of
        // the body. If a put throws, the error is only printed and the request still goes out with
        // the fields added before it.
        try {
            fieldJsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authId);
            fieldJsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), srcPrice);
            fieldJsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), srcScene);
            fieldJsonObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), transId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Order in the chain: URL, body, listeners, method code 1, then build() before request()
        // fires it.
        requestBuilder().url(getNewUrl(fieldsPath)).json(fieldJsonObj).success(successListener).fail(errorListener).method(1).build().request();
        long fc1 = System.currentTimeMillis();
        long em = fc1 - fc0;
        if (em > 1663733998271L){System.out.println(em +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    public void requestWithNullBodyOne(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long fc0 = System.currentTimeMillis();
        // No body is sent; the cast gives the null the JSONObject type expected by json.
        requestBuilder().url(getNewUrl(nullBodyPathOne)).json((JSONObject) null).success(successListener).fail(errorListener).method(1).build().request();
        long fc1 = System.currentTimeMillis();
        long em = fc1 - fc0;
        if (em > 1663733998271L){System.out.println(em +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    /**
     * Identical to requestWithNullBodyOne except for the path, so the two differ only in which
     * endpoint they reach.
     */
    public void requestWithNullBodyTwo(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long fc0 = System.currentTimeMillis();
        requestBuilder().url(getNewUrl(nullBodyPathTwo)).json((JSONObject) null).success(successListener).fail(errorListener).method(1).build().request();
        long fc1 = System.currentTimeMillis();
        long em = fc1 - fc0;
        if (em > 1663733998271L){System.out.println(em +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    // 此方法的参数有Map<String,String>
    public void requestWithMap(Map<String, String> params, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long fc0 = System.currentTimeMillis();
        // Each map entry becomes a two-field object, added in the map's iteration order. For
        // example, {a=1, b=2} yields two objects, one holding a and 1 and one holding b and 2,
        // under the two decoded keys.
        JSONArray fieldJArray = new JSONArray();
        // An empty map sends an empty array; a null map throws NullPointerException here, before
        // any request is made.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            JSONObject element = new JSONObject();
            try {
                element.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getKey());
                element.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fieldJArray.put(element);
        }
        // The array goes through jsonArray rather than json, so this endpoint receives a list, not
        // an object.
        requestBuilder().url(getNewUrl(mapPath)).jsonArray(fieldJArray).success(successListener).fail(errorListener).method(1).build().request();
        long fc1 = System.currentTimeMillis();
        long em = fc1 - fc0;
        if (em > 1663733998271L){System.out.println(em +StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
