/*
 * Stand-in for Umeng APM's UMCrash (com.umeng.umsdk:apm, whose AAR loads the Android-only libcrashsdk.so). Crash
 * reporting is not rebuilt: it keeps the version and the callback that would add text to a crash report.
 */
package com.umeng.umcrash;

public class UMCrash {
    private static String versionName;
    private static String buildCode;
    private static String versionCode;
    private static UMCrashCallback callback;

    public static void setAppVersion(String appVersion, String appSubVersion, String appBuildId) {
        versionName = appVersion;
        buildCode = appSubVersion;
        versionCode = appBuildId;
    }

    public static void registerUMCrashCallback(UMCrashCallback crashCallback) {
        // Never invoked here, unlike Umeng, which calls it on a crash.
        callback = crashCallback;
    }
}
