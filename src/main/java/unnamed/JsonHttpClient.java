/*
 * Sends a JSON request through one shared OkHttp client and reports the result to Volley-style
 * listeners on the UI thread. postJson builds a header from common parameters plus a timestamp and
 * a signature, wraps the caller's body under one key and encodes it, then enqueues the call
 * without blocking. The response text is decoded, parsed as JSON, and its status field picks
 * success (0) or a server error. Network failures, a missing body and parse exceptions become
 * VolleyErrors instead. Each outcome is logged with the request details before its listener runs.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.CommonParams;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttpClient {

    /**
     * Tag for every verbose line written by logResponse and logFailure.
     */
    protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Built by getClient on first use and then reused for every request, so the connection pool
     * and event listener factory are shared.
     */
    private static OkHttpClient client;

    /**
     * Creates the client on the first call; later calls return the same instance.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS) // 连接超时
                    .eventListenerFactory(MetricsEventListener.createFactory()) // 监测
                    .retryOnConnectionFailure(true) // 连接失败时自动重试
                    .build();
        }
        return client;
    }


    public static void postJson(Context context,
                                String url,
                                JSONObject jsonBody,
                                com.android.volley.Response.Listener<JSONObject> successListener,
                                com.android.volley.Response.ErrorListener errorListener) {
        // 构造 Header 信息
        JSONObject publicParams = CommonParams.getPublicParams(context);
        try {
            // The timestamp goes in before signing so the signature covers it; the signature is
            // added afterwards, so it is not part of its own input.
            publicParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String sign = EncodeUtils.sign(publicParams);
            publicParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
        } catch (JSONException e) {
        }

        // Serialized once; this same string is sent as the header and handed to the log helpers,
        // so both include the timestamp and signature.
        String headerJson = publicParams.toString();

        Headers.Builder headerBuilder = new Headers.Builder();
        // addUnsafeNonAscii lets the header value hold non-ASCII characters, which OkHttp's normal
        // add would reject.
        headerBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headerJson);


        Request.Builder builder = new Request.Builder()
                .url(url)
                .headers(headerBuilder.build());

        // With a null body post() is never called, so the request keeps the builder's default GET
        // method.
        if (jsonBody != null) {
            // The caller's JSON is nested under one key of a new object instead of being sent as
            // is; the whole wrapper is then encoded as text.
            JSONObject body = new JSONObject();
            try {
                body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonBody);
            } catch (Exception exc) {
                exc.printStackTrace();
            }

            String jsonStr = body.toString();
            String encodeJson = EncodeUtils.encode(jsonStr);
            RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), encodeJson);

            builder.post(requestBody);
        }

        Request request = builder.build();

        OkHttpClient client = getClient();
        // enqueue returns at once and the callbacks run on an OkHttp background thread, which is
        // why each listener call is posted to the UI thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The null check comes before posting, so with no error listener the failure is
                // not logged either.
                if (errorListener != null) {
                    ThreadUtils2.runOnUiThread(() -> notifyError(call, headerJson, jsonBody, e, errorListener));
                }
            }

            // Logs the failure, then passes on a VolleyError that carries only the IOException's
            // message.
            private void notifyError(Call call, String headerStr, JSONObject jsonBody, IOException e, com.android.volley.Response.ErrorListener errorListener) {
                logFailure(call, headerStr, jsonBody, e);
                errorListener.onErrorResponse(new VolleyError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // string() reads the whole body; the text is decoded with EncodeUtils
                        // before parsing, matching the encoding applied to the request body.
                        String responseText = body.string();
                        JSONObject jsResponse = new JSONObject(EncodeUtils.decode(responseText));
                        // optInt gives 0 when the field is missing or not numeric, so such a
                        // response takes the success branch.
                        int status = jsResponse.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (status == 0) {
                            if (successListener != null) {
                                ThreadUtils2.runOnUiThread(() -> notifySuccess(call, headerJson, jsonBody, jsResponse, successListener));
                            }
                        } else {
                            // For a non-zero status, e.g. 1001, the error gets code 1001 and the
                            // message field from the same decoded response.
                            String msg = jsResponse.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            StarbabaServerError error = new StarbabaServerError();
                            error.setErrorCode(status);
                            error.setMessage(msg);
                            if (errorListener != null) {
                                ThreadUtils2.runOnUiThread(() -> notifyServerError(call, headerJson, jsonBody, jsResponse, errorListener, error));
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError wrapping a
                        // NullPointerException that is created here, not thrown; its stack trace
                        // is copied onto the VolleyError.
                        NullPointerException nullPointerException = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        VolleyError volleyError = new ParseError(nullPointerException);
                        volleyError.setStackTrace(nullPointerException.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils2.runOnUiThread(() -> notifyNullError(call, headerJson, jsonBody, nullPointerException, errorListener, volleyError));
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from reading, decoding or parsing, JSONException included, end
                    // here and are reported as a ParseError; the stack trace is printed only when
                    // logging is on.
                    if (AppLogger.isEnabled()) {
                        e.printStackTrace();
                    }
                    VolleyError volleyError = new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadUtils2.runOnUiThread(() -> notifyExceptionError(call, headerJson, jsonBody, e, errorListener, volleyError));
                    }
                }
            }

            // The success listener gets only the object under one key of the response, not the
            // whole response; optJSONObject yields null if that key is absent or not an object.
            private void notifySuccess(Call call, String headerStr, JSONObject jsonBody, JSONObject jsonResponse, com.android.volley.Response.Listener<JSONObject> resultListener) {
                logResponse(call, headerStr, jsonBody, jsonResponse);
                resultListener.onResponse(jsonResponse.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            // Server errors are logged with the full decoded response, the same way as successes.
            private void notifyServerError(Call call, String headerStr, JSONObject jsonBody, JSONObject jsonResponse, com.android.volley.Response.ErrorListener errorListener, StarbabaServerError error) {
                logResponse(call, headerStr, jsonBody, jsonResponse);
                errorListener.onErrorResponse(error);
            }

            // Logs the unthrown NullPointerException built in onResponse, then delivers the
            // ParseError wrapping it.
            private void notifyNullError(Call call, String headerStr, JSONObject jsonBody, NullPointerException nullPointerException, com.android.volley.Response.ErrorListener errorListener, VolleyError volleyError) {
                logFailure(call, headerStr, jsonBody, nullPointerException);
                errorListener.onErrorResponse(volleyError);
            }

            private void notifyExceptionError(Call call, String headerStr, JSONObject jsonBody, Exception exception, com.android.volley.Response.ErrorListener errorListener, VolleyError volleyError) {
                logFailure(call, headerStr, jsonBody, exception);
                errorListener.onErrorResponse(volleyError);
            }
        });
    }

    /**
     * Writes the method, URL, unencoded body, header JSON and decoded response, but only while
     * AppLogger is enabled, so nothing is built otherwise.
     */
    private static void logResponse(Call call, String headerJson, JSONObject jsonBody, JSONObject jsonResponse) {
        if (AppLogger.isEnabled()) {
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            Request request = call.request();
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            // A request sent without a body is logged as an empty string.
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (jsonBody == null ? "" : jsonBody.toString()));
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerJson);
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonResponse);
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same layout as logResponse, ending with the exception message instead of the response.
     */
    private static void logFailure(Call call, String headerJson, JSONObject jsonBody, Exception exception) {
        if (AppLogger.isEnabled()) {
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            Request request = call.request();
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (jsonBody == null ? "" : jsonBody.toString()));
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + headerJson);
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + exception.getMessage());
            AppLogger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
