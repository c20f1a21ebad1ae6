/*
 * Checks whether notifications can be shown for the whole app and, from Android O onward, for one
 * channel. Opening the settings page is delegated to the parent class, and any failure there is
 * caught.
 */
package com.syvetor.basis.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import unnamed.NotificationHelper;

/**
 * 通知权限；应用级开关与设置页沿用 {@link NotificationHelper}，这里补充按通知渠道判断
 */
public class NotificationPermissionUtils extends NotificationHelper {

    /**
     * 应用通知已开启，且该渠道（若已创建）没有被关闭
     */
    public static boolean isPermissionGranted(Context context, String channelId) {
        if (!isNotificationEnabled(context)) {
            return false;
        }
        // Channels exist only from API 26, so older systems, and an empty channelId, pass on the
        // app-level check alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !TextUtils.isEmpty(channelId)) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = manager == null ? null : manager.getNotificationChannel(channelId);
            // A channel that has not been created yet counts as allowed; only a channel whose
            // importance the user set to NONE blocks it.
            return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        return true;
    }

    public static void openPermissionSettings(Context context) {
        try {
            // Any exception from opening the settings screen is printed and swallowed, so callers
            // never have to handle it.
            openNotificationSettings(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
