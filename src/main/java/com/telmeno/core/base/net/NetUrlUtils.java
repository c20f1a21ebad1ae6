/*
 * Thin wrappers exposing the base server address and CommonParams.buildUrl's joining under other
 * names, with the same slash and empty-part rules.
 */
package com.telmeno.core.base.net;

/**
 * 接口地址工具
 */
public final class NetUrlUtils {

    private NetUrlUtils() {
    }

    public static String getBaseHost() {
        return CommonParams.getBaseUrl();
    }

    public static String joinUrl(String host, String funName, String path) {
        return CommonParams.buildUrl(host, funName, path);
    }
}
