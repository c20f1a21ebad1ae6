/*
 * Declares the native calls a Cocos page can make through DSBridge and provides static helpers
 * that implementations can call to do the work. Each helper reads its arguments from a JSONObject
 * under decoded keys and does Android-side work: network checks, toasts, ARouter navigation,
 * key/value storage, a loading dialog, APK downloads and vibration. Results go back either as a
 * returned JSON string or through the CompletionHandler. Download helpers add creators to the
 * DownloadConfig instance and then call DownloadManager.start. The helpers hold no state, so the
 * caller must keep the dialog that sShowLoading returns and pass it to sHideLoading.
 */
package com.syvetor.web.cocos.bridge;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.download.update.ApkPathCreator;
import com.syvetor.basis.net.download.update.BaseDownloadCreator;
import com.syvetor.basis.net.download.update.CallbackWrapperCreator;
import com.syvetor.basis.net.download.update.NotificationInstallCreator;
import com.syvetor.basis.net.download.update.DownloadCompleteCreator;
import com.syvetor.basis.net.download.update.ProgressNotificationCreator;
import com.syvetor.basis.utils.ActivityHelper;
import com.syvetor.basis.utils.ActivityUtils2;
import com.syvetor.basis.utils.ByteCompressor;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.basis.utils.ActivityStack;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppLauncher;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.utils.BrowserUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadConfig;
import unnamed.DownloadCallback;
import unnamed.DownloadManager;
import unnamed.DownloadRequest;
import unnamed.ExecutorManager;
import unnamed.ThreadHelper;

import wendu.dsbridge.CompletionHandler;

/**
 * Implementations provide the abstract entry points declared at the end. The static helpers take
 * any context, dialog or callback they need as parameters.
 */
public interface ICocosBridgeHandle {
    /**
     * Shows the network dialog from the setting component provider. The page is answered only when
     * that dialog calls back, and then it receives an empty JSON object, "{}".
     */
    static void sShowNoNetworkDialog(Context appContext, CompletionHandler handler) {
        ComponentProvider.SettingComponentProvider.getInstance().getNetworkDialog().show(appContext, () -> {
            handler.complete(new JSONObject().toString());
        });
    }

