/*
 * Stand-in for Umeng's common SDK (com.umeng.umsdk:common). The served AAR was tried here: its obfuscated bytecode
 * fails the JVM's verifier under Robolectric (VerifyError "Expecting a stackmap frame"), so the calls the app makes are
 * served here. Analytics is not rebuilt: the stand-in keeps the configuration it is given and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static boolean logEnabled;
    private static String appKey;
    private static String channel;
    private static boolean initialized;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelId) {
        appKey = key;
        channel = channelId;
    }

    public static void init(Context context, String key, String channelId, int deviceType, String pushSecret) {
        preInit(context, key, channelId);
        initialized = true;
    }
}
