// Stand-in for a part of the MiMo (Xiaomi) ad SDK that the three MiMo files in src/main/java call but that is not in
// the tree (no registry serves the SDK): picks the app that should handle a landing-page intent: the system's default
// handler when there is one, otherwise the only app that can handle it; the intent gets that app's package.
package com.miui.zeus.mimo.sdk.landingpage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

final class IntentPackageResolver {
    private IntentPackageResolver() {
    }

    static void resolveBestPackage(Intent intent, Context context) {
        PackageManager pm = context.getPackageManager();
        ResolveInfo best = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (best != null && best.activityInfo != null && !"android".equals(best.activityInfo.packageName)) {
            intent.setPackage(best.activityInfo.packageName);
            return;
        }
        List<ResolveInfo> all = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (all != null && all.size() == 1 && all.get(0).activityInfo != null) {
            intent.setPackage(all.get(0).activityInfo.packageName);
        }
    }
}
