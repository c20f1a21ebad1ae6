/*
 * Stand-in for Umeng APM's crash callback (com.umeng.umsdk:apm, whose AAR loads the Android-only libcrashsdk.so).
 */
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
