// Stand-in for JPush (cn.jpush.android), not served by any registry. The push server is not rebuilt:
// init records the call, and no registration id is ever issued (getRegistrationID gives "").
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static volatile boolean debugMode;
    private static volatile boolean initialized;

    public static void setDebugMode(boolean enable) {
        // Only stored here; the real call switches the SDK's debug logging.
        debugMode = enable;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
