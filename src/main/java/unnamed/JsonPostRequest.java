/*
 * Sends one JSON request, method code 1, to a URL from the base controller's getUrl, with a body
 * holding the caller's type string. The request is built and dispatched through the base
 * controller's builder. Any exception is passed to AppLogger.logThrowable under TAG and is not
 * handed to the error listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

public class JsonPostRequest extends BaseNetController {

    /**
     * Log tag used when a request fails to build or dispatch.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected JsonPostRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        // Decoded on every call and returned to the base controller through this override.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    /**
     * Package-private, so only classes in this package can send this request.
     */
    void sendRequest(String type, Response.Listener<JSONObject> onResponse, Response.ErrorListener onError) {

        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();

            // On Android's org.json a null type removes the key, which leaves the body empty.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            requestBuilder()
                    .url(url)
                    .jsonBody(jsonObject)
                    .responseListener(onResponse)
                    .errorListener(onError)
                    .method(1)
                    .build()
                    .dispatch();
        } catch (Exception e) {
            // Failures are logged with TAG; onError is not called.
            AppLogger.logThrowable(TAG, e);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
