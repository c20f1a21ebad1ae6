/*
 * Represents one network call. A RequestConfig collects address, method, body, listeners and retry
 * settings, and build() hands it to a factory that creates this class or a subclass. send() then
 * builds the body and address, attaches the public parameters and queues a CoreJsonRequest on the
 * shared Volley queue. The public parameters travel either as a URI-encoded header or, when
 * requestType is 1, merged into the JSON body. Results pass through private handlers that clear
 * the pending request before calling the listeners, and destroy() cancels the pending request and
 * drops every listener.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 一次网络请求：由 {@link RequestConfig} 配置，{@link #send()} 时作为 Volley 请求加入队列。
 * 默认的公共参数以请求头 {@link CommonParams#HEADER_NAME} 发送；requestType 为 1 时并入请求体。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BaseRequest {

    /** 默认超时 */
    public static final int DEFAULT_TIMEOUT_MS = 30000;

    protected Context mContext;
    // url and requestUrl both start as the configured address; only requestUrl is read when
    // building the final address and the request tag.
    protected String url;
    protected String requestUrl;
    protected int requestMethod;
    // requestParams and jsonBody refer to the same configured object; the body, the query string
    // and both merges read requestParams.
    protected JSONObject requestParams;
    protected JSONObject jsonBody;
    // Sent only when the object body is null; see createRequest.
    protected JSONArray jsonArrayBody;
    /** 最近一次发送的请求体 */
    protected JSONObject requestBody;
    protected Response.Listener<JSONObject> successListener;
    // The success listener that deliverResponse actually calls; successListener holds the same
    // object from the config.
    protected Response.Listener<JSONObject> responseListener;
    // Called by deliverError for queue failures and also for failures raised inside send before
    // anything is queued.
    protected Response.ErrorListener errorListener;
    protected Response.ErrorListener responseErrorListener;
    // When null, createRequest applies a 30000 ms timeout with no retries.
    protected RetryPolicy retryPolicy;
    // Decides how response text is decoded and collects the headers; send adds the public
    // parameters header here.
    protected RequestOption requestOption;
    // 1 merges the public parameters into the body; any other value sends them as a header.
    protected int requestType;
    protected int successCode;
    protected String extraParam = "";

    // Set by send and cleared on delivery or destroy, so it is non-null only while a request is in
    // flight.
    private Request<?> pendingRequest;

    public BaseRequest(Context context) {
        this.mContext = context == null ? null
                : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
        // Requests made without a config default to JSON-object responses.
        this.requestOption = new RequestOption(RequestOption.RESPONSE_JSON);
    }

    public BaseRequest(RequestConfig<?> config) {
        this(config.context);
        this.url = config.url;
        this.requestUrl = config.url;
        this.requestMethod = config.method;
        this.requestParams = config.params;
        this.jsonBody = config.params;
        this.jsonArrayBody = config.arrayParams;
        this.successListener = config.successListener;
        this.responseListener = config.successListener;
        this.errorListener = config.errorListener;
        this.responseErrorListener = config.errorListener;
        this.requestType = config.requestType;
        this.requestOption = new RequestOption(config.responseType);
        // An explicit policy wins; otherwise a timeout or retry count builds one, e.g. timeout 0
        // and retryCount 2 give 30000 ms with 2 retries. With neither set, retryPolicy stays null.
        if (config.retryPolicy != null) {
            this.retryPolicy = config.retryPolicy;
        } else if (config.timeout > 0 || config.retryCount > 0) {
            int timeout = config.timeout > 0 ? config.timeout : DEFAULT_TIMEOUT_MS;
            this.retryPolicy = new DefaultRetryPolicy(timeout, config.retryCount, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        }
    }

    // ---- 工厂 ----

    public static RequestConfig<JSONObject> newConfig(Context context) {
        // Default config whose build() creates a plain BaseRequest expecting a JSON object
        // response; the three methods below return the same config under other names.
        return new RequestConfig<>(context, BaseRequest::new, RequestOption.RESPONSE_JSON);
    }

    public static RequestConfig<JSONObject> newRequestConfig(Context context) {
        return newConfig(context);
    }

    @SuppressWarnings("rawtypes")
    public static RequestConfig builder(Context context) {
        return newConfig(context);
    }

    public static RequestConfig<JSONObject> newRequest(Context context) {
        return newConfig(context);
    }

    // ---- 组装 ----

    /**
     * 公共参数（JSON 文本）；withBody 为 true 时并入请求体的字段（不覆盖公共参数）
     */
    public String encodeParams(boolean withBody) throws JSONException {
        // getPublicParams builds a new object on each call, so merging into it changes no shared
        // copy.
        JSONObject params = CommonParams.getPublicParams(mContext);
        if (withBody && requestParams != null) {
            // mergeAbsent keeps keys that already exist, so a body field named like a public
            // parameter, such as "platform", is dropped and the public value is kept.
            mergeAbsent(params, requestParams);
        }
        return params.toString();
    }

    /**
     * 请求地址；GET 请求且 withQueries 为 true 时把请求参数拼成查询串
     */
    public String buildUrl(boolean withQueries) throws JSONException {
        String base = requestUrl == null ? "" : requestUrl;
        // Returns the address unchanged unless this is a GET with at least one parameter; other
        // methods carry their parameters only in the body.
        if (!withQueries || requestMethod != Request.Method.GET || requestParams == null || requestParams.length() == 0) {
            return base;
        }
        Uri.Builder builder = Uri.parse(base).buildUpon();
        Iterator<String> keys = requestParams.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Each value becomes text through String.valueOf and is URI-encoded by the builder;
            // e.g. requestUrl "a/list" with params {"page":2} becomes "a/list?page=2".
            builder.appendQueryParameter(key, String.valueOf(requestParams.get(key)));
        }
        return builder.build().toString();
    }

    /**
     * 请求体：配置的参数；requestType 为 1 时并入公共参数
     */
    public JSONObject getBodyJson() {
        // Any type other than 1 returns the configured object itself, possibly null, which lets
        // createRequest fall back to the array body.
        if (requestType != 1) {
            return requestParams;
        }
        JSONObject body = CommonParams.getPublicParams(mContext);
        if (requestParams != null) {
            try {
                Iterator<String> keys = requestParams.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Request fields are put after the public ones and overwrite them, the reverse
                    // of encodeParams: params {"platform":"x"} leave "x" in the body.
                    body.put(key, requestParams.get(key));
                }
            } catch (JSONException ignored) {
                // copying existing values cannot fail
            }
        }
        return body;
    }

    public JSONObject getJsonBody() {
        return getBodyJson();
    }

    protected JSONObject buildJsonBody() {
        // Hook for subclasses to supply another body; send calls it once per send, before the
        // address is built.
        return getJsonBody();
    }

    /**
     * 生成 Volley 请求；url 为 {@link #buildUrl(boolean)} 的结果
     */
    protected Request<?> createRequest(String url, JSONObject body) {
        Response.Listener listener = this::deliverResponse;
        Response.ErrorListener onError = this::deliverError;
        // The array text is used only when the object body is null, so with requestType 1 the
        // array is never sent. requestUrl becomes the tag and url the address actually requested.
        CoreJsonRequest request = jsonArrayBody != null && body == null
                ? new CoreJsonRequest(requestMethod, requestUrl, jsonArrayBody.toString(), url, listener, onError, requestOption)
                : new CoreJsonRequest(requestMethod, requestUrl, body, url, listener, onError, requestOption);
        // Without a configured policy each attempt gets 30000 ms and is not retried.
        request.setRetryPolicy(retryPolicy != null ? retryPolicy
                : new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return request;
    }

    private void deliverResponse(Object response) {
        // Cleared first, so after any delivery destroy only drops listeners and has nothing to
        // cancel.
        pendingRequest = null;
        if (responseListener != null) {
            ((Response.Listener) responseListener).onResponse(response);
        }
    }

    private void deliverError(VolleyError error) {
        pendingRequest = null;
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    // ---- 发送 ----

    public void send() {
        // Without a context no queue can be reached, so the failure goes to errorListener at once
        // on the calling thread.
        if (mContext == null) {
            deliverError(new VolleyError("no context"));
            return;
        }
        JSONObject body = buildJsonBody();
        // Kept so callers can inspect the body that was last sent.
        requestBody = body;
        String finalUrl;
        String header;
        try {
            finalUrl = buildUrl(true);
            // false, so the header holds only public parameters and never body fields.
            header = encodeParams(false);
        } catch (JSONException e) {
            deliverError(new VolleyError(e));
            return;
        }
        // With type 1 the public parameters are already in the body. The header map outlives a
        // send, and a second send replaces the value under the same name.
        if (requestType != 1) {
            // encoded, so that the header stays ASCII whatever the device names contain
            requestOption.addHeader(CommonParams.HEADER_NAME, Uri.encode(header));
        }
        Request<?> request = createRequest(finalUrl, body);
        // Recorded before queuing so destroy can cancel the request even before any response.
        pendingRequest = request;
        NetworkHelper.getRequestQueue(mContext).add(request);
    }

    public void request() {
        // Same as send; execute and dispatch below are further names for it.
        send();
    }

    public void execute() {
        send();
    }

    public void dispatch() {
        send();
    }

    /**
     * 取消未完成的请求，之后不再回调
     */
    public void destroy() {
        if (pendingRequest != null) {
            // A canceled Volley request delivers neither a response nor an error.
            pendingRequest.cancel();
            pendingRequest = null;
        }
        // Nulling the listeners also silences a result already on its way, because both handlers
        // check for null.
        successListener = null;
        responseListener = null;
        errorListener = null;
        responseErrorListener = null;
    }

    // Copies only keys that target lacks; keys present in both keep target's value.
    private static void mergeAbsent(JSONObject target, JSONObject source) throws JSONException {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!target.has(key)) {
                target.put(key, source.get(key));
            }
        }
    }

    /**
     * 由配置生成请求
     */
    public interface Factory {
        /**
         * Lets each subclass make RequestConfig.build() return its own type, e.g.
         * JsonNetRequest::new.
         */
        BaseRequest create(RequestConfig<?> config);
    }

    /**
     * 请求配置（构建器）。同一设置有多个名字，各调用方用的名字都在这里。
     *
     * @param <T> 成功回调收到的结果类型
     */
    public static class RequestConfig<T> {
        final Context context;
        /**
         * Fixed when the config is created; build delegates to it.
         */
        private final Factory factory;
        String url;
        /**
         * Defaults to GET, so params also go into the query string unless setMethod changes it.
         */
        int method = Request.Method.GET;
        JSONObject params;
        JSONArray arrayParams;
        Response.Listener successListener;
        Response.ErrorListener errorListener;
        RetryPolicy retryPolicy;
        /**
         * Zero means unset for both timeout and retryCount; the BaseRequest constructor then
         * decides the retry policy.
         */
        int timeout;
        int retryCount;
        int requestType;
        /**
         * Fixed by the factory method that made the config; no setter changes it.
         */
        final int responseType;

        protected RequestConfig(Context context, Factory factory, int responseType) {
            this.context = context;
            this.factory = factory;
            this.responseType = responseType;
        }

        public RequestConfig<T> setUrl(String url) {
            this.url = url;
            return this;
        }

        public RequestConfig<T> url(String url) {
            return setUrl(url);
        }

        public RequestConfig<T> setParams(JSONObject params) {
            // Stored as given, so fields added before send still reach the request.
            this.params = params;
            return this;
        }

        public RequestConfig<T> setJsonBody(JSONObject body) {
            return setParams(body);
        }

        public RequestConfig<T> json(JSONObject body) {
            return setParams(body);
        }

        public RequestConfig<T> jsonBody(JSONObject body) {
            return setParams(body);
        }

        public RequestConfig<T> content(JSONObject body) {
            return setParams(body);
        }

        public RequestConfig<T> requestData(JSONObject body) {
            return setParams(body);
        }

        public RequestConfig<T> setArrayParams(JSONArray params) {
            this.arrayParams = params;
            return this;
        }

        public RequestConfig<T> setJsonArrayBody(JSONArray body) {
            return setArrayParams(body);
        }

        public RequestConfig<T> jsonArray(JSONArray body) {
            return setArrayParams(body);
        }

        public RequestConfig<T> setSuccessListener(Response.Listener<T> listener) {
            // Typed as T but stored raw; what actually arrives depends on responseType.
            this.successListener = listener;
            return this;
        }

        public RequestConfig<T> success(Response.Listener<T> listener) {
            return setSuccessListener(listener);
        }

        public RequestConfig<T> responseListener(Response.Listener<T> listener) {
            return setSuccessListener(listener);
        }

        public RequestConfig<T> setErrorListener(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public RequestConfig<T> fail(Response.ErrorListener listener) {
            return setErrorListener(listener);
        }

        public RequestConfig<T> errorListener(Response.ErrorListener listener) {
            return setErrorListener(listener);
        }

        public RequestConfig<T> setMethod(int method) {
            this.method = method;
            return this;
        }

        public RequestConfig<T> method(int method) {
            return setMethod(method);
        }

        public RequestConfig<T> setRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public RequestConfig<T> retryPolicy(RetryPolicy retryPolicy) {
            return setRetryPolicy(retryPolicy);
        }

        public RequestConfig<T> setTimeout(int timeoutMs) {
            this.timeout = timeoutMs;
            return this;
        }

        public RequestConfig<T> setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /** 1：公共参数并入请求体；其他：公共参数放在请求头 */
        public RequestConfig<T> requestType(int requestType) {
            this.requestType = requestType;
            return this;
        }

        public BaseRequest build() {
            // Each call creates a new request from the current settings, so one config can build
            // several requests.
            return factory.create(this);
        }
    }
}
