/*
 * Holds a weather reply in two nested parts, a city name and a current-weather summary, each bound
 * by fastjson to the keys named in its annotations.
 */
package com.syvetor.weather.model;

import com.alibaba.fastjson.annotation.JSONField;

public class WeatherResponse {

    @JSONField(name = "cityData")
    public CityData cityData;
    @JSONField(name = "weatherData")
    public WeatherData weatherData;

    public static class CityData {

        @JSONField(name = "city")
        public String city;
    }

    public static class WeatherData {

        @JSONField(name = "aqi")
        public double aqi;
        @JSONField(name = "aqiDesc")
        public String aqiDesc;
        /**
         * Parsed as text here, while WeatherDetail keeps temperature as an int.
         */
        @JSONField(name = "temperature")
        public String temperature;
        @JSONField(name = "skyconDesc")
        public String skyconDesc;
        @JSONField(name = "weatherTypeResource")
        public int weatherTypeResource;
    }
}
