// Stand-in for a Pangle content SDK (DP) internal: CacheFileUtils, the SDK's cache directory.
package com.bytedance.sdk.dp.utils;

import android.content.Context;

import java.io.File;

public final class CacheFileUtils {
    private CacheFileUtils() {
    }

    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "ttdp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
