/*
 * Registry of ad sources keyed by upper-cased platform name. The first getInstance call
 * instantiates each listed source class by reflection and registers those present in the app.
 * Later calls only replace the stored params, and only when given non-null ones. getAdSource
 * upper-cases the lookup key, so "csj" and "CSJ" find the same source.
 */
package com.telmeno.core.adcore.core;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.source.AdSource;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppLogger;

/**
 * 广告源的登记处：按广告配置里的平台名（不分大小写）取广告源
 */
public final class AdSourceManager {

    /**
     * 各广告模块的广告源；模块不在安装包里时跳过
     */
    private static final String[] SOURCE_CLASSES = {
            "com.telmeno.core.csjcore.CSJSource",
            "com.telmeno.core.gdtcore.GDTSource",
            "com.telmeno.core.baiducore.BaiduSource",
            "com.telmeno.core.kuaishoucore.KuaiShouSource",
            "com.telmeno.core.bingomobicore.BingoMobiSource",
    };

    private static volatile AdSourceManager instance;

    private final Map<String, AdSource> sources = new ConcurrentHashMap<>();

    private AdCoreParams params;

    private AdSourceManager(AdCoreParams params) {
        this.params = params;
        for (String className : SOURCE_CLASSES) {
            try {
                // Each class needs a no-argument constructor. A missing class, a failing
                // constructor or an absent dependency is logged and skipped, without stopping the
                // remaining classes.
                register((AdSource) Class.forName(className).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError e) {
                AppLogger.warn("AdSourceManager", "ad module not present: " + className);
            }
        }
    }

    public static AdSourceManager getInstance(AdCoreParams params) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(params);
                }
            }
        }
        if (params != null) {
            instance.params = params;
        }
        return instance;
    }

    public AdCoreParams getParams() {
        return params;
    }

    public void register(AdSource source) {
        // A later source with the same platform name, in any case, replaces the earlier one.
        // Locale.ROOT keeps the key independent of the device language.
        sources.put(source.getPlatform().toUpperCase(Locale.ROOT), source);
    }

    /**
     * @param id 广告配置里的平台名
     * @return 广告源，没有该平台时为 null
     */
    public AdSource getAdSource(String id) {
        // Null or empty names return null without touching the map.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return sources.get(id.toUpperCase(Locale.ROOT));
    }
}
