/*
 * Callback that delivers a full WeatherData result, or an error message.
 */
package com.syvetor.weather.model;

public interface WeatherDataCallback {

    void onSuccess(WeatherData weatherData);

    void onError(String message);
}
