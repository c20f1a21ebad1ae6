// Stand-in for a Pangle content SDK (DP) internal: AppUtils, the host app's version.
package com.bytedance.sdk.dp.utils;

import android.content.Context;

public final class AppUtils {
    private AppUtils() {
    }

    public static String getVersionName() {
        Context context = InnerManager.getContext();
        if (context == null) {
            return "";
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
