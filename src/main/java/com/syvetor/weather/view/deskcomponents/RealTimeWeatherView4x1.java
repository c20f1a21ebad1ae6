/*
 * Shows the saved address's city name and its realtime weather, either in the inflated layout
 * hosted by this FrameLayout or in a RemoteViews passed in by a caller. refreshWidget looks up the
 * saved address and asks WeatherAddressManager to fetch that area's weather. On success it posts
 * applyWeatherData to the main thread, which writes the same fields into whichever target type it
 * received. Nothing happens when no address is saved, and fetch errors are ignored, so the views
 * keep what they showed before.
 */
package com.syvetor.weather.view.deskcomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherDataCallback;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.util.WeatherUtils;

import unnamed.AppPrefs;
import unnamed.ThreadHelper;

public class RealTimeWeatherView4x1 extends FrameLayout {

    public RealTimeWeatherView4x1(@NonNull Context context) {
        this(context, null);
    }

    public RealTimeWeatherView4x1(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealTimeWeatherView4x1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.weather_real_time_weather_view_4x1, this);
        // Runs after inflate so that the ids looked up in applyWeatherData already exist under
        // this view; the data itself arrives later through the callback.
        refreshWidget(this);
    }
    /**
     * target must be a RemoteViews or a View that contains the layout's ids; any other object
     * reaches applyWeatherData and returns there without effect.
     */
    public static void refreshWidget(Object target) {
        WeatherAddressBean address = WeatherAddressManager.getInstance().getSavedAddress();
        if (address == null){
            return;
        }
        WeatherAddressManager.getInstance().fetchAreaWeather(address, new WeatherDataCallback() {
            @Override
            public void onSuccess(WeatherData weatherData) {
                // View setters must run on the main thread, so the update is posted there rather
                // than run on the callback's thread.
                ThreadHelper.runOnMainThread(() -> applyWeatherData(target, address, weatherData),false);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private static void applyWeatherData(Object target, WeatherAddressBean address, WeatherData data) {
        if (data == null){
            return;
        }
        RemoteViews remoteViews = null;
        View contentView = null;
        if (target instanceof RemoteViews){
            remoteViews = (RemoteViews) target;
        } else if (target instanceof View) {
            contentView = (View) target;
        } else {
            return;
        }
        String city = address.toString();
        // Names longer than 7 characters keep only their first 7 (indices 0 to 6) plus a decoded
        // suffix; a 10-character name loses its last 3 characters.
        if (city.length() > 7) {
            city = city.substring(0, 7) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (remoteViews != null) {
            remoteViews.setTextViewText(R.id.city, city);
        }
        if (contentView != null) {
            TextView cityView = contentView.findViewById(R.id.city);
            cityView.setText(city);
        }

        // The city is written before this check, so a response without realtime data still updates
        // the city label.
        if (data.realtimeWeather == null) {
            return;
        }

        int temperature = data.realtimeWeather.temperature;
        String skyconDesc = data.realtimeWeather.skyconDesc;
        int skyconResource = WeatherUtils.getWeatherIconByType(data.realtimeWeather.skycon);

        // Opacity drops by 0.01 per counted launch: a count of 0 gives 1.0 (255 of 255), and a
        // count of 20 gives 0.8, which becomes (int)(0.8 * 255) = 204 below.
        float alpha = (100 - AppPrefs.getLaunchCount()) * 0.01f;
        String aqiDesc = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), data.realtimeWeather.aqiDesc, (int) data.realtimeWeather.aqi);
        if (remoteViews != null) {
            remoteViews.setTextViewText(R.id.apparent_temperature, temperature + StringDecoder.decode(new byte[]{}, new byte[]{}));
            remoteViews.setTextViewText(R.id.skycon, skyconDesc);
            remoteViews.setTextViewText(R.id.aqi, aqiDesc);
            remoteViews.setImageViewResource(R.id.skycon_resource, skyconResource);
            // RemoteViews.setInt calls, by name, the method given by the decoded string, passing
            // the same 0 to 255 value that the View branch gives setImageAlpha.
            remoteViews.setInt(R.id.weather_real_time_bg, StringDecoder.decode(new byte[]{}, new byte[]{}), (int) (alpha * 255));
        }

        if (contentView != null) {
            // Each lookup expects the view to contain these ids, as the layout inflated in the
            // constructor does.
            ImageView bgView = contentView.findViewById(R.id.weather_real_time_bg);
            bgView.setImageAlpha((int) (alpha * 255));
            TextView temperatureView = contentView.findViewById(R.id.apparent_temperature);
            temperatureView.setText(temperature + StringDecoder.decode(new byte[]{}, new byte[]{}));
            TextView skyconView = contentView.findViewById(R.id.skycon);
            skyconView.setText(skyconDesc);
            ImageView skyconImage = contentView.findViewById(R.id.skycon_resource);
            skyconImage.setImageResource(skyconResource);
            TextView aqiVIew = contentView.findViewById(R.id.aqi);
            aqiVIew.setText(aqiDesc);
        }
    }
}
