/*
 * Air-quality detail screen that hooks a navigation header to the base page's scroll and tints the
 * header by the current AQI description. After each base refresh it fetches weather for the
 * current address and picks one of three header backgrounds. It calls finishRefresh whether the
 * fetch succeeds or fails.
 */
package com.syvetor.weather;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDataCallback;
import com.syvetor.weather.model.WeatherDetail;
import com.syvetor.weather.viewholder.WeatherAirNavigationViewHolder;

public class WeatherAirDetailAFragment extends WeatherAirDetailBaseFragment {
    WeatherAirNavigationViewHolder navigationViewHolder;

    public static WeatherAirDetailAFragment create() {
        return new WeatherAirDetailAFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navigationViewHolder = new WeatherAirNavigationViewHolder(view);
        // Posted so that it runs after the current view setup pass.
        view.post(() -> {
            fragment.addScrollListener(navigationViewHolder);
        });
    }

    @Override
    void refreshDataCallBack(WeatherAddressBean addressBean) {
        // finishRefresh waits until the background has been chosen, so refresh completion follows
        // the fetch.
        setBackgroundForAqi(() -> {
            finishRefresh();
        });
    }

    public void setBackgroundForAqi(Runnable runnable) {
        WeatherAddressBean addressBean = WeatherAddressManager.getInstance().getCurrentAddress();
        WeatherAddressManager.getInstance().fetchAreaWeather(addressBean, new WeatherDataCallback() {
            @Override
            public void onSuccess(WeatherData weatherData) {
                WeatherDetail weatherDetail = weatherData.realtimeWeather;
                if (weatherDetail != null) {
                    String aqiDes = weatherDetail.aqiDesc;
                    // Each branch checks the hash code first and then the full decoded string; any
                    // other description gets the serious background, and a null realtimeWeather
                    // leaves the background unchanged.
                    if (aqiDes.hashCode() == 20248 &&
                            aqiDes.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        navigationViewHolder.setBackground(R.drawable.weather_type_background_air_you_a);
                    } else if (aqiDes.hashCode() == 33391 &&
                            weatherDetail.aqiDesc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        navigationViewHolder.setBackground(R.drawable.weather_type_background_air_liang_a);
                    } else {
                        navigationViewHolder.setBackground(R.drawable.weather_type_background_air_serious_a);
                    }
                }
                // The runnable runs on both success and error, so the caller always gets
                // completion.
                runnable.run();
            }

            @Override
            public void onError(String err) {
                runnable.run();
            }
        });
    }
}
