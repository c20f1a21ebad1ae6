/*
 * Builds JSON requests with method code 1, which matches Volley's Request.Method.POST, and sends
 * them to URLs resolved by the base controller's getUrl. Plain requests put their arguments
 * straight into the body. Encrypted requests put the arguments and a fresh id from nextId into an
 * inner object, encrypt its text with AESUtils.encrypt, and send that string as the only body
 * field. Every sending method catches any exception thrown while building or sending and prints
 * its stack trace. In that case no listener is called. The idSeed field is the state shared
 * between calls, and each encrypted request advances it.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 加密请求工具类
 */
public class EncryptedApiRequest extends BaseNetController {

    /**
     * Running id source: it is seeded once at construction and then grows by System.nanoTime() on
     * every nextId call; long addition wraps silently on overflow.
     */
    private long idSeed;

    /**
     * Protected, so only subclasses or classes in this package can create a controller; the
     * Context is handed to the base controller, which exposes it as mContext.
     */
    protected EncryptedApiRequest(Context context) {
        super(context);
        // UUID.randomUUID().hashCode() is an int that can be negative, so the starting seed can
        // fall below the current time in milliseconds.
        this.idSeed = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    }

    private long nextId() {
        long startTime = System.currentTimeMillis();
        // The compound assignment stores the new sum in idSeed and returns it: with a seed of 1000
        // and nanoTime 500 the id and the new seed are 1500; a following call with nanoTime 700
        // yields 2200.
        long id = idSeed += System.nanoTime();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        // The name is decoded again on each call rather than cached; it is returned to the base
        // controller through this override.
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    public void sendRequest(Response.Listener<JSONObject> onResponse, Response.ErrorListener onError) {
        long startTime = System.currentTimeMillis();
        // The endpoint is a decoded path turned into a full URL by the base controller's getUrl.
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // An empty JSON object is sent as the body.
            JSONObject jsonObject = new JSONObject();
            // Plain requests go through the base controller's own builder and dispatch(); the
            // encrypted methods below use NetRequest.requestBuilder(mContext) and execute()
            // instead.
            requestBuilder()
                    .url(url)
                    .jsonBody(jsonObject)
                    .responseListener(onResponse)
                    .errorListener(onError)
                    .method(1)
                    .build()
                    .dispatch();
        } catch (Exception exception) {
            // A failure here only prints a trace; the error listener is not invoked, so the caller
            // learns nothing of it.
            exception.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void sendRequestWithValue(String type, Response.Listener<JSONObject> onResponse, Response.ErrorListener onError) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();

            // On Android's org.json, putting a null type removes the key, so the body is then
            // empty.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            requestBuilder()
                    .url(url)
                    .jsonBody(jsonObject)
                    .responseListener(onResponse)
                    .errorListener(onError)
                    .method(1)
                    .build()
                    .dispatch();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends an encrypted event carrying all arguments plus a generated id; count and appleid are
     * optional and are left out of the event when null.
     */
    public void postEncryptedFull(String uid, int value, Double count, String adId, Double appleid, String data1, String data2, String data3, String data4,
                                  Response.Listener<JSONObject> onResponse, Response.ErrorListener onError) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject inner = new JSONObject();
            inner.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            // The null check is needed because toScaledDecimal takes a primitive double, and
            // unboxing a null Double would throw a NullPointerException; the value is sent as
            // text, for example 0.1 becomes "0.100".
            if (count != null) {
                inner.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toScaledDecimal(count).toString());
            }
            inner.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            if (appleid != null) {
                // appleid is written as a raw double without scaling; org.json rejects NaN or
                // infinity with a JSONException, which the catch block absorbs, so nothing is
                // sent.
                inner.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appleid.doubleValue());
            }
            // Null string arguments in these puts remove their keys instead of storing a JSON
            // null.
            inner.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data3);
            inner.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data1);
            inner.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data4);
            inner.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data2);
            inner.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
            // Each call draws a new id, so two identical events still encrypt to different
            // payloads.
            inner.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextId());
            // debug request at first
            {
                // Logs the plaintext event before it is encrypted, so the verbose log shows every
                // field.
                AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + inner.toString());
            }
            // Only the serialized inner object is encrypted; the outer body holds just the
            // resulting string under one key.
            String eventParam = AESUtils.encrypt(inner.toString());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventParam);
            ((NetRequest) NetRequest.requestBuilder(mContext)
                    .url(url)
                    .jsonBody(jsonObject)
                    .responseListener(onResponse)
                    .errorListener(onError)
                    .method(1)
                    .build())
                    .execute();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same encrypted pattern with three fields: the int n, the optional rate scaled to three
     * decimals, and value, plus a fresh id.
     */
    public void postEncryptedBasic(String value, int n, Double rate, Response.Listener<JSONObject> onResponse, Response.ErrorListener onError) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject event = new JSONObject();
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), n);
            if (rate != null) {

                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toScaledDecimal(rate).toString());
            }
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextId());
            // debug request at first
            {
                AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + event.toString());
            }
            String encrypted = AESUtils.encrypt(event.toString());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
            ((NetRequest) NetRequest.requestBuilder(mContext)
                    .url(url)
                    .jsonBody(jsonObject)
                    .responseListener(onResponse)
                    .errorListener(onError)
                    .method(1)
                    .build())
                    .execute();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Identical in shape to postEncryptedBasic, but the plaintext event is not logged before
     * encryption.
     */
    public void postEncryptedWithRate(String value, int type, Double rate, Response.Listener<JSONObject> onResponse, Response.ErrorListener onError) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject event = new JSONObject();
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            if (rate != null) {

                event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toScaledDecimal(rate).toString());
            }
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextId());
            String encrypted = AESUtils.encrypt(event.toString());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
            ((NetRequest) NetRequest.requestBuilder(mContext)
                    .url(url)
                    .jsonBody(jsonObject)
                    .responseListener(onResponse)
                    .errorListener(onError)
                    .method(1)
                    .build())
                    .execute();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plain, unencrypted request with two body fields: the int type and the string value.
     */
    public void sendRequestWithIntAndValue(String value, int type, Response.Listener<JSONObject> onResponse, Response.ErrorListener onError) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            requestBuilder()
                    .url(url)
                    .jsonBody(jsonObject)
                    .responseListener(onResponse)
                    .errorListener(onError)
                    .method(1)
                    .build()
                    .dispatch();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unencrypted one-field body, but sent through NetRequest.execute() like the encrypted methods
     * rather than through dispatch().
     */
    public void sendValueRequest(String value, Response.Listener<JSONObject> onResponse, Response.ErrorListener onError) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            ((NetRequest) NetRequest.requestBuilder(mContext)
                    .url(url)
                    .jsonBody(jsonObject)
                    .responseListener(onResponse)
                    .errorListener(onError)
                    .method(1)
                    .build())
                    .execute();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * send request
     */
    public void sendRequestNoBody(String type, Response.Listener<JSONObject> onResponse, Response.ErrorListener onError) {
        // A body is still sent: one field holding type, the same shape as sendRequestWithValue.
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            requestBuilder()
                    .url(url)
                    .jsonBody(jsonObject)
                    .responseListener(onResponse)
                    .errorListener(onError)
                    .method(1)
                    .build()
                    .dispatch();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public BigDecimal toScaledDecimal(double value) {
        long startTime = System.currentTimeMillis();
        // new BigDecimal(double) takes the exact binary value, and rounding is half-up at three
        // places: 1.0625 is exact in binary and becomes 1.063, while 0.1 is stored as slightly
        // above 0.1 and becomes 0.100. NaN or infinity throws NumberFormatException.
        BigDecimal scaled = new BigDecimal(value).setScale(3, BigDecimal.ROUND_HALF_UP);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scaled;
    }
}
