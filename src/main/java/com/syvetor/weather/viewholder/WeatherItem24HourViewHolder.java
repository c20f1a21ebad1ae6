/*
 * Shows an hourly forecast card with five time slots, a two-hour summary and a voice button. The
 * constructor walks five slot containers in order and adds each slot's hour, icon, type,
 * temperature and wind views to five lists, so index i in every list belongs to slot i. onBind
 * looks up the area's WeatherData through WeatherAddressManager, fills the slots from the first
 * five hourly entries and sets the link that opens a web page. When CacheManager is not enabled it
 * also shows the two-hour icon and description. onClick serves the voice button registered in the
 * constructor.
 */
package com.syvetor.weather.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.basis.utils.CacheManager;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.HourlyWeather;
import com.syvetor.weather.model.TwoHourForecast;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.router.RouterNavigator;
import com.syvetor.weather.service.WeatherVoicePlayer;
import com.syvetor.weather.util.WeatherUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.TrackHelper;

public class WeatherItem24HourViewHolder extends WeatherItemViewHolder implements View.OnClickListener{
    /**
     * One of five lists filled together by findViewInParent; they stay the same length and share
     * indexes, which updateHourlyInfo relies on.
     */
    private List<TextView> hourTextViewList = new ArrayList<>();
    private List<ImageView> weatherTypeImageViewList = new ArrayList<>();
    private List<TextView> weatherTypeTextViewList = new ArrayList<>();
    private List<TextView> temperatureTextViewList = new ArrayList<>();
    private List<TextView> windTextViewList = new ArrayList<>();
    private TextView look24HoursTv;
    private ImageView weatherTypeImageView;
    private TextView detailTextView;

    public WeatherItem24HourViewHolder(View itemView, String pageName) {
        super(itemView, pageName);
        // Call order decides slot order: hour1 becomes index 0 and receives
        // hourlyWeatherList.get(0), hour5 receives get(4).
        findViewInParent(R.id.hour1);
        findViewInParent(R.id.hour2);
        findViewInParent(R.id.hour3);
        findViewInParent(R.id.hour4);
        findViewInParent(R.id.hour5);
        look24HoursTv = (TextView) itemView.findViewById(R.id.look_24_hours_tv);
        // Routes the voice button to this class's onClick; the look-24-hours link gets its own
        // listener in onBind instead.
        itemView.findViewById(R.id.weather_voice).setOnClickListener(this);
        weatherTypeImageView = (ImageView) itemView.findViewById(R.id.weather_type_icon);
        detailTextView = (TextView) itemView.findViewById(R.id.weather_detail);
    }

    private void findViewInParent(int id) {
        // Each slot container must exist in the layout, or the chained findViewById calls throw.
        ViewGroup hour1 = (ViewGroup) itemView.findViewById(id);
        hourTextViewList.add((TextView) hour1.findViewById(R.id.weather_hour));
        weatherTypeImageViewList.add((ImageView) hour1.findViewById(R.id.weather_type_icon));
        weatherTypeTextViewList.add((TextView) hour1.findViewById(R.id.weather_type_text));
        temperatureTextViewList.add((TextView) hour1.findViewById(R.id.weather_temperature));
        windTextViewList.add((TextView) hour1.findViewById(R.id.weather_wind));
    }

    @Override
    public void onBind(WeatherModule item, WeatherAddressBean areaCode, String pageName) {
        super.onBind(item, areaCode, pageName);
        WeatherData weatherData = WeatherAddressManager.getInstance().getAreaWeather(areaCode);
        // With no data nothing is touched, so the views keep whatever they showed before.
        if(weatherData == null){
            return;
        }
        List<HourlyWeather> hourlyWeatherList = weatherData.hourlyWeatherList;
        // Fewer than five entries also skips the link listener and the two-hour part below; with
        // four entries the method returns before either is set.
        if(hourlyWeatherList == null || hourlyWeatherList.size() < 5) {
            return;
        }
        // Entries after index 4 are ignored.
        for(int i=0; i<5; i++){
            updateHourlyInfo(i, hourlyWeatherList.get(i));
        }

        // A new listener replaces the old one on every bind and captures this bind's pageName,
        // which is what openWeb receives.
        look24HoursTv.setOnClickListener(v -> {
            trackModuleClick(look24HoursTv.getText().toString());
            TrackHelper.setPendingNames(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            RouterNavigator.getInstance().openWeb(pageName);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // This block is the last step, so its early return skips nothing else.
        if(!CacheManager.getInstance().isEnabled()) {
            TwoHourForecast twoHourWeather = weatherData.twoHourWeather;
            if(twoHourWeather == null){
                return;
            }
            // Guarded because the constructor's lookups may have found no view.
            if (weatherTypeImageView != null) {
                weatherTypeImageView.setImageResource(WeatherUtils.getWeatherIconByType(twoHourWeather.skycon));
            }
            if (detailTextView != null) {
                detailTextView.setText(twoHourWeather.description);
            }
        }
    }

    private void updateHourlyInfo(int position, HourlyWeather hourlyWeather){
        hourTextViewList.get(position).setText(hourlyWeather.hour);
        weatherTypeImageViewList.get(position).setImageResource(WeatherUtils.getWeatherIconByType(hourlyWeather.skycon));
        weatherTypeTextViewList.get(position).setText(hourlyWeather.skyconDesc);
        // The temperature goes through a decoded format string with one argument; the wind line
        // below uses two, direction first and grade second.
        temperatureTextViewList.get(position).setText(String.format(StringDecoder.decode(new byte[]{},
                new byte[]{}), hourlyWeather.temperature));
        windTextViewList.get(position).setText(String.format(StringDecoder.decode(new byte[]{},
                new byte[]{}), hourlyWeather.windDirection, hourlyWeather.windGrade));
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.weather_voice){
            trackModuleClick(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            WeatherVoicePlayer.getInstance(v.getContext()).play(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        } else {
            // Reached only for views other than the voice button that use this listener; the
            // module click is tracked with no label.
            trackModuleClick(null);
        }
        // Reports the click to Sensors Data in both branches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
