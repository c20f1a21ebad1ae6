/*
 * Looks up text values by integer key and caches them in memory. fetchValue first rejects
 * non-positive keys, then checks the map. On a miss it asks TextRequest and stores the reply field
 * before passing it through deliverValue. deliverValue decides success: the value must be
 * non-empty and must not equal a decoded marker. showText builds on fetchValue: success hands a
 * wrapped payload to LaunchPayloadHelper, and failure shows a toast. Each timing block writes to
 * standard output only when the measured time exceeds its fixed constant, so it never changes a
 * result.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.launch.LaunchPayloadHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TextCache {
    private static volatile TextCache instance;
    private Map<Integer, String> textCache = new HashMap<>();
    private TextRequest textRequest;
    private Context context;

    /**
     * The first call's context builds the instance. Later calls return the existing instance and
     * ignore their argument.
     */
    public static TextCache getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        TextCache result = instance;
        if (result == null) {
            try {
                synchronized (TextCache.class) {
                    if (result == null) {
                        result = new TextCache(context);
                        instance = result;
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733999029L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw e;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999029L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * TextRequest gets the context as passed, but the field keeps the application context so the
     * callbacks below don't hold on to a shorter-lived one.
     */
    public TextCache(Context context) {
        textRequest = new TextRequest(context);
        this.context = context.getApplicationContext();
    }

    public void fetchValue(int key, ResultCallback2 callback) {
        long startTime = System.currentTimeMillis();
        // Keys of zero or below fail at once, and no request is sent.
        if (key <= 0) {
            callback.onResult(false, null);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999029L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Empty replies are cached too, so a key whose first reply was empty keeps failing without
        // a new request. Only network errors leave the key uncached for a retry.
        if (textCache.containsKey(key)) {
            deliverValue(textCache.get(key), callback);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999029L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        textRequest.requestText(key, new Response.Listener() {
            @Override
            public void onResponse(Object o1) {
                long startTime = System.currentTimeMillis();
                parseResponse((JSONObject)o1);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733999028L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            public void parseResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                // optString yields an empty string, not null, when the field is missing, and
                // deliverValue then reports failure.
                String msg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                textCache.put(key, msg);
                deliverValue(msg, callback);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733999028L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                // Errors are not cached, so the next fetchValue for this key goes back to the
                // network.
                callback.onResult(false, null);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733999028L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999029L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void showText(int code) {
        long startTime = System.currentTimeMillis();
        fetchValue(code, new ResultCallback2() {
            @Override
            public void onResult(boolean success, String text_content) {
                long startTime = System.currentTimeMillis();
                if (success) {
                    // The fetched text is placed between two decoded strings, and the whole string
                    // is passed on as a payload.
                    LaunchPayloadHelper.handlePayload(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + text_content + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    ToastUtils2.makeToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733999029L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999029L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void deliverValue(String value, ResultCallback2 callback) {
        long startTime = System.currentTimeMillis();
        // Both an empty value and a value equal to the decoded marker count as failure and arrive
        // as false with null.
        if (!TextUtils.isEmpty(value) && !value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            callback.onResult(true, value);
        } else {
            callback.onResult(false, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999029L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
