/*
 * Wires three tool buttons on a weather card to their actions. The listeners are set once in the
 * constructor, so they stay the same across every bind. One button posts a KeyedValue event on the
 * default EventBus. One opens an ARouter path obtained from StringDecoder. One looks up the
 * current address and today's forecast before calling RouteNavigator. Each handler passes the
 * clicked view to SensorsDataAutoTrackHelper after its action.
 */
package com.syvetor.weather.viewholder;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.DailyWeather;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.KeyedValue;
import unnamed.RouteNavigator;

/**
 * 功能描述 功能工具卡片
 */
public class WeatherItemToolViewHolder extends WeatherItemViewHolder {

    public WeatherItemToolViewHolder(View itemView, String tabType) {
        super(itemView, tabType);

        // Posts KeyedValue.ofQuaternary() for whichever EventBus subscriber handles it.
        itemView.findViewById(R.id.smart_travel).setOnClickListener(v -> {
            EventBus.getDefault().post(KeyedValue.ofQuaternary());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //天气预警
        itemView.findViewById(R.id.warning_reminder).setOnClickListener(v -> {
            ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        //城市气温排名
        itemView.findViewById(R.id.temperature_ranking).setOnClickListener(v -> {
            WeatherAddressBean address = WeatherAddressManager.getInstance().getCurrentAddress();
            // RouteNavigator is called only when a current address and today's forecast both
            // exist; otherwise the tap is only tracked.
            if (address != null) {
                DailyWeather dailyWeather = WeatherAddressManager.getInstance().findTodayForecast(address);
                if (dailyWeather != null) {
                    RouteNavigator.navigateTo(address.province, address.city, address.toString(), dailyWeather.temperatureMax);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

}
