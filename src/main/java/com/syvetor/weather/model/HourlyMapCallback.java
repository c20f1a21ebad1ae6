/*
 * Callback that delivers hourly weather lists grouped under string keys, or an error message.
 */
package com.syvetor.weather.model;

import android.util.ArrayMap;

import java.util.List;

public interface HourlyMapCallback {
    void onSuccess(ArrayMap<String, List<HourlyWeather>> map);

    void onError(String message);
}
