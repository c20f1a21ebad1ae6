/*
 * Holds one row of the daily forecast list. The constructor looks up the row's views and, for the
 * matched user group, gives the live view a translucent background. onBind fills the date, icon,
 * description, temperature range and air quality, and it applies the air-quality style before
 * setting that text.
 */
package com.syvetor.weather.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.DailyWeather;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.util.WeatherUtils;

public class FifteenDayCardDailyViewHolder extends RecyclerView.ViewHolder {
    public TextView dateDescTv;
    public TextView dateTv;
    public ImageView weatherTypeIv;
    public TextView weatherDesTv;
    public TextView temptRangeTv;
    public TextView aqiTv;
    public View liveTv;

    public FifteenDayCardDailyViewHolder(View itemView) {
        super(itemView);
        
        dateDescTv = itemView.findViewById(R.id.date_desc_tv);
        dateTv = itemView.findViewById(R.id.date_tv);
        weatherTypeIv = itemView.findViewById(R.id.weather_type_iv);
        weatherDesTv = itemView.findViewById(R.id.weather_des_tv);
        temptRangeTv = itemView.findViewById(R.id.tempt_range_tv);
        aqiTv = itemView.findViewById(R.id.aqi_tv);
        liveTv = itemView.findViewById(R.id.live_tv);

        if (UserGroupState.getInstance().isMatchedState()) {
            // ARGB 0x33FFFFFF is white at alpha 0x33, which is 51 of 255, or about 20 percent
            // opacity.
            liveTv.setBackgroundColor(0x33FFFFFF);
        }
    }

    public void onBind(DailyWeather data) {
        dateDescTv.setText(data.dateDesc);
        dateTv.setText(WeatherUtils.formatMonthDay(data.date));

        weatherTypeIv.setImageResource(WeatherUtils.getWeatherIcon(data));
        weatherDesTv.setText(WeatherUtils.getTemperatureRange(data));
        // The minimum is passed before the maximum, so the pattern's first placeholder receives
        // the minimum.
        temptRangeTv.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), data.temperatureMin, data.temperatureMax));

        // setAqiStyle calls equals on aqiDesc, so a null description throws here. The text joins
        // the description, a space and the numeric value; an aqi of 42 ends in " 42".
        setAqiStyle(aqiTv, data.aqiDesc);
        aqiTv.setText(data.aqiDesc + " " + data.aqi);
    }

    private void setAqiStyle(TextView aqiTv, String aqiDesc) {
        // The first decoded label gives green and the second gives yellow. Any other description,
        // including an unexpected one, falls through to red.
        if (aqiDesc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            aqiTv.setTextColor(aqiTv.getResources().getColor(R.color.weather_air_text_green, null));
            aqiTv.setBackgroundResource(R.drawable.weather_air_background_green);
        } else if (aqiDesc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            aqiTv.setTextColor(aqiTv.getResources().getColor(R.color.weather_air_text_yellow, null));
            aqiTv.setBackgroundResource(R.drawable.weather_air_background_yellow);
        } else {
            aqiTv.setTextColor(aqiTv.getResources().getColor(R.color.weather_air_text_red, null));
            aqiTv.setBackgroundResource(R.drawable.weather_air_background_red);
        }
    }

}
