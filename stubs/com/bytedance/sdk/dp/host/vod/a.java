// Stand-in for a Pangle content SDK (DP) internal: host.vod.a, the video preloader. The stand-in has
// no video player: a preload request is only recorded.
package com.bytedance.sdk.dp.host.vod;

import java.util.LinkedHashMap;
import java.util.Map;

public final class a {
    private static final Map<String, String> REQUESTED = new LinkedHashMap<>();

    private a() {
    }

    /** Preloads the first size bytes of the video at url, cached under key. */
    public static synchronized void a(String key, Object listener, String url, long size) {
        if (key != null && url != null) {
            REQUESTED.put(key, url);
        }
    }
}
