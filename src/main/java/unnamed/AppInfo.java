/*
 * Builds "package/version" from the content SDK's stored context, for example "pkg/1.2" or "pkg/"
 * when the version lookup throws; with no context it returns "".
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.dp.utils.InnerManager;

/**
 * The host app as the content SDK names it in its user agent: package/version.
 */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getUserAgentTag() {
        Context context = InnerManager.getContext();
        if (context == null) {
            return "";
        }
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
            // unknown version
        }
        return context.getPackageName() + "/" + version;
    }
}
