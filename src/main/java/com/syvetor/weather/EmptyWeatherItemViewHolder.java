/*
 * A weather list view holder whose onBind is empty, so a bound row shows only what its inflated
 * layout and the parent constructor set up.
 */
package com.syvetor.weather;

import android.view.View;

import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.viewholder.WeatherItemViewHolder;

public class EmptyWeatherItemViewHolder extends WeatherItemViewHolder {
    public EmptyWeatherItemViewHolder(View itemView, String city) {
        super(itemView, city);
    }

    @Override
    public void onBind(WeatherModule weatherModule, WeatherAddressBean weatherAddressBean, String date) {
        
    }
}
