/*
 * Singleton that owns the ongoing weather notification: an on/off switch stored in preferences
 * (default on), its channel, and showing or cancelling it under one fixed id. update() checks both
 * the switch and the system notification setting. It then picks the saved address, or else the
 * first stored one, and fetches its weather before show() builds the notification with custom
 * remote views. cancel() removes the notification by the same id.
 */
package com.syvetor.weather.appwidget.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.weather.R;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDataCallback;

/**
 * 通知栏常驻天气：开关状态、通知渠道，显示与取消
 */
public class WeatherNotificationManagement {
    /**
     * show and cancel share this id, so repeated updates replace the one notification instead of
     * stacking new ones.
     */
    public static final int NOTIFICATION_ID = 20001;
    private static final String PREFS_NAME = "weather_notification";
    private static final String KEY_ENABLED = "enabled";

    private static final WeatherNotificationManagement INSTANCE = new WeatherNotificationManagement();

    private final ChannelInfo channelInfo = new ChannelInfo("weather_realtime", "实时天气");

    /**
     * 通知栏天气使用的通知渠道
     */
    public static class ChannelInfo {
        public final String channelId;
        public final String channelName;

        ChannelInfo(String channelId, String channelName) {
            this.channelId = channelId;
            this.channelName = channelName;
        }
    }

    private WeatherNotificationManagement() {
    }

    public static WeatherNotificationManagement getInstance() {
        return INSTANCE;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        // Defaults to true, so the notification shows until the user turns it off.
        return prefs().getBoolean(KEY_ENABLED, true);
    }

    public void setEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    /**
     * 开关打开且有通知权限时，显示（或刷新）保存城市的天气通知
     */
    public void update() {
        Context context = AppContext.getContext();
        // Both checks run before any weather request, so nothing is fetched while notifications
        // cannot be shown.
        if (!isEnabled() || !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return;
        }
        WeatherAddressBean address = WeatherAddressManager.getInstance().getSavedAddress();
        if (address == null) {
            // Falls back to the stored address at index 0; if that is also null, nothing is shown.
            address = WeatherAddressManager.getInstance().getAddress(0);
        }
        if (address == null) {
            return;
        }
        WeatherAddressManager.getInstance().fetchAreaWeather(address, new WeatherDataCallback() {
            @Override
            public void onSuccess(WeatherData weatherData) {
                // The fetched data is not passed to show(); the remote views are built from the
                // context alone.
                show(context);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    private void show(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every show on Android 8 and later; low importance keeps it
            // silent and it shows no badge.
            NotificationChannel channel = new NotificationChannel(channelInfo.channelId, channelInfo.channelName,
                    NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            manager.createNotificationChannel(channel);
        }
        // Ongoing keeps the notification from being swiped away, and only-alert-once keeps each
        // refresh from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelInfo.channelId)
                .setSmallIcon(R.drawable.weather_type_clear_day)
                .setCustomContentView(new WeatherNotificationRemoteViews(context))
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void cancel() {
        NotificationManagerCompat.from(AppContext.getContext()).cancel(NOTIFICATION_ID);
    }
}
