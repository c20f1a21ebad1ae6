package com.syvetor.weather.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 城市天气信息调用返回的数据对象
 */
public class WeatherData {

    /**
     * 实时天气
     */
    @JSONField(name = "realtimeWeather")
    public WeatherDetail realtimeWeather;

    /**
     * 时级天气
     */
    @JSONField(name = "hourlyWeatherList")
    public List<HourlyWeather> hourlyWeatherList;

    /**
     * 日级天气
     */
    @JSONField(name = "dailyWeatherList")
    public List<DailyWeather> dailyWeatherList;

    /**
     * 天气预警
     */
    @JSONField(name = "alertList")
    public List<WeatherAlert> alertList;

    /**
     * 两小时天气预测
     */
    @JSONField(name = "twoHourWeather")
    public TwoHourForecast twoHourWeather;

    /**
     * 更新时间
     */
    @JSONField(name = "updateTime")
    public long updateTime;
}
