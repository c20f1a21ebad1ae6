/*
 * Static entry points that push fresh weather to every placed widget and to the ongoing
 * notification. They also turn the notification on or off by saving the switch and then showing or
 * cancelling it.
 */
package com.syvetor.weather.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.syvetor.weather.appwidget.notification.WeatherNotificationManagement;

/**
 * 天气数据变化后刷新桌面小组件与通知栏天气
 */
public class WidgetRefresher {

    private WidgetRefresher() {
    }

    public static void refreshAll(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        AppWidgetManager manager = AppWidgetManager.getInstance(appContext);
        if (manager != null) {
            int[] ids = manager.getAppWidgetIds(new ComponentName(appContext, RealTimeWeatherWidgetProvider.class));
            // With no widgets placed, no widget update is made; the notification is refreshed in
            // either case.
            if (ids != null && ids.length > 0) {
                RealTimeWeatherWidgetProvider.updateWidgets(appContext, manager, ids);
            }
        }
        WeatherNotificationManagement.getInstance().update();
    }

    /**
     * 打开通知栏天气
     */
    public static void updateNotification(Context context) {
        // The switch is saved first because update() returns early while it is off.
        WeatherNotificationManagement.getInstance().setEnabled(true);
        WeatherNotificationManagement.getInstance().update();
    }

    /**
     * 关闭通知栏天气
     */
    public static void cancelNotification(Context context) {
        WeatherNotificationManagement.getInstance().setEnabled(false);
        WeatherNotificationManagement.getInstance().cancel();
    }
}
