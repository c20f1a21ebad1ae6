/*
 * Keeps the web login token in private preferences and mirrors it into a "token" cookie for the
 * current environment's base URL. It also enables JavaScript, DOM storage and cookies on WebViews.
 * Both init methods and save write the cookie again from the stored token, so the cookie follows
 * the latest saved value. A separate group of alias methods passes analytics events to the Sensors
 * Data SDK.
 */
package com.syvetor.basis.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.net.NetUtils;

import org.json.JSONObject;

/**
 * 两件事：网页的登录凭证（保存后写入站点 Cookie，网页据此识别用户）与网页设置，
 * 以及把埋点事件交给神策统计发送
 */
public final class WebViewHelper {

    private static final String PREFS_NAME = "basis_web";
    private static final String KEY_TOKEN = "token";
    private static final String COOKIE_TOKEN = "token";

    /**
     * This is set by init(Application). Until then, context() falls back to the global AppContext.
     */
    private static Context appContext;

    private WebViewHelper() {
    }

    public static void init(Application application) {
        appContext = application;
        // 多进程使用 WebView 时各进程需要独立的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P, WebView data cannot be shared between processes. Any process other
            // than the main one, whose name equals the package name, gets its own directory
            // suffix.
            String process = Application.getProcessName();
            if (process != null && !process.equals(application.getPackageName())) {
                try {
                    // This must run before any WebView is created in the process, or it throws;
                    // the exception is caught and printed.
                    WebView.setDataDirectorySuffix(process);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The cookie is restored at app start so that pages loaded before any new login still
        // carry the saved token.
        String token = getToken();
        if (!TextUtils.isEmpty(token)) {
            writeCookie(token);
        }
    }

    public static void init(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on for every WebView passed in; a null view is
        // ignored.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies can be set per view only from Lollipop onward.
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        String token = getToken();
        if (!TextUtils.isEmpty(token)) {
            writeCookie(token);
        }
    }

    /**
     * 登录后保存凭证
     */
    public static void save(String token) {
        Context context = context();
        if (context == null) {
            return;
        }
        // apply writes asynchronously, while the cookie below is set right away. A null or empty
        // token is stored, but the cookie is left unchanged.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
        if (!TextUtils.isEmpty(token)) {
            writeCookie(token);
        }
    }

    /**
     * 退出登录时清除凭证
     */
    public static void clear() {
        Context context = context();
        if (context != null) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().remove(KEY_TOKEN).apply();
        }
        // The cookie is overwritten with an empty value, "token=", even when no Context is
        // available to clear the stored copy.
        writeCookie("");
    }

    private static String getToken() {
        Context context = context();
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
    }

    private static void writeCookie(String token) {
        try {
            // The cookie domain comes from the base URL of the current debug environment, so
            // changing the environment moves the cookie to a different host.
            CookieManager.getInstance().setCookie(NetUtils.getBaseUrl(DebugUtils.getEnvironment()),
                    COOKIE_TOKEN + "=" + token);
            // flush persists the cookie store, so the token survives a process restart.
            CookieManager.getInstance().flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Context context() {
        // This is the shared Context lookup; if both sources are null, the callers skip the
        // preference work.
        return appContext != null ? appContext : AppContext.getContext();
    }

    // ---------------- 埋点 ----------------

    public static void trackEvent(String event, JSONObject properties) {
        try {
            // Exceptions from the analytics SDK are printed and swallowed; track, send and
            // reportEvent all end here.
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void track(String event, JSONObject properties) {
        trackEvent(event, properties);
    }

    public static void send(String event, JSONObject properties) {
        trackEvent(event, properties);
    }

    public static void reportEvent(String event, JSONObject properties) {
        trackEvent(event, properties);
    }
}
