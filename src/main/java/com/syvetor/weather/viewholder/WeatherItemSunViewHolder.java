/*
 * Shows the sunrise and sunset card. onBind lets the base class store the module, address and
 * date, then asks WeatherAddressManager for that day's weather with this holder as the callback.
 * The views are filled only when success is called: the arc view gets the whole DailyWeather, and
 * the three labels show sunrise, the computed midpoint and sunset. error leaves the card as it
 * was.
 */
package com.syvetor.weather.viewholder;

import android.view.View;
import android.widget.TextView;

import com.syvetor.basis.utils.date.DateFormatUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.DailyWeather;
import com.syvetor.weather.model.DailyWeatherCallback;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.view.SunriseSunsetView;

import java.util.Date;

/**
 * 功能描述 日出日落卡片模块
 */
public class WeatherItemSunViewHolder extends WeatherItemViewHolder implements DailyWeatherCallback {

    private SunriseSunsetView sunriseSunsetView;
    private TextView sunriseTextView;
    private TextView sunmaxTextView;
    private TextView sunsetTextView;


    public WeatherItemSunViewHolder(View itemView, String tabType) {
        super(itemView, tabType);
        sunriseSunsetView = itemView.findViewById(R.id.weather_sun);
        sunriseTextView = itemView.findViewById(R.id.weather_sunrise);
        sunmaxTextView = itemView.findViewById(R.id.weather_sunmax);
        sunsetTextView = itemView.findViewById(R.id.weather_sunset);
    }

    @Override
    public void onBind(WeatherModule moduleBean, WeatherAddressBean addressBean, String date) {
        super.onBind(moduleBean, addressBean, date);
        // Nothing is shown until the manager calls success or error on this holder.
        WeatherAddressManager.getInstance().fetchDayWeather(addressBean, date, this);
    }

    /**
     * Parses both strings with the same pattern from StringDecoder, averages the two millisecond
     * values and formats the result back; for example, parsed times of 06:00 and 18:00 give 12:00.
     */
    private String getSunMaxTime(String sunrise, String sunset) {
        Date startDateTime = DateFormatUtils.parse(sunrise, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Date endDateTime = DateFormatUtils.parse(sunset, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Integer division truncates the average to a whole millisecond before it is formatted.
        Date date = new Date((startDateTime.getTime() + endDateTime.getTime()) / 2);
        return DateFormatUtils.format(date, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void success(DailyWeather dailyWeather) {
        sunriseSunsetView.setSunTimes(dailyWeather);
        sunriseTextView.setText(dailyWeather.sunrise);
        sunmaxTextView.setText(getSunMaxTime(dailyWeather.sunrise, dailyWeather.sunset));
        sunsetTextView.setText(dailyWeather.sunset);
    }

    /**
     * Failures are ignored, so the views keep whatever they last displayed.
     */
    @Override
    public void error(String message) {

    }
}
