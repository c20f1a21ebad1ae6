/*
 * Shows one day's forecast for the bound address and date. onBind passes the address and date to
 * WeatherAddressManager.fetchDayWeather with this holder as the callback. success hands the
 * returned DailyWeather to updateWeatherData, which fills the icon and every text view, while
 * error does nothing, so the views keep whatever they showed before. The temperature-change line
 * compares the day's average temperature with the day before today when the bound day is today,
 * and with today's forecast otherwise; both are read from WeatherAddressManager.
 */
package com.syvetor.weather.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.DailyWeather;
import com.syvetor.weather.model.DailyWeatherCallback;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.util.WeatherUtils;
import com.syvetor.weather.view.WeatherAnimationView;

public class WeatherItemDayViewHolder extends WeatherItemViewHolder implements DailyWeatherCallback {
    private TextView dateTextView;
    private TextView humidityTextView;
    private TextView pressureTextView;
    private TextView sunTextView;
    private TextView temperatureChangeTextView;
    private TextView temperatureRangeTextView;
    private TextView ultravioletTextView;
    private TextView visibilityTextView;
    private TextView weatherTypeTextView;
    private WeatherAnimationView weatherTypeImageView;
    private TextView windDirectionTextView;
    private TextView windGradeTextView;

    /**
     * Every view is looked up once here. The inflated layout must contain all twelve ids, because
     * updateWeatherData calls into each field without a null check.
     */
    public WeatherItemDayViewHolder(View view, String str) {
        super(view, str);
        this.weatherTypeImageView = (WeatherAnimationView) view.findViewById(R.id.weather_type_icon);
        this.temperatureRangeTextView = (TextView) view.findViewById(R.id.weather_temperature_range);
        this.weatherTypeTextView = (TextView) view.findViewById(R.id.weather_type_text);
        this.temperatureChangeTextView = (TextView) view.findViewById(R.id.weather_temperature_change);
        this.dateTextView = (TextView) view.findViewById(R.id.weather_date);
        this.windGradeTextView = (TextView) view.findViewById(R.id.weather_windGrade);
        this.windDirectionTextView = (TextView) view.findViewById(R.id.weather_windDirection);
        this.sunTextView = (TextView) view.findViewById(R.id.weather_sun);
        this.humidityTextView = (TextView) view.findViewById(R.id.weather_humidity);
        this.ultravioletTextView = (TextView) view.findViewById(R.id.weather_ultraviolet);
        this.pressureTextView = (TextView) view.findViewById(R.id.weather_pressure);
        this.visibilityTextView = (TextView) view.findViewById(R.id.weather_visibility);
    }

    @Override
    public void onBind(WeatherModule weatherModule, WeatherAddressBean weatherAddressBean, String str) {
        super.onBind(weatherModule, weatherAddressBean, str);
        // The request is sent on every bind. Passing this makes the holder itself the receiver of
        // success or error.
        WeatherAddressManager.getInstance().fetchDayWeather(weatherAddressBean, str, this);
    }

