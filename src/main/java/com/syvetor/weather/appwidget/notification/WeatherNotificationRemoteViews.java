/*
 * Builds the content of a weather notification as RemoteViews inflated from
 * weather_notification_view, then fills it in asynchronously. The constructor stores the context
 * and calls refreshNotification at once. That method picks an address (the saved one, else the
 * first stored one) and asks WeatherAddressManager for that area's weather. On success it moves to
 * the main thread to write the city, temperature, description and icon and to attach two click
 * intents. On error, or when no address exists, nothing is changed, so the views keep what the
 * layout or an earlier refresh set; nothing here posts the notification itself.
 */
package com.syvetor.weather.appwidget.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.RomUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherDetail;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDataCallback;
import com.syvetor.weather.util.WeatherUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.ThreadHelper;

public class WeatherNotificationRemoteViews extends RemoteViews {
    static final String encodedStringA = StringDecoder.decode(new byte[]{}, new byte[]{});

    static final String ENCODED_A_ENCODED_B = StringDecoder.decode(new byte[]{}, new byte[]{});

    static final String ENCODED_A_ENCODED_C = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Kept so the callback can build click intents after the fetch completes, well after the
     * constructor has returned.
     */
    private final Context context;

    public WeatherNotificationRemoteViews(Context context) {
        super(context.getPackageName(), R.layout.weather_notification_view);

        this.context = context;
        // The fetch starts during construction, so the views are filled some time after the
        // constructor returns, not before.
        refreshNotification();
    }

    public void refreshNotification() {
        WeatherAddressBean addressBean = WeatherAddressManager.getInstance().getSavedAddress();
        // Falls back to address index 0 when nothing is saved; if that is null too, the method
        // returns without fetching.
        if (addressBean == null) {
            addressBean = WeatherAddressManager.getInstance().getAddress(0);
        }
        if (addressBean == null) {
            return;
        }
        // Final copy so the anonymous callback can capture whichever address was chosen.
        final WeatherAddressBean address = addressBean;
        WeatherAddressManager.getInstance().fetchAreaWeather(addressBean, new WeatherDataCallback() {
            // Failures are ignored; the views keep their previous contents.
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(WeatherData weatherData) {
                // The view setters run on the main thread through ThreadHelper, not on the thread
                // that delivered the result.
                ThreadHelper.runOnMainThread(() -> updateViews(weatherData, address), false);
            }

            private void updateViews(WeatherData weatherData, WeatherAddressBean address) {
                if (weatherData == null) {
                    return;
                }
                String cityStr = address.toString();
                // City names longer than 7 characters are cut to their first 7 and a fixed suffix
                // is added; for example, a 10-character name becomes 7 characters plus the suffix.
                if (cityStr.length() > 7) {
                    cityStr = cityStr.substring(0, 7) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                setTextViewText(R.id.city, cityStr);
                final WeatherDetail realTimeWeatherDetail = weatherData.realtimeWeather;
                // The city label is already set by this point, so a result without realtime
                // weather still updates the city.
                if (realTimeWeatherDetail == null) {
                    return;
                }
                final int temperatureValue = realTimeWeatherDetail.temperature;
                final String weatherDesc = realTimeWeatherDetail.skyconDesc;
                final int weatherIcon = WeatherUtils.getWeatherIconByType(realTimeWeatherDetail.skycon);

                // The integer temperature is shown followed by a fixed suffix string.
                setTextViewText(R.id.apparent_temperature, temperatureValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
                setTextViewText(R.id.skycon, weatherDesc);
                setImageViewResource(R.id.skycon_resource, weatherIcon);

                // Both click targets open NotificationPolytechnicActivity with request code 0 and
                // FLAG_UPDATE_CURRENT. Android tells such PendingIntents apart by the Intent's
                // action, so each target keeps its own intent only while the two action strings
                // differ.
                Intent weatherBigActivityIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                weatherBigActivityIntent.setClass(context, NotificationPolytechnicActivity.class);
                // The hook calls before and after getActivity pass the intent and the created
                // PendingIntent to the analytics SDK. FLAG_IMMUTABLE is added only on the real
                // getActivity call.
                PushAutoTrackHelper.hookIntentGetActivity(context, 0, weatherBigActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent weatherPendingIntent = PendingIntent.getActivity(context, 0, weatherBigActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetActivity(weatherPendingIntent, context, 0, weatherBigActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                setOnClickPendingIntent(R.id.listener_weather, weatherPendingIntent);

                weatherBigActivityIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                weatherBigActivityIntent.setClass(context, NotificationPolytechnicActivity.class);
                PushAutoTrackHelper.hookIntentGetActivity(context, 0, weatherBigActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent dayPendingIntent = PendingIntent.getActivity(context, 0, weatherBigActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                PushAutoTrackHelper.hookPendingIntentGetActivity(dayPendingIntent, context, 0, weatherBigActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                setOnClickPendingIntent(R.id.day_15, dayPendingIntent);

                // Only on Xiaomi ROMs, an int of 8 is set through a named method on the two
                // padding views.
                if (RomUtils.isXiaomi()) {
                    setInt(R.id.l_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                    setInt(R.id.r_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                }
            }
        });
    }

}
