/*
 * Fills the 4x1 home-screen widgets. It takes the saved address, requests its weather, and on
 * success builds RemoteViews that RealTimeWeatherView4x1 populates. It then attaches a click that
 * opens the app's launcher activity and pushes the views to every given widget id. WidgetRefresher
 * also calls updateWidgets directly after weather changes.
 */
package com.syvetor.weather.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.syvetor.weather.R;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDataCallback;
import com.syvetor.weather.view.deskcomponents.RealTimeWeatherView4x1;

/**
 * 4x1 桌面实时天气小组件：显示推送城市的实况天气，点击打开应用
 */
public class RealTimeWeatherWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The application context is passed on because the asynchronous weather callback captures
        // it.
        updateWidgets(context.getApplicationContext(), appWidgetManager, appWidgetIds);
    }

    static void updateWidgets(Context context, AppWidgetManager manager, int[] ids) {
        WeatherAddressBean address = WeatherAddressManager.getInstance().getSavedAddress();
        // With no saved address, no request is made and the widgets keep their current content.
        if (address == null) {
            return;
        }
        // 先取到天气，再用缓存的数据同步填充 RemoteViews 并推送给桌面
        WeatherAddressManager.getInstance().fetchAreaWeather(address, new WeatherDataCallback() {
            @Override
            public void onSuccess(WeatherData data) {
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.weather_real_time_weather_view_4x1);
                RealTimeWeatherView4x1.refreshWidget(views);
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                // Without a launch intent the widget is still updated, only without a click
                // action.
                if (launch != null) {
                    views.setOnClickPendingIntent(R.id.weather_real_time_bg, PendingIntent.getActivity(context, 0, launch,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                }
                manager.updateAppWidget(ids, views);
            }

            @Override
            public void onError(String error) {
            }
        });
    }
}
