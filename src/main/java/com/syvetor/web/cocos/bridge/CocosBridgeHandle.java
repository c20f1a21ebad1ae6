/*
 * Exposes native services to a mini-game page running in a WebView. Each public method is a
 * JavaScript-callable handler. Most handlers pass straight to the static helpers on
 * ICocosBridgeHandle; the rest drive ads, the loading dialog and navigation on the hosting
 * Activity. Bridge calls arrive off the main thread, so every handler that touches views, dialogs
 * or finish posts its work with runOnUiThread. Two kinds of ads share the instance. Full-screen
 * loaders are kept per position in adLoaders: loadAdSdk loads them and showAd shows them later. A
 * single banner-style loader in adViewLoader renders into adContainer. The host reads the two
 * enable flags to decide whether to forward back presses and lifecycle events, and calls release
 * when the page goes away.
 */
package com.syvetor.web.cocos.bridge;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.AdListener;
import com.syvetor.basis.componentprovider.syh.AdLoader;
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.web.view.BaseWebView;
import com.telmeno.core.base.net.CommonParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * 小游戏页面的 JS 桥：页面通过 DSBridge 调用这里的方法（存取数据、下载安装包、广告、提示、跳转等）。
 * 创建时把自己挂到页面的 WebView 上；广告视图放在 adContainer 中（没有时不显示广告视图）。
 */
public class CocosBridgeHandle implements ICocosBridgeHandle {
    /**
     * Key in the page's arguments that names the ad position; the same string is the key of
     * adLoaders.
     */
    static final String KEY_POSITION = "position";
    static final String KEY_STATUS = "status";
    /**
     * Status codes sent back to the page as {"status": n} by status(); getLaunchStatus only ever
     * sends LOADED or FAILED.
     */
    static final int STATUS_FAILED = 0;
    static final int STATUS_LOADED = 1;
    static final int STATUS_CLOSED = 2;

    private final Activity activity;
    private final ViewGroup adContainer;
    /**
     * Full-screen loaders by position id. An entry lives from loadAdSdk until its ad fails or
     * closes, or until release. A second loadAdSdk for the same position replaces the first entry.
     */
    private final Map<String, AdLoader> adLoaders = new HashMap<>();
    /**
     * Loader for the ad rendered into adContainer; there is at most one, and loadAdView replaces
     * it each time.
     */
    private AdLoader adViewLoader;
    /**
     * Dialog from the last showLoading, handed back to the helper so it can be reused or hidden.
     */
    private LoadingV2Dialog loadingDialog;
    /**
     * Only ever set to true by the page and never cleared here, so forwarding stays on for the
     * rest of the page's life.
     */
    private boolean backPressedEnabled;
    private boolean resumePauseEnabled;

    public CocosBridgeHandle(Activity activity, BaseWebView webView, ViewGroup adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
        // The null namespace registers these methods in DSBridge's default namespace; with no
        // webView the bridge is simply not registered.
        if (webView != null) {
            webView.addJavascriptObject(this, null);
        }
    }

    /** 页面要自己处理返回键 */
    public boolean isBackPressedEnabled() {
        return backPressedEnabled;
    }

    /** 页面要收到 onResume / onPause */
    public boolean isResumePauseEnabled() {
        return resumePauseEnabled;
    }

    /**
     * Cancels every pending full-screen loader and the banner loader, then hides the loading
     * dialog. It is not posted to the UI thread, so call it on the main thread, as the dialog is
     * hidden directly.
     */
    public void release() {
        for (AdLoader loader : adLoaders.values()) {
            loader.cancel();
        }
        adLoaders.clear();
        if (adViewLoader != null) {
            adViewLoader.cancel();
            adViewLoader = null;
        }
        ICocosBridgeHandle.sHideLoading(loadingDialog);
        loadingDialog = null;
    }

    @JavascriptInterface
    @Override
    public void close(JSONObject params) {
        // finish has to run on the UI thread, because the bridge call arrives on the JavaScript
        // thread.
        activity.runOnUiThread(activity::finish);
    }

