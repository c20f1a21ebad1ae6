// Stand-in for a part of the MiMo (Xiaomi) ad SDK that the three MiMo files in src/main/java call but that is not in
// the tree (no registry serves the SDK): opens an ad's landing page (implemented by LandingPageUrlOpener).
package com.miui.zeus.mimo.sdk.landingpage;

import android.content.Context;
import android.content.Intent;

public interface LandingPageOpener {
    boolean openIntent(Context context, Intent intent);

    boolean openUrl(Context context, String url);

    boolean openUrlWithPackage(Context context, String url, String selectPackage);

    boolean checkOpenAvailable(Context context, String url, String selectPackage);
}