    static void sOpenByBrowser(Context appContext, JSONObject params, CompletionHandler handler) {
        // optString returns an empty string when the key is absent, and BrowserUtils.openUrl
        // receives that value unchanged.
        String url = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject json = new JSONObject();
        try {
            // The flag is true only when openUrl reports success. Any other outcome stores false
            // under the same decoded key.
            if (BrowserUtils.openUrl(appContext, url)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the page's callback fires even if a put threw and the
        // exception was only printed.
        handler.complete(json.toString());
    }

    static String sGetNetworkState() {
        // Stays empty when there is no connection, or when the network type matches none of the
        // cases below. The empty value is still returned under the decoded key.
        String netState = "";
        if (NetworkUtils.isConnected()) {
            switch (NetworkUtils.getNetworkType()) {
                case NETWORK_ETHERNET:
                    netState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_WIFI:
                    netState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_4G:
                    netState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_3G:
                    netState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_2G:
                    netState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case NETWORK_UNKNOWN:
                    netState = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
            }
        }

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    static void sTosat(JSONObject params) {
        if (params == null) {
            return;
        }
        // Nothing is shown when params is null or the message is missing or empty.
        final String message = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Posted to the main thread through ThreadHelper, so bridge calls arriving on other
        // threads can still show a toast.
        ThreadHelper.runOnMainThread(() -> ToastUtils2.make(AppContext.getContext(), message, 0).show());
    }

    /**
     * The path is parsed as a Uri and handed to ARouter. On null params or an empty path the
     * method returns before navigation, and the callback is never invoked.
     */
    static void sLaunch(JSONObject params, NavCallback callback) {
        if(params == null) {
            return;
        }
        String path = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean fw = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            Postcard postcard = ARouter.getInstance().build(Uri.parse(path));
            // When fw is true, navigation passes a null context together with the caller's
            // callback. Otherwise it navigates with no callback.
            if(fw) {
                postcard.navigation(null, callback);
            } else {
                postcard.navigation();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String sGetItem(JSONObject params) {
        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The caller's default is an empty string when absent. It is passed to getString, and the
        // method returns whatever that call yields.
        String defaultValue = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        ActivityUtils2 activityUtils = ActivityUtils2.getInstance(AppContext.getContext());
        // The stored key is a decoded prefix followed by the caller's key.
        defaultValue = activityUtils.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defaultValue);
        return defaultValue;
    }

    static boolean sSetItem(JSONObject params) {
        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ActivityUtils2 activityUtils = ActivityUtils2.getInstance(AppContext.getContext());
        activityUtils.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        // commit must follow putString. Its boolean is returned, so the page learns whether the
        // write was committed.
        return activityUtils.commit();
    }

    static void sRemoveItem(JSONObject params) {
        ActivityUtils2 activityUtils = ActivityUtils2.getInstance(AppContext.getContext());
        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        activityUtils.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
    }

    /**
     * Reuses the given dialog. If it is null, a new one is built on the Activity behind the
     * context, or on the top of ActivityStack when the context has none. With no Activity at all,
     * null is returned and nothing is shown.
     */
    static LoadingV2Dialog sShowLoading(Context appContext, LoadingV2Dialog loadingDialog, JSONObject params) {
        if (loadingDialog == null) {
            Activity activity = ActivityUtils.getActivityByContext(appContext);
            if (activity == null) {
                activity = ActivityStack.getInstance().getTopActivity();
            }
            if (activity != null) {
                loadingDialog = new LoadingV2Dialog(activity);
            }
        }

        if (loadingDialog != null) {
            // Image URL (default empty) and cancelable (default false) are applied only when
            // params is present. A reused dialog keeps its earlier settings when params is null.
            if (params != null) {
                String url = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean cancel = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                loadingDialog.setImageUrl(url);
                loadingDialog.setCancelable(cancel);
            }
            loadingDialog.show();
        }
        // Return the dialog so the caller can keep it for the next show and for sHideLoading.
        return loadingDialog;
    }

    /**
     * A null dialog is ignored, so hiding before anything was shown does nothing.
     */
    static void sHideLoading(LoadingV2Dialog loadingDialog) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    static double sNotchHeight(Activity activity) {
        // The notch height is measured in pixels and converted to dp before it goes to the page.
        int notchHeight = ActivityHelper.getNotchHeight(activity);
        return DensityUtils.pxToDp(notchHeight);
    }

    static String sUserInfo() {
        // The user info object is serialized with fastjson, so its JSON shape follows that
        // object's fields.
        return JSON.toJSONString(ComponentProvider.SettingComponentProvider.getInstance().getUserProvider().getUserInfo());
    }

    static void sDownloadApk(final JSONObject params) {
        final boolean silent = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        final String url = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // When no name is given, the file name is the current time in milliseconds written as
        // decimal text.
        final String fileName = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));

        DownloadRequest request = new DownloadRequest();
        request.setSilent(silent);
        request.setUrl(url);
        request.setFileName(fileName);

        // Creators are added in this order: base download, progress notification (only when not
        // silent), install notification, then download complete.
        DownloadConfig config = DownloadConfig.getInstance();
        config.addCreator(new BaseDownloadCreator());
        if (!silent) {
            config.addCreator(new ProgressNotificationCreator());
        }
        config.addCreator(new NotificationInstallCreator());
        config.addCreator(new DownloadCompleteCreator());

        DownloadManager.getInstance().start(request, config);
    }

    static boolean sIsAppinstall(JSONObject params) {
        if (params == null) {
            return false;
        }
        // Returns false when params is null or the package name is missing or empty, before
        // AppContext is consulted.
        String packageName = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return AppContext.isAppInstalled(AppContext.getContext(), packageName);
    }

    static void sDownloadApkByProgressRate(JSONObject params, CompletionHandler handler) {
        // If no URL is supplied, the method returns early and the handler is never completed. The
        // file name defaults to the URL itself, and the path has a decoded default.
        final String url = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        final String fileName = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        final String path = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(url)) {
            return;
        }

        DownloadRequest request = new DownloadRequest();
        request.setSilent(false);
        request.setUrl(url);
        request.setFileName(fileName);

        DownloadConfig config = DownloadConfig.getInstance();
        // ApkPathCreator receives the requested path, and the wrapped callback below forwards
        // download events to the page.
        config.addCreator(new ApkPathCreator(path));
        config.addCreator(new DownloadCompleteCreator());
        // status codes reported to the page: 0 started, 1 in progress, 2 finished, -1 failed
        config.addCreator(new CallbackWrapperCreator(new DownloadCallback() {
            @Override
            public void onStart() {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // setProgressData sends intermediate data to the page without finishing the call.
                // Only onSuccess and onFailure call complete.
                handler.setProgressData(json.toString());
            }

            @Override
            public void onProgress(long progress, long total) {
                JSONObject json = new JSONObject();

                // Example: progress 512 of total 2048 gives 0.25, and the rate text is the decoded
                // format applied to 25.0 plus a decoded suffix. A ratio above 1 uses a fixed
                // decoded value instead. With total 0 and positive progress, the ratio is infinite
                // and takes that same branch.
                double ratio = (double) progress / (double) total;
                String rate = ratio > 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), ratio * 100) + StringDecoder.decode(new byte[]{}, new byte[]{});
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progress);
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), total);
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), rate);
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.setProgressData(json.toString());
            }

            @Override
            public void onSuccess(File file) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.complete(json.toString());
            }

            @Override
            public void onFailure(Throwable e) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                handler.complete(json.toString());
            }
        }));

        DownloadManager.getInstance().start(request, config);
    }

    static void sDownloadApkFile(JSONObject params, CompletionHandler handler) {
        // If the files array is missing, the method returns without ever completing the handler.
        JSONArray files = params.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (files == null) {
            return;
        }
        final int length = files.length();
        // Directory scanning runs on the ExecutorManager pool, off the bridge thread. The result
        // is reported from that pool thread.
        ExecutorManager.getInstance().execute(() -> {
            try {
                JSONArray newArray = new JSONArray();
                for (int i = 0; i < length; i++) {
                    JSONObject json = files.getJSONObject(i);
                    String url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    String name = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                    String path = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // listFiles returns null when the directory is missing or unreadable, and that
                    // entry is then skipped.
                    File[] fs = ApkPathCreator.getDirectory(path).listFiles();
                    if (fs != null) {
                        for (File f : fs) {
                            // Only the first non-directory file whose name equals
                            // ApkPathCreator.getFileName(name) is checked. The loop stops after
                            // that match even if the APK is not valid.
                            if (f.getName().equals(ApkPathCreator.getFileName(name)) && !f.isDirectory()) {
                                String fPath = f.getAbsolutePath();
                                if (AppLauncher.isApkValid(AppContext.getContext(), fPath)) {
                                    // The caller's own entry object goes into the result, so the
                                    // page gets back the valid subset of what it sent.
                                    newArray.put(json);
                                }
                                break;
                            }
                        }
                    }
                }
                JSONObject newJson = new JSONObject();
                newJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), newArray);
                handler.complete(newJson.toString());
            } catch (Exception e) {
                // Any exception, such as an element that is not an object, ends the whole scan. It
                // is printed, and complete is never called.
                e.printStackTrace();
            }
        });
    }

    static String sSaveDateForCompress(JSONObject params) {
        try {
            // The timestamp is written into the caller's params object, so the caller sees this
            // change too.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // getBytes() uses the platform default charset, which on Android is UTF-8. The
            // compressed bytes are then Base64-encoded with NO_WRAP, giving a single line.
            byte[] data = ByteCompressor.compress(params.toString().getBytes(), 3);
            return new String(Base64.encode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only on failure. It returns plain, uncompressed JSON text, which includes the
        // timestamp if the put had already succeeded.
        return params.toString();
    }

    static void sVibrate(JSONObject params) {
        // The duration is in milliseconds and defaults to 500 when the key is absent.
        int time = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);

        Vibrator vibrator = (Vibrator) AppContext.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Vibration happens only on hardware that reports a vibrator.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(time);
        }
    }

    /**
     * These are the bridge entry points. Methods taking a CompletionHandler answer through it,
     * possibly later, and the others return their result directly.
     */
    void close(JSONObject params);

    void downloadApk(JSONObject params);

    void downloadApkByProgressRate(JSONObject params, CompletionHandler handler);

    void downloadedApkFileList(JSONObject params, CompletionHandler handler);

    void enableOnBackpressed(JSONObject params);

    void enableOnResumeOnPause(JSONObject params);

    String getItem(JSONObject params);

    void getLaunchStatus(JSONObject params, CompletionHandler handler);

    /**
     * This overload returns the state synchronously. The overload that follows delivers it through
     * the handler instead.
     */
    String getNetworkState(JSONObject params);

    void getNetworkState(JSONObject params, CompletionHandler handler);

    String getPheadString(JSONObject params);

    void hideAdView(JSONObject params);

    void hideLoading(JSONObject params);

    boolean isAppInstall(JSONObject params);

    boolean isCloseAd(JSONObject params);

    void launch(JSONObject params);

    void loadAdSdk(JSONObject params, CompletionHandler handler);

    void loadAdView(JSONObject params);

    double notchHeight(JSONObject params);

    void openByBrowser(JSONObject params, CompletionHandler handler);

    void removeItem(JSONObject params);

    String saveDateForCompress(JSONObject params);

    boolean setItem(JSONObject params);

    void showAd(JSONObject params);

    void showAdView(JSONObject params);

    void showLoading(JSONObject params);

    void showNoNetworkDialog(JSONObject params, CompletionHandler handler);

    void toast(JSONObject params);

    String userInfo(JSONObject params);

    void vibrate(JSONObject params);
}