    @JavascriptInterface
    @Override
    public void downloadApk(JSONObject params) {
        ICocosBridgeHandle.sDownloadApk(params);
    }

    @JavascriptInterface
    @Override
    public void downloadApkByProgressRate(JSONObject params, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkByProgressRate(params, handler);
    }

    @JavascriptInterface
    @Override
    public void downloadedApkFileList(JSONObject params, CompletionHandler handler) {
        ICocosBridgeHandle.sDownloadApkFile(params, handler);
    }

    @JavascriptInterface
    @Override
    public void enableOnBackpressed(JSONObject params) {
        backPressedEnabled = true;
    }

    @JavascriptInterface
    @Override
    public void enableOnResumeOnPause(JSONObject params) {
        resumePauseEnabled = true;
    }

    @JavascriptInterface
    @Override
    public String getItem(JSONObject params) {
        return ICocosBridgeHandle.sGetItem(params);
    }

    @JavascriptInterface
    @Override
    public void getLaunchStatus(JSONObject params, CompletionHandler handler) {
        // Answers once, with status 1 when the setting provider is ready and status 0 otherwise.
        handler.complete(status(ComponentProvider.settingProvider.get().isReady() ? STATUS_LOADED : STATUS_FAILED));
    }

    @JavascriptInterface
    @Override
    public String getNetworkState(JSONObject params) {
        return ICocosBridgeHandle.sGetNetworkState();
    }

    @JavascriptInterface
    @Override
    public void getNetworkState(JSONObject params, CompletionHandler handler) {
        // Callback form of the overload above: it completes the page's handler with the same
        // network string that the synchronous form returns.
        handler.complete(ICocosBridgeHandle.sGetNetworkState());
    }

    @JavascriptInterface
    @Override
    public String getPheadString(JSONObject params) {
        // Returns the common request parameters built for this Activity, as a string, for the page
        // to attach to its own requests.
        return CommonParams.getPublicParams(activity).toString();
    }

    @JavascriptInterface
    @Override
    public void hideAdView(JSONObject params) {
        if (adContainer != null) {
            // Only hides the container and keeps the loaded ad and its loader, so showAdView can
            // bring it back without loading again.
            activity.runOnUiThread(() -> adContainer.setVisibility(View.GONE));
        }
    }

    @JavascriptInterface
    @Override
    public void hideLoading(JSONObject params) {
        // Reads loadingDialog on the UI thread, so a showLoading posted earlier has already stored
        // its dialog by the time this runs.
        activity.runOnUiThread(() -> ICocosBridgeHandle.sHideLoading(loadingDialog));
    }

    @JavascriptInterface
    @Override
    public boolean isAppInstall(JSONObject params) {
        return ICocosBridgeHandle.sIsAppinstall(params);
    }

    @JavascriptInterface
    @Override
    public boolean isCloseAd(JSONObject params) {
        return CacheManager.getInstance().isAdFree();
    }

