package com.syvetor.weather.model;

import com.alibaba.fastjson.annotation.JSONField;

public class DailyWeather {

    /**
     * 参数名: date
     * 参数数据类型: String
     * 参数描述: 天气时间
     */
    @JSONField(name = "date")
    public String date;

    /**
     * 参数名: dateDesc
     * 参数数据类型: String
     * 参数描述: 天气时间描述
     */
    @JSONField(name = "dateDesc")
    public String dateDesc;

    /**
     * 参数名: skycon
     * 参数数据类型: String
     * 参数描述: 当前天气类型
     */
    @JSONField(name = "skycon")
    public String skycon;

    /**
     * 参数名: skyconDesc
     * 参数数据类型: String
     * 参数描述: 当前天气类型描述
     */
    @JSONField(name = "skyconDesc")
    public String skyconDesc;

    /**
     * 参数名: aqi
     * 参数数据类型: int
     * 参数描述: aqi数值
     */
    @JSONField(name = "aqi")
    public int aqi;

    /**
     * 参数名: aqiDesc
     * 参数数据类型: String
     * 参数描述: aqi描述
     */
    @JSONField(name = "aqiDesc")
    public String aqiDesc;

    /**
     * 参数名: aqiMax
     * 参数数据类型: double
     * 参数描述: 最高aqi
     */
    @JSONField(name = "aqiMax")
    public double aqiMax;

    /**
     * 参数名: aqiMin
     * 参数数据类型: double
     * 参数描述: 最低aqi
     */
    @JSONField(name = "aqiMin")
    public double aqiMin;

    /**
     * 参数名: temperatureMax
     * 参数数据类型: int
     * 参数描述: 最高气温
     */
    @JSONField(name = "temperatureMax")
    public int temperatureMax;

    /**
     * 参数名: temperatureMin
     * 参数数据类型: int
     * 参数描述: 最低气温
     */
    @JSONField(name = "temperatureMin")
    public int temperatureMin;

    /**
     * 参数名: lunnarDate
     * 参数数据类型: String
     * 参数描述: 农历
     */
    @JSONField(name = "lunnarDate")
    public String lunarDate;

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

    /**
     * 参数名: sunrise
     * 参数数据类型: String
     * 参数描述: 日升时间
     */
    @JSONField(name = "sunrise")
    public String sunrise;

    /**
     * 参数名: sunset
     * 参数数据类型: String
     * 参数描述: 日落时间
     */
    @JSONField(name = "sunset")
    public String sunset;

    /**
     * 参数名: visibility
     * 参数数据类型: double
     * 参数描述: 能见度
     */
    @JSONField(name = "visibility")
    public double visibility;

    /**
     * 参数名: humidity
     * 参数数据类型: String
     * 参数描述: 湿度
     */
    @JSONField(name = "humidity")
    public String humidity;

    /**
     * 参数名: pressure
     * 参数数据类型: String
     * 参数描述: 气压
     */
    @JSONField(name = "pressure")
    public String pressure;

    /**
     * 参数名: ultravioletIndex
     * 参数数据类型: String
     * 参数描述: 紫外线强度等级
     */
    @JSONField(name = "ultravioletIndex")
    public String ultravioletIndex;

    /**
     * 参数名: ultravioletDesc
     * 参数数据类型: String
     * 参数描述: 紫外线描述
     */
    @JSONField(name = "ultravioletDesc")
    public String ultravioletDesc;

    /**
     * 参数名: temperatureAvg
     * 参数数据类型: int
     * 参数描述: 平均气温
     */
    @JSONField(name = "temperatureAvg")
    public int temperatureAvg;

    // 以下是扩展字段
    @JSONField(name = "")
    public String daySkycon;

    @JSONField(name = "")
    public String daySkyconDesc;

    @JSONField(name = "")
    public String nightSkycon;

    @JSONField(name = "")
    public String nightSkyconDesc;

}
