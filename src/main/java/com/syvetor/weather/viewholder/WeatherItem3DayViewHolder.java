/*
 * Shows a three-day forecast card that starts at today. The constructor collects each day
 * container's views into parallel lists, indexed 0 to 2 in the order day1, day2, day3, and gives
 * each container a click listener. onBind reads the area's daily list from WeatherAddressManager,
 * finds the entry dated today and fills that entry and the next two into the slots.
 * updateDailyInfo stores each slot's date in its container's tag, and the click listener reads
 * that tag to choose the web page to open, so clicks only navigate after a bind.
 */
package com.syvetor.weather.viewholder;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.basis.utils.date.DateFormatUtils;
import com.syvetor.basis.utils.date.DateStyle;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.DailyWeather;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.router.RouterNavigator;
import com.syvetor.weather.util.WeatherUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.TrackHelper;

public class WeatherItem3DayViewHolder extends WeatherItemViewHolder {
    private List<TextView> weatherDayTextViewList = new ArrayList<>();
    private List<ImageView> weatherTypeImageViewList = new ArrayList<>();
    private List<TextView> weatherTypeTextViewList = new ArrayList<>();
    private List<TextView> temperatureTextViewList = new ArrayList<>();
    private List<TextView> aqiTextViewList = new ArrayList<>();
    /**
     * Holds the day containers at the same indexes as the other lists, so updateDailyInfo can
     * reach the container that carries the date tag.
     */
    private List<ViewGroup> daysViewGroup = new ArrayList<>();

    public WeatherItem3DayViewHolder(View itemView, String pageName) {
        super(itemView, pageName);
        findViewInParent(R.id.day1);
        findViewInParent(R.id.day2);
        findViewInParent(R.id.day3);
    }

    private void findViewInParent(int id) {
        ViewGroup day1 = itemView.findViewById(id);
        weatherDayTextViewList.add((TextView) day1.findViewById(R.id.weather_day));
        weatherTypeImageViewList.add((ImageView) day1.findViewById(R.id.weather_type_icon));
        weatherTypeTextViewList.add((TextView) day1.findViewById(R.id.weather_type_text));
        temperatureTextViewList.add((TextView) day1.findViewById(R.id.weather_temperature));
        aqiTextViewList.add((TextView) day1.findViewById(R.id.weather_aqi));

        // Before any bind the tag is unset, so a click only tracks the module click; navigation
        // needs a String tag from updateDailyInfo.
        day1.setOnClickListener(v -> {
            trackModuleClick(null);
            Object tag = v.getTag();
            if (tag instanceof String) {
                TrackHelper.setPendingNames(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                RouterNavigator.getInstance().openWeb((String) tag);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        daysViewGroup.add(day1);
    }

    @Override
    public void onBind(WeatherModule item, WeatherAddressBean areaCode, String pageName) {
        super.onBind(item, areaCode, pageName);
        WeatherData weatherData = WeatherAddressManager.getInstance().getAreaWeather(areaCode);
        if(weatherData == null){
            return;
        }
        List<DailyWeather> dailyWeatherList = weatherData.dailyWeatherList;
        // At least three entries are required, but this does not promise three filled slots; see
        // the scan below.
        if(dailyWeatherList == null || dailyWeatherList.size() < 3) {
            return;
        }
        // Counts filled slots and is also the next slot index. For [yesterday, today, tomorrow,
        // next day]: index 0 is skipped, today fills slot 0, tomorrow slot 1, next day slot 2,
        // then the method returns.
        int showCount = 0;
        for(int i=0; i<dailyWeatherList.size(); i++){
            DailyWeather dailyWeather = dailyWeatherList.get(i);
            // 第一个为今日
            if(showCount > 0) {
                // Once today has been found, every following entry is used in list order without
                // checking its date.
                updateDailyInfo(showCount, dailyWeather);
                showCount++;
                if(showCount >= 3){
                    // Stops at three because the lists hold only three slots; a larger index would
                    // throw.
                    return;
                }
            } else {
                // Compares the date parsed as year-month-day against the device's current day; if
                // no entry matches, no slot is updated and the views keep their previous content.
                long time = DateFormatUtils.parse(dailyWeather.date, DateStyle.YYYY_MM_DD).getTime();
                if (DateUtils.isToday(time)) {
                    updateDailyInfo(showCount, dailyWeather);
                    showCount++;
                }
            }
        }
    }

    private void updateDailyInfo(int position, DailyWeather dailyWeather){
        // The container's tag carries the date to the click listener set up in findViewInParent.
        daysViewGroup.get(position).setTag(dailyWeather.date);

        weatherDayTextViewList.get(position).setText(dailyWeather.dateDesc);
        weatherTypeImageViewList.get(position).setImageResource(WeatherUtils.getWeatherIcon(dailyWeather));
        weatherTypeTextViewList.get(position).setText(WeatherUtils.getTemperatureRange(dailyWeather));
        // Min then max temperature fill a decoded two-argument format string; the AQI line below
        // takes the description then the value.
        temperatureTextViewList.get(position).setText(String.format(StringDecoder.decode(new byte[]{},
                new byte[]{}), dailyWeather.temperatureMin, dailyWeather.temperatureMax));
        TextView aqiTextView = aqiTextViewList.get(position);
        aqiTextView.setText(String.format(StringDecoder.decode(new byte[]{},
                new byte[]{}), dailyWeather.aqiDesc, dailyWeather.aqi));
        // The style is set from aqiDesc after the text, so the colour follows the description, not
        // the number.
        WeatherUtils.setAirQualityStyle(aqiTextView, dailyWeather.aqiDesc);
    }
}
