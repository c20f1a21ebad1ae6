/*
 * Static holder of the Application that init sets, plus helpers that need a context: channel
 * lookup, installed-app checks for WeChat and Alipay, a dialog sending the user to app settings
 * after a permanent permission denial, and a system share sheet. Every getter returns null until
 * init runs.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.syvetor.basis.net.NetUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppUtils2;

/**
 * 全局 Application 持有者，由 Application.onCreate 通过 {@link #init(Application)} 设置
 */
public final class AppContext {

    /**
     * Null until init runs; get, getContext and getApplication all return this same reference.
     */
    private static Application application;

    private AppContext() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context get() {
        return application;
    }

    public static String getChannel() {
        // The channel depends on whether the build counts as debug under DebugUtils.
        return NetUtils.getChannel(DebugUtils.isDebug());
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return AppUtils2.isPackageInstalled(context, packageName);
    }

    /**
     * 微信是否可用于登录/分享（由微信 SDK 判断是否已安装）
     */
    public static boolean isWeixinAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // Any failure from the SDK, including a missing class, counts as unavailable.
        try {
            return WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 支付宝授权是否可用：SDK 在未安装客户端时会走网页授权，所以只要 SDK 存在即可
     */
    public static boolean isAlipayAvailable() {
        try {
            // Only checks that the SDK class can be loaded; whether the client app is installed
            // isn't checked.
            Class.forName("com.alipay.sdk.app.AuthTask");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 权限被永久拒绝时，提示用户去系统设置中开启
     *
     * @param finishOnCancel 取消时是否关闭当前页面
     */
    public static void handleDeniedForever(final Activity activity, String message, final boolean finishOnCancel) {
        // Showing a dialog on a finishing activity would fail, so the call is skipped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog can't be cancelled, so the user must pick one of the two buttons.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    openAppSettings(activity);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    if (finishOnCancel) {
                        activity.finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public static void showPermissionGuide(Activity activity, String message, boolean finishOnCancel) {
        handleDeniedForever(activity, message, finishOnCancel);
    }

    private static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI for this app opens its details page in system settings.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK allows the start when the context isn't an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If no settings screen resolves, the error is logged and ignored.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 系统分享（文字 + 链接）
     */
    public static void share(String title, String link) {
        if (application == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // For example, title A and link B give the text "A", a newline, then "B"; an empty title
        // sends only the link.
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? link : title + "\n" + link);
        Intent chooser = Intent.createChooser(intent, title);
        // Needed because the chooser is started from the application context, not an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            application.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
