/*
 * Keeps a process-wide, thread-safe map from ad source id to registered priority; put writes or
 * replaces an entry and get reads it, returning null for a null or unknown id.
 */
package com.telmeno.core.adcore.ad.loader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告源的登记信息（优先级），预初始化广告源时按它过滤
 */
public final class AdSourceInfoStore {

    private static final Map<String, Info> INFOS = new ConcurrentHashMap<>();

    private AdSourceInfoStore() {
    }

    public static void put(String adSourceId, int priority) {
        // A null id throws here, because ConcurrentHashMap refuses null keys.
        INFOS.put(adSourceId, new Info(priority));
    }

    /**
     * @return 登记的信息，未登记时为 null
     */
    public static Info get(String adSourceId) {
        return adSourceId == null ? null : INFOS.get(adSourceId);
    }

    public static final class Info {
        private final int priority;

        Info(int priority) {
            this.priority = priority;
        }

        public int getPriority() {
            return priority;
        }
    }
}
