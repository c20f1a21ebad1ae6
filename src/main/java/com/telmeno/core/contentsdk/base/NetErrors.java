/*
 * Turns network failures into VolleyError values that callers can report, and picks the server
 * address by net mode. getServerUrl and getServerHost ask the scene-ad service for its net mode on
 * every call and return one string for test mode and another otherwise. toContentError swaps null
 * and connectivity errors for VolleyErrors with localized messages from the application context
 * held by ModuleInfo. toStarbabaError wraps any exception into a StarbabaServerError with a
 * negative code per failure kind. Every method times itself and prints the elapsed milliseconds
 * only above a fixed threshold.
 */
package com.telmeno.core.contentsdk.base;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreParams;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.module.ModuleInfo;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

public final class NetErrors {

    /**
     * Throws on every construction, so the class is used only through its static methods.
     */
    private NetErrors() {
        throw new RuntimeException(NetErrors.class.getSimpleName() + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * The mode is read on each call and nothing is cached, so a mode switch applies to the next
     * call.
     */
    public static String getServerUrl() {
        long startTime = System.currentTimeMillis();
        String url = ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == AdCoreParams.NET_MODE_TEST
                ? StringDecoder.decode(new byte[]{},
                new byte[]{})
                : StringDecoder.decode(new byte[]{},
                new byte[]{});
        // Elapsed time is in milliseconds, and it is printed only when it exceeds the fixed
        // threshold.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999748L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /**
     * Follows the same test-mode choice as getServerUrl, but with its own pair of strings.
     */
    public static String getServerHost() {
        long startTime = System.currentTimeMillis();
        String host = ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == AdCoreParams.NET_MODE_TEST
                ? StringDecoder.decode(new byte[]{},
                new byte[]{})
                : StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999748L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return host;
    }

    /**
     * The context is fetched before any check, so ModuleInfo must be registered even when the
     * error is passed through unchanged. NoConnectionError is tested before NetworkError because
     * in Volley it is a subclass of NetworkError; in the reverse order, no-network failures would
     * get the generic network message. Other error types, such as timeouts or server errors, come
     * back as the same instance, and null input never yields null.
     */
    public static VolleyError toContentError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        Context context = ModuleRegistry.getModule(ModuleInfo.class).getApplicationContent();
        if (null == error) {
            error = new VolleyError(context.getString(R.string.content_sdk_error_message));
        } else if (error instanceof NoConnectionError) {
            error = new VolleyError(context.getString(R.string.content_sdk_error_message_no_network));
        } else if (error instanceof NetworkError) {
            error = new VolleyError(context.getString(R.string.content_sdk_error_message_network_error));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999748L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return error;
    }

    /**
     * Returns null only for a CancellationException. A null exception fails every instanceof test
     * and ends up with code -11110001.
     */
    public static VolleyError toStarbabaError(Exception exception)  {
        long startTime = System.currentTimeMillis();
        VolleyError error;
        if (exception instanceof StarbabaServerError) {
            // An existing server error is returned as is, so its own code and message are kept.
            error = (StarbabaServerError) (exception);
        } else if (exception instanceof JSONException) {
            error = new StarbabaServerError();
            ((StarbabaServerError) (error)).setErrorCode(-11110002);
            ((StarbabaServerError) (error)).setMessage(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } else if (exception instanceof ConnectException) {
            // ConnectException is a subclass of SocketException, so this branch must stay ahead of
            // the socket group below; otherwise refused connections would get -11110005 instead of
            // -11110003.
            error = new StarbabaServerError();
            ((StarbabaServerError) (error)).setErrorCode(-11110003);
            ((StarbabaServerError) (error)).setMessage(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } else if (exception instanceof SocketTimeoutException) {
            error = new StarbabaServerError();
            ((StarbabaServerError) (error)).setErrorCode(-11110004);
            ((StarbabaServerError) (error)).setMessage(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } else if (exception instanceof CancellationException) {
            // 取消请求,不处理
            error = null;
        } else {
            // Host-lookup, service and other socket failures share -11110005, because plain
            // connect failures were already matched above.
            if (exception instanceof UnknownHostException
                    || exception instanceof UnknownServiceException
                    || exception instanceof SocketException) {
                //没有网络异常
                error = new StarbabaServerError();
                ((StarbabaServerError) (error)).setErrorCode(-11110005);
                ((StarbabaServerError) (error)).setMessage(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else {
                // Every other exception gets the catch-all code -11110001.
                error = new StarbabaServerError();
                ((StarbabaServerError) (error)).setErrorCode(-11110001);
                ((StarbabaServerError) (error)).setMessage(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999748L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return error;
    }
}
