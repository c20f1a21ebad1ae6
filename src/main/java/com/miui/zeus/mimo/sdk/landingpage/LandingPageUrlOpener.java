/*
 * Opens ad landing URLs or app packages as activity launches, and checks whether such a launch can
 * be resolved without starting it. A URL is parsed into an Intent that is marked browsable and
 * stripped of any explicit component, selector and URI-grant flags. If a selected package is given
 * and installed, it is set on that intent; with no usable URL, that package's launch intent is
 * used instead. openUrl and openUrlWithPackage build the intent, then openIntent first tries a
 * copy with a resolved best package and falls back to the intent as given; checkOpenAvailable
 * repeats the same build steps but only inspects the result.
 */
package com.miui.zeus.mimo.sdk.landingpage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.utils.MimoLogger;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;

import java.net.URISyntaxException;

class LandingPageUrlOpener implements LandingPageOpener {
    private static final String LOG_TAG = "LandingPageUrlOpener";

    /**
     * Clearing component and selector leaves only implicit resolution, so a parsed intent: URI
     * cannot name a specific activity. The browsable category limits matches to activities that
     * accept browsable launches, and masking the four grant flags stops the URI from carrying URI
     * permission grants. Unparsable input throws URISyntaxException to the caller.
     */
    private static Intent parseUrl(String url) throws URISyntaxException {
        Intent intent = Intent.parseUri(url, 0);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return intent;
    }

    /**
     * Returns true only when startActivity returned without throwing; any exception, such as no
     * matching activity, is logged and reported as false.
     */
    private boolean systemOpen(Intent intent, Context context) {
        boolean res = false;
        try {
            context.startActivity(intent);
            res = true;
        } catch (Exception e) {
            MimoLogger.error(LOG_TAG, "systemOpen", e);
        }
        return res;
    }

    @Override
    public boolean openIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            MimoLogger.error(LOG_TAG, "context or intent can not be null");
            return false;
        }

        // Try the best matching package first, then fall back to the original intent
        boolean success = false;
        // Only an intent with no package gets a resolved copy. Resolving on a copy leaves the
        // caller's intent unchanged, so the fallback below still launches it exactly as given.
        if (TextUtils.isEmpty(intent.getPackage())) {
            Intent intent2 = new Intent(intent);
            IntentPackageResolver.resolveBestPackage(intent2, context);
            success = systemOpen(intent2, context);
        }

        // Reached when the intent already named a package or the resolved copy failed to start.
        if (!success) {
            success = systemOpen(intent, context);
        }

        return success;
    }

    @Override
    public boolean openUrl(Context context, String url) {
        // A null package makes openUrlWithPackage skip the package branch entirely.
        return openUrlWithPackage(context, url, null);
    }

    @Override
    public boolean openUrlWithPackage(Context context, String url, String selectPackage) {
        Intent intent = null;
        try {
            // An empty URL and a parse failure both leave intent null; parse errors are logged,
            // not thrown.
            intent = TextUtils.isEmpty(url) ? null : parseUrl(url);
        } catch (URISyntaxException e1) {
            MimoLogger.error(LOG_TAG, "open catch URISyntaxException", e1);
        }
        // An empty or uninstalled package is ignored, so a URL alone can still open.
        // getLaunchIntentForPackage can return null when the package has no launcher activity,
        // which ends in false below.
        if (!TextUtils.isEmpty(selectPackage) && AndroidUtils.isPackageInstalled(context, selectPackage)) {
            if (intent == null) {
                intent = context.getPackageManager().getLaunchIntentForPackage(selectPackage);
            } else {
                intent.setPackage(selectPackage);
            }
        }

        if (intent != null) {
            // Required because the given context need not be an Activity, and a non-Activity
            // context can only start activities in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return openIntent(context, intent);
        }

        return false;
    }

    @Override
    public boolean checkOpenAvailable(Context context, String url, String selectPackage) {
        if (context == null) {
            return false;
        }

        // With neither a URL nor a package there is nothing to build an intent from.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(selectPackage)) {
            MimoLogger.error(LOG_TAG, "url is empty and package is empty");
            return false;
        }

        Intent intent = null;
        try {
            intent = TextUtils.isEmpty(url) ? null : parseUrl(url);
        } catch (URISyntaxException e1) {
            MimoLogger.error(LOG_TAG, "open catch URISyntaxException", e1);
        }
        if (!TextUtils.isEmpty(selectPackage) && AndroidUtils.isPackageInstalled(context, selectPackage)) {
            if (intent == null) {
                intent = context.getPackageManager().getLaunchIntentForPackage(selectPackage);
            } else {
                intent.setPackage(selectPackage);
            }
        }

        if (intent == null) {
            MimoLogger.error(LOG_TAG, "Check open available failed");
            return false;
        }

        // An intent that already names a package is reported available without further checks.
        // Otherwise availability depends only on whether resolveBestPackage put a package on the
        // copy.
        if (TextUtils.isEmpty(intent.getPackage())) {
            Intent intent2 = new Intent(intent);
            IntentPackageResolver.resolveBestPackage(intent2, context);
            if (TextUtils.isEmpty(intent2.getPackage())) {
                MimoLogger.error(LOG_TAG, "can not match the best package");
            }
            return !TextUtils.isEmpty(intent2.getPackage());
        }

        return true;
    }
}