    @JavascriptInterface
    @Override
    public void launch(JSONObject params) {
        // The activity finishes only when navigation arrives, so a route that fails leaves the
        // game page open.
        ICocosBridgeHandle.sLaunch(params, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                activity.finish();
            }
        });
    }

    /**
     * 加载一个广告位的广告，结果（加载成功/失败/关闭）回给页面
     */
    @JavascriptInterface
    @Override
    public void loadAdSdk(JSONObject params, CompletionHandler handler) {
        // A missing position key gives the empty string, which is then used as a map key like any
        // other position.
        final String position = params.optString(KEY_POSITION);
        AdLoader loader = ComponentProvider.settingProvider.get().getAdService()
                .createAdLoader(new AdRequestBuilder().setActivity(activity).setPositionId(position));
        // The handler works as a stream. A successful load sends a progress update and keeps the
        // handler open; a failure or a close sends the final value and drops the map entry.
        // Example: a load followed by a close sends {"status":1} and then {"status":2}.
        loader.setListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                handler.setProgressData(status(STATUS_LOADED));
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                adLoaders.remove(position);
                handler.complete(status(STATUS_FAILED));
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adLoaders.remove(position);
                handler.complete(status(STATUS_CLOSED));
            }
        });
        // put returns the loader stored earlier for the same position, and that loader is
        // cancelled before the new one starts.
        AdLoader old = adLoaders.put(position, loader);
        if (old != null) {
            old.cancel();
        }
        // load runs only after the listener is attached and the map updated, so a callback that
        // fires at once still finds the entry to remove.
        loader.load();
    }

    @JavascriptInterface
    @Override
    public void loadAdView(JSONObject params) {
        // Without a container there is nowhere to render, so the request is dropped and the page
        // gets nothing back.
        if (adContainer == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // The previous banner loader is cancelled and its views removed before the new loader
            // is created, so the container holds a single ad.
            if (adViewLoader != null) {
                adViewLoader.cancel();
            }
            adContainer.removeAllViews();
            adViewLoader = ComponentProvider.settingProvider.get().getAdService().createAdLoader(new AdRequestBuilder()
                    .setActivity(activity).setContainer(adContainer).setPositionId(params.optString(KEY_POSITION)));
            adViewLoader.setListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Reads the field when the callback fires, so after release has set it to null
                    // a late load shows nothing.
                    if (adViewLoader != null) {
                        adViewLoader.show(activity);
                    }
                }
            });
            adViewLoader.load();
        });
    }

    @JavascriptInterface
    @Override
    public double notchHeight(JSONObject params) {
        return ICocosBridgeHandle.sNotchHeight(activity);
    }

    @JavascriptInterface
    @Override
    public void openByBrowser(JSONObject params, CompletionHandler handler) {
        ICocosBridgeHandle.sOpenByBrowser(activity, params, handler);
    }

    @JavascriptInterface
    @Override
    public void removeItem(JSONObject params) {
        ICocosBridgeHandle.sRemoveItem(params);
    }

    @JavascriptInterface
    @Override
    public String saveDateForCompress(JSONObject params) {
        return ICocosBridgeHandle.sSaveDateForCompress(params);
    }

    @JavascriptInterface
    @Override
    public boolean setItem(JSONObject params) {
        return ICocosBridgeHandle.sSetItem(params);
    }

    @JavascriptInterface
    @Override
    public void showAd(JSONObject params) {
        // Only a loader stored by loadAdSdk that has not yet failed or closed can be shown; an
        // unknown position does nothing and sends no reply.
        final AdLoader loader = adLoaders.get(params.optString(KEY_POSITION));
        if (loader != null) {
            activity.runOnUiThread(() -> loader.show(activity));
        }
    }

    @JavascriptInterface
    @Override
    public void showAdView(JSONObject params) {
        if (adContainer != null) {
            // Only makes the container visible; the ad inside it comes from loadAdView.
            activity.runOnUiThread(() -> adContainer.setVisibility(View.VISIBLE));
        }
    }

    @JavascriptInterface
    @Override
    public void showLoading(JSONObject params) {
        // The helper gets the current dialog and returns the one to keep; hideLoading and release
        // use the stored dialog.
        activity.runOnUiThread(() -> loadingDialog = ICocosBridgeHandle.sShowLoading(activity, loadingDialog, params));
    }

    @JavascriptInterface
    @Override
    public void showNoNetworkDialog(JSONObject params, CompletionHandler handler) {
        // The dialog needs the UI thread; the handler is passed along so the helper can answer the
        // page.
        activity.runOnUiThread(() -> ICocosBridgeHandle.sShowNoNetworkDialog(activity, handler));
    }

    @JavascriptInterface
    @Override
    public void toast(JSONObject params) {
        ICocosBridgeHandle.sTosat(params);
    }

    @JavascriptInterface
    @Override
    public String userInfo(JSONObject params) {
        return ICocosBridgeHandle.sUserInfo();
    }

    @JavascriptInterface
    @Override
    public void vibrate(JSONObject params) {
        ICocosBridgeHandle.sVibrate(params);
    }

    /**
     * Builds the reply object; the key is a non-null constant, so the catch is not expected to
     * run. Example: status(STATUS_CLOSED) returns {"status":2}.
     */
    private static String status(int status) {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_STATUS, status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
