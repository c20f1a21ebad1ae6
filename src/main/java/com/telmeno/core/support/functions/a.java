/*
 * Static launchers for the settings page's documents and feedback page. Each public method passes
 * one page name to open, which builds the address from the base server url and hands it to
 * whatever app handles ACTION_VIEW.
 */
package com.telmeno.core.support.functions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.telmeno.core.base.net.CommonParams;

/**
 * 设置页里的说明页与意见反馈：用浏览器打开基础服务器上的对应页面
 */
public final class a {
    /**
     * The page names are package-visible along with pageUrl, so code in this package can build the
     * same addresses.
     */
    static final String PAGE_PRIVACY = "privacy";
    static final String PAGE_USER_TERM = "agreement";
    static final String PAGE_SDK_LIST = "sdk-list";
    static final String PAGE_PERMISSION = "permissions";
    static final String PAGE_FEEDBACK = "feedback";
    static final String PAGE_USER_DATA = "personal-info";

    private a() {
    }

    /** 隐私政策 */
    public static void openPrivacyPolicy(Activity activity) {
        open(activity, PAGE_PRIVACY);
    }

    /** 用户协议 */
    public static void openUserTerms(Activity activity) {
        open(activity, PAGE_USER_TERM);
    }

    /** 第三方 SDK 列表 */
    public static void openSdkList(Activity activity) {
        open(activity, PAGE_SDK_LIST);
    }

    /** 权限说明 */
    public static void openPermissions(Activity activity) {
        open(activity, PAGE_PERMISSION);
    }

    /** 意见反馈 */
    public static void openFeedback(Activity activity) {
        open(activity, PAGE_FEEDBACK);
    }

    /** 个人信息收集清单 */
    public static void openPersonalInfoList(Activity activity) {
        open(activity, PAGE_USER_DATA);
    }

    static String pageUrl(String page) {
        return CommonParams.buildUrl(CommonParams.getBaseUrl(), "page", page);
    }

    private static void open(Activity activity, String page) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl(page)));
        // When no installed app can view the address, the tap is silently ignored; calling
        // startActivity without this check would throw ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
