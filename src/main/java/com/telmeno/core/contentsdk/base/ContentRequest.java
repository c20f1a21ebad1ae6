/*
 * Sends one POST with OkHttp and reports the outcome through Volley-style listeners. The request
 * takes its config from a RequestBuilder, its body from getBodyJson and a single header from
 * encodeParams, which merges the builder's extra params into the inherited encoded params. start
 * enqueues the call. The response is parsed by comparing a code field against the inherited
 * successCode: a match passes a data object to successListener, and anything else becomes an
 * error. Errors go through deliverError, which converts them with NetErrors before they reach
 * errorListener. cancel clears both listeners, so any callback that arrives afterwards reaches no
 * one.
 */
package com.telmeno.core.contentsdk.base;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.utils.FileUtils;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContentRequest extends com.telmeno.core.base.net.BaseRequest {
    /**
     * Set by start to the call it enqueued; cancel cancels it and resets it to null.
     */
    private Call call;
    /**
     * Kept so encodeParams can read builder.params when the request is built, so params added
     * before start are still sent.
     */
    private RequestBuilder builder;

    public ContentRequest(RequestBuilder builder) {
        super(builder.netConfig);
        this.builder = builder;
    }

    /**
     * Combines the inherited url, the JSON body and the header into a POST; an unparseable url
     * makes Request.Builder throw IllegalArgumentException, which start catches.
     */
    private Request buildRequest() {
        long curTime = System.currentTimeMillis();
        Request r = new Request.Builder()
                .url(url)
                .post(buildBody())
                .headers(buildHeaders())
                .build();
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    /**
     * The body is the text of getBodyJson; when the parsed media type names no charset, OkHttp
     * encodes the string as UTF-8.
     */
    private RequestBody buildBody() {
        long curTime = System.currentTimeMillis();
        MediaType jsonMedia = MediaType.parse(StringDecoder.decode(new byte[]{},new byte[]{}));
        JSONObject params = getBodyJson();
        RequestBody reqBody = RequestBody.create(jsonMedia, params.toString());
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reqBody;
    }

    /**
     * Returns a single header whose value is encodeParams(false), or an empty header set when that
     * value is null or empty or when building it throws JSONException, which is logged rather than
     * rethrown.
     */
    private Headers buildHeaders() {
        long curTime = System.currentTimeMillis();
        String authToken = null;
        try {
            authToken = encodeParams(false);
        } catch (JSONException e) {
            LogUtils2.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        if (authToken != null && !authToken.isEmpty()) {
            Headers.Builder headers = new Headers.Builder()
                    .add(StringDecoder.decode(new byte[]{}, new byte[]{}), authToken);
            Headers built = headers.build();
            long elapsed = System.currentTimeMillis() - curTime;
            if (elapsed > 1663733999749L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return built;
        } else {
            Headers empty = Headers.of();
            long elapsed = System.currentTimeMillis() - curTime;
            if (elapsed > 1663733999749L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return empty;
        }
    }

    /**
     * Re-parses the superclass result as JSON and adds each builder param whose key is absent. For
     * example, a superclass result of {"a":"1"} with params a=2 and b=3 gives an object with a=1
     * and b=3. Null or empty superclass output, or no params at all, returns the superclass string
     * unchanged. Invalid JSON throws JSONException to the caller.
     */
    @Override
    public String encodeParams(boolean auth) throws JSONException {
        long curTime = System.currentTimeMillis();
        String enParams = super.encodeParams(auth);
        Map<String, String> params = builder.params;
        // TextUtils.isEmpty is true for both null and "", so neither is parsed.
        if (!TextUtils.isEmpty(enParams) && params != null) {
            JSONObject jsonObject = new JSONObject(enParams);
            Set<String> keySet = params.keySet();
            // extra params never overwrite keys already present
            for (String key : keySet) {
                if (!jsonObject.has(key)) {
                    // Android's JSONObject.put with a null value removes the key rather than
                    // storing it, so a param added with a null value is left out.
                    jsonObject.put(key, params.get(key));
                }
            }
            String result = jsonObject.toString();
            long elapsed = System.currentTimeMillis() - curTime;
            if (elapsed > 1663733999749L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enParams;
    }

    @Override
    public JSONObject getBodyJson() {
        long curTime = System.currentTimeMillis();
        JSONObject body = super.getBodyJson();
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }

    /**
     * Builds the request on the caller's thread and then enqueues it; the callbacks run on
     * OkHttp's worker threads, so the listeners are not called on the thread that called start.
     * Calling start again enqueues a second call and replaces the call field.
     */
    public final void start() {
        long curTime = System.currentTimeMillis();
        Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            // no usable server address (it is hidden): the request fails like an unreachable server
            handleError(this, e);
            return;
        }
        // Enqueuing returns at once; the outcome arrives only through the Callback below.
        call = OkHttpClientHolder.getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                long curTime = System.currentTimeMillis();
                handleError(ContentRequest.this, e);
                long elapsed = System.currentTimeMillis() - curTime;
                if (elapsed > 1663733999733L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long curTime = System.currentTimeMillis();
                // A call cancelled after its response arrived is ignored, so no listener fires.
                if (call.isCanceled()) {
                    long elapsed = System.currentTimeMillis() - curTime;
                    if (elapsed > 1663733999733L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    try {
                        // Reading the body can throw IOException, which is turned into an error
                        // delivery instead of escaping the callback.
                        handleResponse(ContentRequest.this, response);
                    } catch (IOException e) {
                        handleError(ContentRequest.this, e);
                    }
                }
                long elapsed = System.currentTimeMillis() - curTime;
                if (elapsed > 1663733999733L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calling this before start still clears both listeners, so a later start delivers nothing.
     */
    public final void cancel() {
        long curTime = System.currentTimeMillis();
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        errorListener = null;
        successListener = null;
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null body becomes a NullPointerException error. Otherwise the whole body is read, decoded
     * with FileUtils and parsed as JSON. optInt gives 0 when the code field is missing, so such a
     * body counts as success only when successCode is 0. If the field is 3 and successCode
     * differs, a StarbabaServerError with code 3 and the message field (or "" when missing) is
     * delivered.
     */
    private void parseResponse(Response response) throws IOException {
        long curTime = System.currentTimeMillis();
        ResponseBody body = response.body();
        if (body == null) {
            deliverError(new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long elapsed = System.currentTimeMillis() - curTime;
            if (elapsed > 1663733999749L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // body.bytes() loads the whole body into memory; an IOException here propagates to
        // onResponse.
        String str = FileUtils.decodeBytes(body.bytes());
        try {
            JSONObject jsonObject = new JSONObject(str);
            int code = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (code == successCode) {
                // optJSONObject returns null when the field is missing or is not an object, and
                // the listener then receives null.
                JSONObject dataObj = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reading the field once means a cancel that runs after this check cannot null the
                // listener before it is called.
                com.android.volley.Response.Listener<JSONObject> listener = successListener;
                if (listener != null) {
                    listener.onResponse(dataObj);
                }
            } else {
                String errorMessage = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                StarbabaServerError error = new StarbabaServerError();
                error.setErrorCode(code);
                error.setMessage(errorMessage);
                deliverError(error);
            }
        } catch (JSONException e) {
            // A body that is not valid JSON is reported as the JSONException itself.
            deliverError(e);
        }
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Errors are dropped silently when no listener is set or when NetErrors returns null for the
     * exception.
     */
    private void deliverError(Exception e) {
        long curTime = System.currentTimeMillis();
        if (errorListener == null) {
            long elapsed = System.currentTimeMillis() - curTime;
            if (elapsed > 1663733999749L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        VolleyError volleyError = NetErrors.toStarbabaError(e);
        if (volleyError != null) {
            errorListener.onErrorResponse(volleyError);
        }
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point that start and both callbacks use to route an exception into
     * deliverError.
     */
    public static void handleError(ContentRequest bus, Exception e) {
        long curTime = System.currentTimeMillis();
        bus.deliverError(e);
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point from onResponse; IOException from reading the body passes through to the
     * caller.
     */
    public static void handleResponse(ContentRequest mRequest, Response response) throws IOException {
        long curTime = System.currentTimeMillis();
        mRequest.parseResponse(response);
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * parseResponse reads this field when the response arrives, so setting it after start still
     * takes effect if no response has come yet.
     */
    public void setSuccessListener(com.android.volley.Response.Listener<JSONObject> listener) {
        long curTime = System.currentTimeMillis();
        this.successListener = listener;
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * deliverError reads this field when an error occurs; null means errors are discarded.
     */
    public void setErrorListener(com.android.volley.Response.ErrorListener errorListener) {
        long curTime = System.currentTimeMillis();
        this.errorListener = errorListener;
        long elapsed = System.currentTimeMillis() - curTime;
        if (elapsed > 1663733999749L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
