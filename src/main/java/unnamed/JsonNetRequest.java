/*
 * Builds and sends JSON network requests on top of Volley, adding verbose logging and a second
 * response callback. The nested Builder gathers URL, params, method, retry and error settings into
 * a config object handed to the base request, while it keeps the success listener and response
 * callback itself. When the base class builds the body, buildJsonBody caches it. createRequest
 * then wraps a CoreJsonRequest whose outcomes flow through deliverResponse or deliverError, which
 * log the exchange and call the inherited listeners. On success the inherited response listener
 * runs dispatchResponse, which hands the cached request body to the response callback and then the
 * server reply to the success listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.CoreJsonRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonNetRequest extends BaseRequest {
    /**
     * Receives the server's JSON reply; set through Builder.setSuccessListener and may be null, in
     * which case dispatchResponse skips it.
     */
    private final Response.Listener<JSONObject> successListener;
    /**
     * Set only through the package-private Builder.setResponseCallback; may be null.
     */
    private final Response.Listener<JSONObject> responseCallback;
    /**
     * Holds the most recent body returned by buildJsonBody and stays null until that method runs,
     * so a response arriving before any body was built would hand null to the response callback.
     */
    private JSONObject lastRequestBody;

    /**
     * Passes the config to the base class first, then copies the two listeners that this class
     * invokes itself.
     */
    protected JsonNetRequest(Builder builder) {
        super(builder.baseBuilder);
        successListener = builder.successListener;
        responseCallback = builder.responseCallback;
        // Overwrites the inherited response listener, so every success that deliverResponse
        // forwards ends up in dispatchResponse.
        responseListener = response -> {
            long startTime = System.currentTimeMillis();
            dispatchResponse(response);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
    }

    // The callback receives the built request body, the success listener the server response.
    private void dispatchResponse(JSONObject response) {
        // Runs the response callback before the success listener, so the callback sees the request
        // body before the success listener sees the reply; either listener may be absent.
        long startTime = System.currentTimeMillis();
        if (responseCallback != null) {
            responseCallback.onResponse(lastRequestBody);
        }
        if (successListener != null) {
            successListener.onResponse(response);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates body construction to the base class and keeps the result in lastRequestBody before
     * returning it; if the same request builds its body again, the newest body replaces the old
     * one.
     */
    @Override
    protected JSONObject buildJsonBody() {
        long startTime = System.currentTimeMillis();
        JSONObject body = lastRequestBody = super.buildJsonBody();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }

    /**
     * Builds the Volley request from the inherited settings plus the given url and body, routes
     * its outcomes back into this object, applies a retry policy and logs the request details.
     */
    @Override
    protected Request<?> createRequest(String url, JSONObject body) {
        long startTime = System.currentTimeMillis();
        JsonNetRequest self = this;
        // The success lambda casts the delivered value to JSONObject, so CoreJsonRequest must
        // deliver a JSONObject or null; both lambdas pass along the url argument so the delivery
        // logs can show it.
        CoreJsonRequest request = new CoreJsonRequest(requestMethod, requestUrl, body, url, response -> self.deliverResponse(url, ((JSONObject) response)), error -> self.deliverError(url, error), requestOption);
        // A policy supplied through Builder.setRetryPolicy takes precedence; otherwise the
        // fallback below applies.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            // Volley's DefaultRetryPolicy takes an initial timeout in milliseconds, a maximum
            // retry count and a backoff multiplier. Here that means one attempt with a 30000 ms
            // timeout and no retries, so a server that never answers fails the request after about
            // 30 seconds.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        }
        // Logs at verbose level the method, the stored request URL, the body or params, and the
        // url argument, each appended to a decoded label, alongside three lines made only of
        // decoded text.
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestMethod);
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
        // A JSON body, when present, is logged instead of the params; null params produce an empty
        // suffix rather than the text "null".
        if (requestBody != null) {
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody.toString());
        } else {
            AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), (StringDecoder.decode(new byte[]{}, new byte[]{}) + ((requestParams != null) ? requestParams.toString() : "")));
        }
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Logs the completed exchange, including the reply (a null reply logs as an empty suffix),
     * then hands the reply to the response listener.
     */
    private void deliverResponse(String url, JSONObject response) {
        long startTime = System.currentTimeMillis();
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestMethod);
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), (StringDecoder.decode(new byte[]{}, new byte[]{}) + ((requestParams != null) ? requestParams.toString() : "")));
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), (StringDecoder.decode(new byte[]{}, new byte[]{}) + ((response != null) ? response.toString() : "")));
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The constructor assigns this field, so this call reaches dispatchResponse unless the
        // field is later replaced.
        if (responseListener != null) {
            responseListener.onResponse(response);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors deliverResponse for failures: it logs the same request details plus the error
     * message, which is empty when error is null, then forwards the error unchanged.
     */
    private void deliverError(String url, VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestMethod);
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), (StringDecoder.decode(new byte[]{}, new byte[]{}) + ((requestParams != null) ? requestParams.toString() : "")));
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), (StringDecoder.decode(new byte[]{}, new byte[]{}) + url));
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), (StringDecoder.decode(new byte[]{}, new byte[]{}) + ((error != null) ? error.getMessage() : "")));
        AppLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // errorListener is inherited rather than held here; when it is null the failure is only
        // logged and no caller is told.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Collects settings fluently; each setter returns this so calls can be chained before build.
     */
    public static class Builder {
        /**
         * Config object passed to the base class; most setters forward to it rather than storing
         * values in the builder.
         */
        private final BaseRequest.RequestConfig baseBuilder;
        private Response.Listener<JSONObject> successListener;
        private Response.Listener<JSONObject> responseCallback;

        /**
         * Creates the config from the context immediately, so setters can forward to it at any
         * point before build.
         */
        public Builder(Context context) {
            baseBuilder = newRequestConfig(context);
        }

        public Builder setUrl(String url) {
            long startTime = System.currentTimeMillis();
            baseBuilder.setUrl(url);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setParams(JSONObject params) {
            long startTime = System.currentTimeMillis();
            baseBuilder.setParams(params);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setArrayParams(JSONArray params) {
            long startTime = System.currentTimeMillis();
            baseBuilder.setArrayParams(params);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stored in the builder rather than the config; the constructor copies it and only
         * dispatchResponse reads it.
         */
        public Builder setSuccessListener(Response.Listener<JSONObject> l) {
            long startTime = System.currentTimeMillis();
            this.successListener = l;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener l) {
            long startTime = System.currentTimeMillis();
            baseBuilder.setErrorListener(l);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Replaces the 30000 ms, no-retry fallback that createRequest uses when no policy is set.
         */
        public Builder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
            long startTime = System.currentTimeMillis();
            baseBuilder.setRetryPolicy(retryPolicy);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setMethod(int method) {
            long startTime = System.currentTimeMillis();
            baseBuilder.setMethod(method);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setRetryCount(int count) {
            long startTime = System.currentTimeMillis();
            baseBuilder.setRetryCount(count);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Package-private, so only code in the same package can attach the callback that receives
         * the request body.
         */
        Builder setResponseCallback(Response.Listener<JSONObject> callback) {
            long startTime = System.currentTimeMillis();
            this.responseCallback = callback;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each call constructs a new request from the builder's current listeners and config.
         */
        public JsonNetRequest build() {
            long startTime = System.currentTimeMillis();
            JsonNetRequest request = new JsonNetRequest(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }
    }
}