    private void updateWeatherData(DailyWeather dailyWeather) {
        this.weatherTypeImageView.setWeather(WeatherUtils.getWeatherType(dailyWeather));
        // The minimum and maximum are passed to the decoded pattern in that order, as boxed
        // Integers.
        this.temperatureRangeTextView.setText(String.format(StringDecoder.decode(new byte[]{-94, -44, -109, -32, -123, -126, -23, -127, -84, -41, 125, -46}, new byte[]{-65, -79, -9, -116, -32, -12, -97, -6, 59}), Integer.valueOf(dailyWeather.temperatureMin), Integer.valueOf(dailyWeather.temperatureMax)));
        this.weatherTypeTextView.setText(WeatherUtils.getTemperatureRange(dailyWeather));
        // The inherited date field identifies the bound day, so it can be matched against the date
        // of today's forecast.
        this.temperatureChangeTextView.setText(formatTemperatureCompare(this.date, dailyWeather.temperatureAvg));
        this.dateTextView.setText(String.format(StringDecoder.decode(new byte[]{-86, -36, -36, -14, -126}, new byte[]{-37}), dailyWeather.date, dailyWeather.lunarDate));
        this.windGradeTextView.setText(String.format(StringDecoder.decode(new byte[]{-115, 5, 80, -84, 4, 96, -21, 114, 92, -29, 76}, new byte[]{-121, 111, 62, -125}), Integer.valueOf(dailyWeather.windGrade)));
        this.windDirectionTextView.setText(dailyWeather.windDirection);
        this.sunTextView.setText(String.format(StringDecoder.decode(new byte[]{3, 22, -113}, new byte[]{103, 106, -103, 50, -8, -38}), dailyWeather.sunrise, dailyWeather.sunset));
        this.humidityTextView.setText(String.format(StringDecoder.decode(new byte[]{79, 18, -6}, new byte[]{-19, 52, 25, 88, 3, -114, -107, 26, -33, 15, -5, -1}), dailyWeather.humidity));
        this.ultravioletTextView.setText(dailyWeather.ultravioletDesc);
        this.pressureTextView.setText(String.format(StringDecoder.decode(new byte[]{-74, 105, -109, 59, -56}, new byte[]{35, 126, -128, -7, -119, -17}), dailyWeather.pressure));
        // Visibility is boxed as a Double, so the pattern's conversion must accept a
        // floating-point value.
        this.visibilityTextView.setText(String.format(StringDecoder.decode(new byte[]{110, 122, -23}, new byte[]{-52, 90, 45, 72, 72, 29, 111, 17, 76}), Double.valueOf(dailyWeather.visibility)));
    }

    /**
     * str is the bound day's date and i is its average temperature. With today's forecast at 18
     * and a bound day averaging 21, the result comes from formatTemperatureCompareInner(3, label).
     * When the bound date equals today's forecast date and the day before today averages 22, a
     * today averaging 18 gives -4 with a different label. Without today's forecast the line is
     * empty.
     */
    private String formatTemperatureCompare(String str, int i) {
        DailyWeather todayForecast = WeatherAddressManager.getInstance().getTodayForecast();
        if (todayForecast != null) {
            if (TextUtils.equals(todayForecast.date, str)) {
                DailyWeather dayBeforeToday = WeatherAddressManager.getInstance().getDayBeforeToday();
                if (dayBeforeToday != null) {
                    return formatTemperatureCompareInner(i - dayBeforeToday.temperatureAvg, StringDecoder.decode(new byte[]{89, 7, 5}, new byte[]{60, 100, 112, -127, -11, -84, 83, 92, -88, -24}));
                }
            }
            // This is also reached when the bound day is today but the day before today is
            // unavailable; the bound day is then compared with today's forecast instead.
            return formatTemperatureCompareInner(i - todayForecast.temperatureAvg, StringDecoder.decode(new byte[]{104, 16, 93}, new byte[]{9, 99, 62, 96, -119, 34, -113, 29, 120, -110}));
        }
        return "";
    }

    /**
     * A difference of zero uses a pattern that takes only the label. Any other difference fills a
     * three-argument pattern with the label, a word chosen by the sign, and the magnitude. For i =
     * -4 the arguments are the label, the negative-branch word and 4.
     */
    private String formatTemperatureCompareInner(int i, String str) {
        if (i == 0) {
            return String.format(StringDecoder.decode(new byte[]{85, 9, -84, -14, 26, -81, 8, -5, 85, 12, -50, -35}, new byte[]{62, 106, -37, -110, 121, -33, 122, -104, 35, 121, -71, -84}), str);
        }
        String pattern = StringDecoder.decode(new byte[]{-89, -126, 15, -2, 123, 74, 44, 45, -81, -39, 106, 6}, new byte[]{-102, -5, 110, -110, 21, 42, 88, 75, -52, -87, 5, 111});
        Object[] formatArgs = new Object[3];
        formatArgs[0] = str;
        formatArgs[1] = i > 0 ? StringDecoder.decode(new byte[]{-60, -109, -96}, new byte[]{-88, -13, -32, 2, 38, -102, -60, -91, 9, 87}) : StringDecoder.decode(new byte[]{-55, -123, -74}, new byte[]{-90, -2, -115, 97, 64, -68, -11, -22, -100, -39});
        formatArgs[2] = Integer.valueOf(Math.abs(i));
        return String.format(pattern, formatArgs);
    }

    @Override
    public void success(DailyWeather dailyWeather) {
        // Each success rewrites every view from the new data.
        updateWeatherData(dailyWeather);
    }

    @Override
    public void error(String str) {

    }
}
