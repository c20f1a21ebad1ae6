/*
 * OkHttp interceptor that removes one field from a request header whose value is parsed as JSON
 * before the request is sent. When LogUtils2 debug logging is on, it logs each call twice: once
 * before sending and once with the response afterwards. intercept drives the flow: it builds the
 * outgoing request, calls logRequest, proceeds down the chain, then calls logExchange. Both log
 * methods render bodies as text through readRequestBody and readResponseBody, using the charset
 * from the content type and falling back to UTF-8.
 */
package com.telmeno.core.contentsdk.base;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import com.syvetor.vipgift.StringDecoder;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        long startTime = System.currentTimeMillis();

        Request origin = chain.request();
        Headers headers = origin.headers();
        String sign = headers.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Request finalRequest = null;
        // The labeled block lets the absent-field case jump out with finalRequest still null, so
        // the unmodified request is used below.
        stripField: {
            try {
                // A missing or empty header is replaced by a decoded default before parsing, so
                // JSON parsing runs in every case.
                if (sign == null || sign.isEmpty()) {
                    sign = StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                // A header value that is not valid JSON throws here; the catch logs the error and
                // the request goes out unchanged.
                JSONObject json = new JSONObject(sign);
                if (!json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    break stripField;
                }

                json.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Headers.Builder.set drops every existing value of that header and adds the JSON
                // without the removed field. The request is then rebuilt with this whole header
                // set.
                Headers newHeaders = headers.newBuilder().set(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString()).build();
                finalRequest = origin.newBuilder().headers(newHeaders).build();
            } catch (JSONException e) {
                LogUtils2.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
        }

        if (finalRequest == null) {
            finalRequest = origin;
        }

        // Both log calls receive origin, not finalRequest, so the debug output still shows the
        // field that was removed from the sent header.
        this.logRequest(origin);
        // An exception from proceed propagates to the caller, and logExchange and the timing print
        // are then skipped.
        Response response = chain.proceed(finalRequest);
        this.logExchange(origin, response);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999733L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    private void logRequest(Request request) {
        long startTime = System.currentTimeMillis();

        try {
            // Checked first so that no body is serialized when debug logging is off.
            if (!LogUtils2.isDebugEnabled()) {
                return;
            }

            HttpUrl url = request.url();
            String trace = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String method = request.method();
            String requestBody = this.readRequestBody(request.body());
            // Joins the method, the URL, the value of one request header (the text "null" when
            // that header is absent) and the body text, with decoded literal pieces in between.
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + method + StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + trace + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody + StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999733L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void logExchange(Request request, Response response) {
        long startTime = System.currentTimeMillis();

        try {
            if (!LogUtils2.isDebugEnabled()) {
                return;
            }

            HttpUrl url = request.url();
            String trace = request.header(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String method = request.method();
            // The request body is serialized again here, separately from the copy made in
            // logRequest.
            String requestBody = this.readRequestBody(request.body());
            String responseBody = this.readResponseBody(response.body());
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + method + StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + trace + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody + StringDecoder.decode(new byte[]{}, new byte[]{}) + responseBody + StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999733L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private String readRequestBody(RequestBody body) {
        long startTime = System.currentTimeMillis();

        try {
            // A request without a body, such as a typical GET, is rendered as an empty string.
            if (body == null) {
                return "";
            }

            Buffer buffer = new Buffer();
            Charset utf8 = StandardCharsets.UTF_8;

            try {
                // On IOException the error is logged, and whatever bytes reached the buffer before
                // the failure are still decoded and returned.
                body.writeTo(buffer);
            } catch (IOException e) {
                LogUtils2.logThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }

            MediaType contentType = body.contentType();
            // charset(utf8) already returns utf8 when the media type names no charset, so the null
            // case arises only when the body has no content type.
            Charset charset = contentType != null ? contentType.charset(utf8) : null;
            if (charset != null) {
                utf8 = charset;
            }

            return buffer.readString(utf8);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999733L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private String readResponseBody(ResponseBody body) {
        long startTime = System.currentTimeMillis();

        try {
            if (body == null) {
                return "";
            }

            BufferedSource source = body.source();
            long contentLength = body.contentLength();

            // buffer the whole body so it can be read without consuming it
            try {
                // A read failure is swallowed, and whatever part of the body was already buffered
                // is logged.
                source.request(Long.MAX_VALUE);
            } catch (IOException ignored) {
            }

            Buffer buffer = source.getBuffer();
            Charset utf8 = StandardCharsets.UTF_8;
            MediaType contentType = body.contentType();
            Charset charset = contentType != null ? contentType.charset(utf8) : null;
            if (charset != null) {
                utf8 = charset;
            }

            // Only a declared length of zero short-circuits; an unknown length of -1 still falls
            // through and the buffered bytes are logged.
            if (contentLength == 0L) {
                return "";
            } else {
                // Reading a clone leaves the source's buffer untouched, so the code that receives
                // the response can still read the whole body.
                return buffer.clone().readString(utf8);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999733L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
