/*
 * Configures DWebView instances, tracks some of them in a shared static list, and wraps common
 * WebView tasks: link routing, JSON posting, script evaluation, back navigation and teardown.
 * setupWebView enables JavaScript, storage, zoom and a database path, then registers the view.
 * setupWebViewWithCallback applies a stricter file, database and geolocation profile and installs
 * a WebViewClient that hands URL loading and page-finished events to a WebViewCallback, but it
 * does not register the view. The registry holds weak references so that views can be collected;
 * registerWebView and setBlockNetworkImageAll both prune cleared references while holding the
 * class lock. URL and script helpers compare against or prepend strings produced by StringDecoder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvetor.basis.utils.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * WebView 加载帮助类
 */
public class WebViewUtils {
    /**
     * Weak references keep registration from holding a view alive. The list is created on first
     * registration and is read or changed only under the WebViewUtils class lock; while it is
     * null, setBlockNetworkImageAll does nothing.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * 设置 webView 的 (基础设置)
     * 其中设置了可以执行 js 代码
     */
    public static void setupWebView(Context context, DWebView webView, boolean isDebug) {
        if (webView == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The debugging flag is a static setting shared by every WebView in the process, so
            // the last caller decides it.
            DWebView.setWebContentsDebuggingEnabled(isDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webViewSetting = webView.getSettings();
        // If settings are unavailable, the rest of setup is skipped, including registration, so
        // this view never joins the shared list.
        if (webViewSetting == null) return;
        webViewSetting.setJavaScriptEnabled(true);
        webViewSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewSetting.setAppCacheEnabled(true);
        webViewSetting.setDomStorageEnabled(true);

        // 设置 webView 可适应屏幕大小
        webViewSetting.setUseWideViewPort(true);
        webViewSetting.setLoadWithOverviewMode(true);
        webViewSetting.setSupportZoom(true);
        webViewSetting.setBuiltInZoomControls(true);
        webViewSetting.setDisplayZoomControls(false);

        webViewSetting.setAllowFileAccess(true);// 可以读取文件缓存
        webViewSetting.setLoadsImagesAutomatically(true);//支持自动加载图片
        webViewSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webViewSetting.setSupportMultipleWindows(false);

        webViewSetting.setDatabaseEnabled(true);
        // Database files go in a private app directory whose name comes from StringDecoder;
        // context must be non-null here.
        String dbPath = context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath();
        webViewSetting.setDatabasePath(dbPath);
        webViewSetting.setGeolocationEnabled(true);

        // From this point setBlockNetworkImageAll can reach this view.
        registerWebView(webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webViewSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Acts only below API 17; see removeUnsafeJsInterfaces.
        removeUnsafeJsInterfaces(webView);

        WebViewHelper.init(webView);
        // Passes the view's current user-agent string to DeviceInfo2.
        DeviceInfo2.setUserAgent(webViewSetting.getUserAgentString());
        //支持H5中的video标签播放
        webViewSetting.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * 添加 webView 到 统一管理
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) return;
        // The class lock serialises this with setBlockNetworkImageAll, since both iterate over and
        // modify the same list.
        synchronized (WebViewUtils.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            // Cleared entries are gathered and removed after the loop, because removing inside the
            // for-each would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> removeList = new ArrayList<>();
            for (WeakReference<DWebView> weakReference : webViews) {
                if (weakReference == null) {
                    removeList.add(weakReference);
                } else {
                    DWebView one = weakReference.get();
                    if (one == null) {
                        removeList.add(weakReference);
                    } else {
                        // 去重
                        if (one == webView) {
                            // Identity check: an already registered view returns here, which also
                            // skips removing the dead entries found so far. For example, with [A,
                            // cleared, B], registering B collects the cleared entry, then returns
                            // at B and leaves it in place.
                            return;
                        }
                    }
                }
            }
            webViews.removeAll(removeList);
            // New views are appended, so list order follows registration order.
            webViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * 设置 webView 的 (同时设置 callback 回调)
     * 其中设置了可以执行 js 代码
     */
    public static void setupWebViewWithCallback(final DWebView webView, boolean isDebug, final WebViewCallback callback) {
        // This variant never calls registerWebView, so its views are untouched by
        // setBlockNetworkImageAll unless they are registered separately.
        if (webView == null) return;
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(isDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webViewSetting = webView.getSettings();
        if (webViewSetting == null) return;
        webViewSetting.setJavaScriptEnabled(true);
        webViewSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // File URLs may not read other file or network origins, and file access is turned off
        // below; content provider URLs stay readable.
        webViewSetting.setAllowFileAccessFromFileURLs(false);
        webViewSetting.setAllowUniversalAccessFromFileURLs(false);
        webViewSetting.setAllowContentAccess(true);
        webViewSetting.setAppCacheEnabled(true);
        webViewSetting.setDomStorageEnabled(true);

        // 设置 webView 可适应屏幕大小
        webViewSetting.setUseWideViewPort(true);
        webViewSetting.setLoadWithOverviewMode(true);
        webViewSetting.setSupportZoom(true);
        webViewSetting.setBuiltInZoomControls(true);
        webViewSetting.setDisplayZoomControls(false);

        webViewSetting.setAllowFileAccess(false);
        webViewSetting.setLoadsImagesAutomatically(true);//支持自动加载图片
        webViewSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webViewSetting.setSupportMultipleWindows(false);

        // Database and geolocation are both off here, so no database path is set.
        webViewSetting.setDatabaseEnabled(false);
        webViewSetting.setGeolocationEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webViewSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        removeUnsafeJsInterfaces(webView);

        DeviceInfo2.setUserAgent(webViewSetting.getUserAgentString());
        //支持H5中的video标签播放
        webViewSetting.setMediaPlaybackRequiresUserGesture(false);

        // Replaces any WebViewClient already on the view; with a null callback both events fall
        // through to the default behaviour.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (callback != null) {
                    boolean result = callback.handleUrlLoading(view, url);
                    // A true result consumes the navigation; otherwise the superclass default lets
                    // the WebView load the URL itself.
                    if (result) return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The callback runs before the superclass hook.
                if (callback != null) callback.onPageLoaded(view, url);
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * 设置 所有 WebView 拦截 所有的网络图片加载
     */
    public static void setBlockNetworkImageAll(boolean isBlock) {
        // Only views registered now are changed; views registered later keep their own setting.
        synchronized (WebViewUtils.class) {
            if (webViews == null) return;
            ArrayList<WeakReference<DWebView>> removeList = new ArrayList<>();
            for (WeakReference<DWebView> weakReference : webViews) {
                if (weakReference == null) {
                    removeList.add(weakReference);
                } else {
                    DWebView one = weakReference.get();
                    if (one == null) {
                        removeList.add(weakReference);
                    } else {
                        WebSettings webViewSetting = one.getSettings();
                        if (webViewSetting != null) {
                            webViewSetting.setBlockNetworkImage(isBlock);
                        }
                    }
                }
            }
            webViews.removeAll(removeList);
        }
    }

    /**
     * 移除 js 注入的 由 缺陷的接口
     */
    public static void removeUnsafeJsInterfaces(WebView webView) {
        if (webView == null) return;
        // Returns on API 17 and above, so the three removals run only on older platforms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) return;
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 处理 WebView 中的链接跳转
     */
    public static boolean openUrl(Context context, String url) {
        // url must be non-null, since this runs before shouldSkip's null check. URLs with either
        // decoded prefix return false, so the WebView loads them, unless they also end with a
        // decoded suffix; then an intent is started and true is returned.
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (url.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    // 忽略无法打开的情况
                }

            }
            // Also reached when starting the activity throws, so the WebView loads the URL
            // instead.
            return false;
        } else if (shouldSkip(url)) {
            // Skipped URLs are reported as handled: nothing opens and the WebView does not load
            // them.
            return true;
        } else {
            // 跳转外链
            try {
                // Every other URL goes to an external activity, and true is returned even if
                // startActivity throws.
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
                // 忽略无法打开的情况
            }
        }
        return true;
    }

    /**
     * True for null or for a string starting with any of four decoded prefixes.
     */
    private static boolean shouldSkip(String original) {
        if (original == null) {
            return true;
        }
        if (original.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (original.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (original.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return original.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void postJson(WebView webview, String originUrl, JSONObject json) {
        JSONObject postData = new JSONObject();
        try {
            // The given json is nested under a decoded key beside two keys set to 0; a failed put
            // is only logged, so a partial object can still be posted.
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] postDataString = postData.toString().getBytes(StandardCharsets.UTF_8);
        // The body is the UTF-8 bytes of the wrapper object, and the analytics helper then
        // receives the same URL and body.
        webview.postUrl(originUrl, postDataString);
        SensorsDataAutoTrackHelper.postUrl2(webview, originUrl, postDataString);
    }

    public static void destroyWebView(WebView mWebView) {
        if (mWebView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                // Detaches the view from its parent before destroying it, only on API 15 and
                // above; the cast throws if the parent is not a ViewGroup.
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                if (parent != null) {
                    parent.removeView(mWebView);
                }
            }

            mWebView.removeAllViews();
            // The view must not be used after destroy.
            mWebView.destroy();
        }
    }

    public static void evaluateScript(BaseWebView webView, String script) {
        try {
            if (webView == null || script == null) return;
            // Null, blank or whitespace-only scripts are skipped; any exception from evaluation is
            // logged and not rethrown.
            if (TextUtils.isEmpty(script.trim())) return;
            webView.evaluateJavascript(script);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否为 特殊的 URL
     */
    public static boolean isSpecialUrl(String url) {
        // True when url contains either of two decoded substrings; null gives false.
        return url != null &&
                (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                        url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static String normalizeUrl(String original) {
        // original must be non-null; when it starts with a decoded prefix, another decoded string
        // is put in front of it.
        if (original.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            original = StringDecoder.decode(new byte[]{}, new byte[]{}) + original;
        }
        // Strings that match the decoded pattern are returned unchanged; anything else is
        // URL-encoded behind a prefix by encodeWithPrefix.
        if (matchesPattern(original)) {
            return original;
        }
        return encodeWithPrefix(original);
    }

    public static boolean matchesPattern(String url) {
        String regex = StringDecoder.decode(new byte[]{}, new byte[]{})
                .trim();
        // The pattern is compiled on every call and must match the whole trimmed url, because
        // matches() is used, not find().
        Pattern pattern = Pattern.compile(
                regex);
        boolean isMatch = pattern.matcher(url.trim()).matches();
        if (isMatch) {
            return true;
        }
        return isMatch;
    }

    /**
     * Returned by encodeWithPrefix when the charset named for URLEncoder is unsupported.
     */
    public static final String fallbackString = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String encodeWithPrefix(String query) {
        try {
            // The encoded query follows a decoded prefix, and the charset name is decoded too.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(query, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return fallbackString;
        }
    }

    /*
     * false : 无法再回退历史记录
     * true : 已经回退
     */
    public static boolean goBackIfPossible(WebView webView) {
        // webView must be non-null; goes back a single history entry when one exists.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static void runScriptOne(DWebView webView) {
        runScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void runScriptTwo(DWebView webView) {
        runScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void runScriptThree(DWebView webView) {
        runScript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void runScriptToggle(DWebView webView, boolean b) {
        // Picks one of two decoded scripts by b, then runs it like the other runScript helpers.
        String scriptToggle = b ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        runScript(webView, scriptToggle);
    }

    private static void runScript(DWebView webView, String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19 and above evaluate a decoded prefix plus the script with no result callback;
            // older versions load a separately decoded prefix plus the script as a URL and also
            // report it to the analytics helper.
            webView.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}) + script, null);
        } else {
            String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + script;
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }

    /**
     * Implemented by callers of setupWebViewWithCallback: handleUrlLoading returns true to stop
     * the WebView loading the URL, and onPageLoaded runs on every finished page.
     */
    public interface WebViewCallback {
        boolean handleUrlLoading(WebView view, String url);

        void onPageLoaded(WebView view, String url);
    }
}
