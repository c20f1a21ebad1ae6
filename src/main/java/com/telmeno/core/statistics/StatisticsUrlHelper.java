/*
 * Appends the entrance and source of a SceneAdPath to a web address as query parameters.
 */
package com.telmeno.core.statistics;

import android.net.Uri;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * 给网页地址带上来源场景
 */
public final class StatisticsUrlHelper {

    public static final String KEY_ENTRANCE = "activityEntrance";
    public static final String KEY_SOURCE = "activitySource";

    private StatisticsUrlHelper() {
    }

    public static String appendScenePath(String url, SceneAdPath path) {
        if (TextUtils.isEmpty(url) || path == null) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        if (!TextUtils.isEmpty(path.getActivityEntrance()) && uri.getQueryParameter(KEY_ENTRANCE) == null) {
            builder.appendQueryParameter(KEY_ENTRANCE, path.getActivityEntrance());
        }
        if (!TextUtils.isEmpty(path.getActivitySource()) && uri.getQueryParameter(KEY_SOURCE) == null) {
            builder.appendQueryParameter(KEY_SOURCE, path.getActivitySource());
        }
        return builder.build().toString();
    }
}
