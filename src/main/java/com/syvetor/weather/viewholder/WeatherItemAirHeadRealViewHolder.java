/*
 * Shows the current air quality with a custom progress bar. On bind it fetches weather for the
 * address manager's current address. If the callback succeeds and realtime data is present, it
 * fills in the AQI number, the description, a refresh time and the suggestion text, and it sets
 * the bar's progress to the raw AQI. On error or when realtime data is absent, the views keep
 * their previous contents.
 */
package com.syvetor.weather.viewholder;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDataCallback;
import com.syvetor.weather.model.WeatherDetail;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.view.AqiRealStyleProgressBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.ApiUrls;

public class WeatherItemAirHeadRealViewHolder extends WeatherItemAirHeadBaseViewHolder {

    private final AqiRealStyleProgressBar progressBar;
    private final TextView refreshTimeTv;
    private final TextView airAqiNumTv;
    private final TextView aqiDesTv;
    private final TextView outSuggestTv;

    /**
     * Looks up every view once here, so onBind only needs to set values.
     */
    public WeatherItemAirHeadRealViewHolder(View itemView, String showFrom) {
        super(itemView, showFrom);
        progressBar = (AqiRealStyleProgressBar) itemView.findViewById(R.id.progress_bar);
        airAqiNumTv = (TextView) itemView.findViewById(R.id.air_aqi_num_tv);
        aqiDesTv = (TextView) itemView.findViewById(R.id.aqi_des_tv);
        // On a click the listener calls ApiUrls.prefetchProfile and then reports the click to the
        // Sensors Data auto-track helper.
        aqiDesTv.setOnClickListener(view -> {
            ApiUrls.prefetchProfile();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        outSuggestTv = (TextView) itemView.findViewById(R.id.out_suggest_tv);
        refreshTimeTv = (TextView) itemView.findViewById(R.id.refresh_time_tv);
    }

    @Override
    public void onBind(WeatherModule weatherModule, WeatherAddressBean weatherAddressBean, String preTitle) {
        super.onBind(weatherModule, weatherAddressBean, preTitle);

        // The fetch uses the manager's current address rather than the weatherAddressBean
        // argument.
        WeatherAddressBean addressBean = WeatherAddressManager.getInstance().getCurrentAddress();

        WeatherAddressManager.getInstance().fetchAreaWeather(addressBean, new WeatherDataCallback() {
            @Override
            public void onSuccess(WeatherData weatherData) {
                WeatherDetail realtimeWeather = weatherData.realtimeWeather;
                if (realtimeWeather != null) {
                    airAqiNumTv.setText(String.valueOf(Math.round(realtimeWeather.aqi)));
                    aqiDesTv.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), realtimeWeather.aqiDesc));

                    // The refresh time is the device clock at the moment the callback runs,
                    // formatted with a decoded date pattern and placed into a decoded template.
                    refreshTimeTv.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})))));

                    // No empty check comes before this call, so aqiDesc must be non-null here. A
                    // label that getOutSuggest does not recognise clears the text.
                    outSuggestTv.setText(getOutSuggest(realtimeWeather.aqiDesc));

                    // Passes the raw AQI value as a float rather than a degree or percentage.
                    progressBar.setProgress((float) realtimeWeather.aqi);
                }
            }

            @Override
            public void onError(String errorInfo) {
            }
        });
    }
}
