/*
 * Callback that receives either an error message or one parsed DailyWeather result.
 */
package com.syvetor.weather.model;

public interface DailyWeatherCallback {
    void error(String msg);

    void success(DailyWeather dailyWeather);
}
