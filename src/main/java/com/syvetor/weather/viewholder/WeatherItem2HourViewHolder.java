/*
 * Shows the two-hour forecast for the bound area: onBind fetches WeatherData from
 * WeatherAddressManager and sets the icon, chosen by WeatherUtils from skycon, and the description
 * text.
 */
package com.syvetor.weather.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.weather.R;
import com.syvetor.weather.model.TwoHourForecast;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.util.WeatherUtils;

public class WeatherItem2HourViewHolder extends WeatherItemViewHolder {
    private ImageView weatherTypeImageView;
    private TextView detailTextView;

    public WeatherItem2HourViewHolder(View itemView, String pageName) {
        super(itemView, pageName);
        weatherTypeImageView = (ImageView) itemView.findViewById(R.id.weather_type_icon);
        detailTextView = (TextView) itemView.findViewById(R.id.weather_detail);
    }

    @Override
    public void onBind(WeatherModule item, WeatherAddressBean areaCode, String pageName) {
        super.onBind(item, areaCode, pageName);
        WeatherData weatherData = WeatherAddressManager.getInstance().getAreaWeather(areaCode);
        // A missing WeatherData or missing forecast leaves both views with their previous content.
        if(weatherData == null){
            return;
        }
        TwoHourForecast twoHourWeather = weatherData.twoHourWeather;
        if(twoHourWeather == null){
            return;
        }
        // Unlike the 24-hour holder there is no null check, so the layout must contain both ids or
        // binding throws.
        weatherTypeImageView.setImageResource(WeatherUtils.getWeatherIconByType(twoHourWeather.skycon));
        detailTextView.setText(twoHourWeather.description);
    }
}
