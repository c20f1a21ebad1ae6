/*
 * Wraps a delegate request object from the contentsdk base package, which encodes the URL, builds
 * the body and runs the network call, and registers itself as that delegate's success and error
 * listener. Each result is passed to two listener pairs: raw JSON listeners taken from the base
 * request when this object is built, and typed listeners fed through an optional parser. Listener
 * calls are queued on TaskExecutor rather than run on the delegate's callback thread. Callers can
 * run ensureLogin, which first obtains a user id if none is known, or call sendRequest directly.
 * Failures are converted, passed to both error listeners and reported as a statistics event.
 */
package com.telmeno.core.contentsdk.base.network;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.Converter;
import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.NetErrors;
import com.telmeno.core.contentsdk.base.RequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventReporter3;
import unnamed.TaskExecutor;

/**
 * Implements the raw Volley listener interfaces so the delegate can call back into this wrapper;
 * the type parameter is only what the parser produces for the typed success listener.
 */
public final class ContentRequest<T> extends BaseRequest implements Response.ErrorListener, Response.Listener{

    /**
     * Delegate that does the real work: encodeParams, getBodyJson, start and cancel are all
     * forwarded to it.
     */
    private final com.telmeno.core.contentsdk.base.ContentRequest helper;

    /**
     * Captured once in the constructor from the inherited base-request listeners, so later changes
     * to those base fields are not seen here.
     */
    private final Response.Listener<JSONObject> jsonSuccessListener;
    private final Response.ErrorListener jsonErrorListener;

    /**
     * Typed listeners set through the fluent setters; either may stay null, and then that side is
     * simply skipped.
     */
    private Response.Listener<T> successListener;
    private Response.ErrorListener errorListener;

    /**
     * Converts the raw JSON into T; without a parser the typed success listener is never called,
     * even if it is set.
     */
    private Converter<T, JSONObject> parser;

    /**
     * Set only by buildUrl and read only by the error report, so it is null in the report if an
     * error arrives before buildUrl runs.
     */
    private String url;

