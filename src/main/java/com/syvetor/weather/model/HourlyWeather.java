package com.syvetor.weather.model;

import com.alibaba.fastjson.annotation.JSONField;

public class HourlyWeather {

    /**
     * 参数名: date
     * 参数数据类型: String
     * 参数描述: 日期
     */
    @JSONField(name = "date")
    public String date;

    /**
     * 参数名: hour
     * 参数数据类型: String
     * 参数描述: 当前天气所属的小时
     */
    @JSONField(name = "hour")
    public String hour;

    /**
     * 参数名: skycon
     * 参数数据类型: String
     * 参数描述: 天气类型
     */
    @JSONField(name = "skycon")
    public String skycon;

    /**
     * 参数名: skyconDesc
     * 参数数据类型: String
     * 参数描述: 天气类型说明
     */
    @JSONField(name = "skyconDesc")
    public String skyconDesc;

    /**
     * 参数名: temperature
     * 参数数据类型: int
     * 参数描述: 气温
     */
    @JSONField(name = "temperature")
    public int temperature;

    /**
     * 参数名: aqi
     * 参数数据类型: double
     * 参数描述: aqi
     */
    @JSONField(name = "aqi")
    public double aqi;

    /**
     * 参数名: aqiDesc
     * 参数数据类型: String
     * 参数描述: aqi描述
     */
    @JSONField(name = "aqiDesc")
    public String aqiDesc;

    /**
     * 参数名: windGrade
     * 参数数据类型: int
     * 参数描述: 风力等级
     */
    @JSONField(name = "windGrade")
    public int windGrade;

    /**
     * 参数名: windSpeed
     * 参数数据类型: double
     * 参数描述: 风速
     */
    @JSONField(name = "windSpeed")
    public double windSpeed;

    /**
     * 参数名: windDirection
     * 参数数据类型: String
     * 参数描述: 风向
     */
    @JSONField(name = "windDirection")
    public String windDirection;
}
