// Stand-in for JPush/JCore (cn.jiguang), not served by any registry: the user's consent to data collection.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static volatile boolean auth;

    public static void setAuth(Context context, boolean enable) {
        // Only stores the flag and ignores the context; the real JCore gates its data collection
        // on this consent.
        auth = enable;
    }
}