    /**
     * These static readers let the queued runnables read the listener fields when the task runs,
     * not when it is queued.
     */
    public static Response.Listener getSuccessListener(ContentRequest a) {
        long startTime = System.currentTimeMillis();
        Response.Listener successListener = a.successListener;
        long s = System.currentTimeMillis() - startTime;
        if (s > 1663733999741L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return successListener;
    }

    public static Response.Listener getJsonSuccessListener(ContentRequest a) {
        long startTime = System.currentTimeMillis();
        Response.Listener jsonSuccessListener = a.jsonSuccessListener;
        long s = System.currentTimeMillis() - startTime;
        if (s > 1663733999741L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonSuccessListener;
    }

    public static Response.ErrorListener getJsonErrorListener(ContentRequest a) {
        long startTime = System.currentTimeMillis();
        Response.ErrorListener jsonErrorListener = a.jsonErrorListener;
        long s = System.currentTimeMillis() - startTime;
        if (s > 1663733999741L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonErrorListener;
    }

    public static Response.ErrorListener getErrorListener(ContentRequest a) {
        long startTime = System.currentTimeMillis();
        Response.ErrorListener errorListener = a.errorListener;
        long s = System.currentTimeMillis() - startTime;
        if (s > 1663733999741L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return errorListener;
    }

    public ContentRequest(RequestBuilder builder) {
        super(builder.netConfig);
        helper = new com.telmeno.core.contentsdk.base.ContentRequest(builder);
        // Copies the inherited response listeners into the final JSON listener fields before the
        // delegate is wired up.
        jsonSuccessListener = responseListener;
        jsonErrorListener = responseErrorListener;
        // From here on every delegate result comes back through onResponse and onErrorResponse
        // below.
        helper.setSuccessListener(this);
        helper.setErrorListener(this);
    }

    public ContentRequest<?> setErrorListener(Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        this.errorListener = errorListener;
        long s = System.currentTimeMillis() - startTime;
        if (s > 1663733999741L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public ContentRequest<T> setSuccessListener(Response.Listener<T> successListener) {
        long startTime = System.currentTimeMillis();
        this.successListener = successListener;
        long s = System.currentTimeMillis() - startTime;
        if (s > 1663733999741L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    @Override
    public String buildUrl(boolean withCommonQueries) throws JSONException {
        long startTime = System.currentTimeMillis();
        // Keeps the encoded URL so a later failure can include it in the error report.
        url = helper.encodeParams(withCommonQueries);
        long s = System.currentTimeMillis() - startTime;
        if (s > 1663733999741L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    @Override
    public JSONObject getJsonBody() {
        long startTime = System.currentTimeMillis();
        JSONObject object = helper.getBodyJson();
        long s = System.currentTimeMillis() - startTime;
        if (s > 1663733999741L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    /**
     * Logs in first when no user id is known yet, then sends the request.
     */
    public final void ensureLogin() {
        long startTime = System.currentTimeMillis();
        IUserService userService;
        try {
            // If no user service can be resolved, a warning is logged and the method returns
            // without sending and without notifying any listener.
            userService = ServiceLocator.get(IUserService.class);
        } catch (Exception ex) {
            LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long s = System.currentTimeMillis() - startTime;
            if (s > 1663733999741L) {
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        WxUserLoginResult userLoginResult = userService.getWxUserInfo();
        // A missing login result and a result with no user id are treated the same: both count as
        // an empty id and trigger a login.
        String userId = userLoginResult == null ? null : userLoginResult.getUserId();
        boolean empty = TextUtils.isEmpty(userId);
        if (empty) {
            // The request is sent only after the login call succeeds, so a failed login means no
            // network request for this content.
            userService.loginByAdHead(new Response.Listener() {

                @Override
                public void onResponse(Object response) {
                    long startTime = System.currentTimeMillis();
                    // The login result is cast but not used; success only matters as the signal to
                    // send.
                    onLoginResult((WxUserLoginResult) response);
                    long s = System.currentTimeMillis() - startTime;
                    if (s > 1663733999733L) {
                        System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void onLoginResult(WxUserLoginResult response) {
                    long startTime = System.currentTimeMillis();
                    sendRequest();
                    long s = System.currentTimeMillis() - startTime;
                    if (s > 1663733999733L) {
                        System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long startTime = System.currentTimeMillis();
                    // A login failure goes through this wrapper's own error path, so it is
                    // converted, given to both error listeners and reported just like a request
                    // failure.
                    ContentRequest.this.onErrorResponse(error);
                    long s = System.currentTimeMillis() - startTime;
                    if (s > 1663733999746L) {
                        System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // A known user id skips the login and sends at once on the calling thread.
            sendRequest();
        }
        long s = System.currentTimeMillis() - startTime;
        if (s > 1663733999741L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final void sendRequest() {
        long startTime = System.currentTimeMillis();
        helper.start();
        long s = System.currentTimeMillis() - startTime;
        if (s > 1663733999741L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public final void cancel() {
        long startTime = System.currentTimeMillis();
        helper.cancel();
        long s = System.currentTimeMillis() - startTime;
        if (s > 1663733999741L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        long startTime = System.currentTimeMillis();
        // Both error listeners and the report see the converted error, not the raw Volley one.
        final VolleyError volleyError = NetErrors.toContentError(error);
        // The JSON error listener runs before the typed one, in the same task; each is
        // null-checked when the task runs.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                if (ContentRequest.getJsonErrorListener(ContentRequest.this) != null) {
                    ContentRequest.getJsonErrorListener(ContentRequest.this).onErrorResponse(volleyError);
                }
                if (ContentRequest.getErrorListener(ContentRequest.this) != null) {
                    ContentRequest.getErrorListener(ContentRequest.this).onErrorResponse(volleyError);
                }
                long s = System.currentTimeMillis() - startTime;
                if (s > 1663733999751L) {
                    System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Reports the failed request with its body, extra parameter, error message and url.
        EventReporter3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        jsonBody == null ? (jsonArrayBody == null ? "" : jsonArrayBody.toString()) : jsonBody.toString())
                .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), extraParam)
                .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), volleyError.getMessage())
                .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), url)
                .sendStatistics();
        long s = System.currentTimeMillis() - startTime;
        if (s > 1663733999741L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResponse(Object response) {
        long startTime = System.currentTimeMillis();
        // The delegate is expected to deliver a JSONObject; the cast is the only adaptation before
        // dispatch.
        deliverResponse((JSONObject) response);
        long s = System.currentTimeMillis() - startTime;
        if (s > 1663733999741L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must be set before the response arrives; deliverResponse reads it on the delivery thread.
     */
    public ContentRequest<T> setParser(Converter<T, JSONObject> parser) {
        long startTime = System.currentTimeMillis();
        this.parser = parser;
        long s = System.currentTimeMillis() - startTime;
        if (s > 1663733999741L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public void deliverResponse(final JSONObject json) {
        long startTime = System.currentTimeMillis();
        // The raw JSON listener gets its own task, queued before any parsing happens, so it still
        // runs if the parser later throws.
        if (jsonSuccessListener != null) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    ContentRequest.getJsonSuccessListener(ContentRequest.this).onResponse(json);
                    long s = System.currentTimeMillis() - startTime;
                    if (s > 1663733999734L) {
                        System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        if (parser != null) {
            // Conversion runs on the delivering thread and runs even when no typed listener is
            // set; an exception here leaves the typed listener uncalled.
            final T result = parser.convert(json);
            if (successListener != null) {
                // The typed listener gets a separate task from the JSON listener, so the two calls
                // may run in either order.
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        long startTime = System.currentTimeMillis();
                        ContentRequest.getSuccessListener(ContentRequest.this).onResponse(result);
                        long s = System.currentTimeMillis() - startTime;
                        if (s > 1663733999748L) {
                            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }
        long s = System.currentTimeMillis() - startTime;
        if (s > 1663733999741L) {
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
