/*
 * Static helpers for two privacy settings actions. Revoking consent logs the event and exits the
 * whole app. Logging out signs out through the account module.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;

import unnamed.AppLogger;

/**
 * 隐私设置页上的两个操作
 */
public final class PrivacyActions {

    private PrivacyActions() {
    }

    /**
     * 撤回同意：关闭全部页面并退出应用
     */
    public static void revokeAgreement(Activity activity) {
        AppLogger.info("PrivacyActions", "agreement revoked");
        AppUtils.exitApp();
    }

    /**
     * 注销账号：退出登录并关闭设置页
     */
    public static void logoutAccount(Activity activity) {
        ComponentProvider.getInstance().getAccountModule().logout();
        // A null activity is tolerated: the logout still happens, and only closing the page is
        // skipped.
        if (activity != null) {
            activity.finish();
        }
    }
}
