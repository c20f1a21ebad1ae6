/*
 * Reports a loaded list of WeatherAreaBean cities, or a failure message.
 */
package com.syvetor.weather.model;

import java.util.List;

public interface CityCallback {

    void onSuccess(List<WeatherAreaBean> cities);

    void onFailure(String msg);
}
