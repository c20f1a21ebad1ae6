/*
 * Callback that delivers a list of hourly weather entries, or an error message.
 */
package com.syvetor.weather.model;

import java.util.List;

public interface HourlyWeatherCallback {

    void onSuccess(List<HourlyWeather> hourlyList);

    void onError(String message);
}
