/*
 * Adds app info lookup and an APK validity check to AppUtils2, and forwards launching by package
 * name to its startLaunchActivity.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import unnamed.AppUtils2;

/**
 * 应用信息与启动；版本号与按包名启动沿用 {@link AppUtils2}
 */
public class AppLauncher extends AppUtils2 {

    /**
     * 通过包名启动应用（已在运行时回到前台）
     */
    public static boolean appLaunch(Context context, String packageName) {
        return startLaunchActivity(context, packageName);
    }

    public static ApplicationInfo getAppInfo(Context context, String packageName) {
        try {
            // Returns null when the package isn't installed or the lookup fails.
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 安装包文件是否完整可解析
     */
    public static boolean isApkValid(Context context, String apkPath) {
        if (context == null || TextUtils.isEmpty(apkPath)) {
            return false;
        }
        try {
            // GET_ACTIVITIES makes the package manager parse the manifest; a file it can't parse
            // yields null, and so false.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }
}
