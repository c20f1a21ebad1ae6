/*
 * Process-wide, thread-safe map from module name to SDK version code and name; register stores or
 * replaces a module's entry, and get returns it, or null for a null or unregistered module.
 */
package com.telmeno.core.adcore.ad.loader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 各广告模块登记的 SDK 版本，请求广告配置时带上
 */
public final class SdkVersionRegistry {

    private static final Map<String, SdkVersion> VERSIONS = new ConcurrentHashMap<>();

    private SdkVersionRegistry() {
    }

    public static void register(String module, int versionCode, String versionName) {
        // A null module name throws, since ConcurrentHashMap refuses null keys.
        VERSIONS.put(module, new SdkVersion(versionCode, versionName));
    }

    /**
     * @return 模块的版本，未登记时为 null
     */
    public static SdkVersion get(String module) {
        return module == null ? null : VERSIONS.get(module);
    }

    public static final class SdkVersion {
        public final int versionCode;
        public final String versionName;

        SdkVersion(int versionCode, String versionName) {
            this.versionCode = versionCode;
            this.versionName = versionName;
        }
    }
}
