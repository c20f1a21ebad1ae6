// Stand-in for the shuzilm device-id SDK (cn.shuzilm.core), not served by any registry. The OAID comes from the
// phone maker's id service, which this host lacks, so the listener is answered with no id (null).
package cn.shuzilm.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Main {
    private static final Map<String, String> CONFIG = new HashMap<>();
    private static String apiKey;

    public static void init(Context context, String key) {
        apiKey = key;
    }

    public static synchronized void setConfig(String key, String value) {
        CONFIG.put(key, value);
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            listener.handler(null);
        }
    }
}
