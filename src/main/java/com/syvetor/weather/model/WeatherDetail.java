package com.syvetor.weather.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 天气详情
 */
public class WeatherDetail {

    @JSONField(name = "apparentTemperature")
    public int apparentTemperature;//体感温度
    @JSONField(name = "aqi")
    public double aqi;//aqi
    @JSONField(name = "aqiDesc")
    public String aqiDesc;//aqi描述
    @JSONField(name = "aqiMax")
    public double aqiMax;//AQI 最大值
    @JSONField(name = "aqiMin")
    public double aqiMin;//AQI 最小值
    @JSONField(name = "humidity")
    public String humidity;//湿度
    @JSONField(name = "o3")
    public double ozone;//臭氧数据
    @JSONField(name = "o3Desc")
    public String ozoneDesc;//臭氧描述
    @JSONField(name = "pm10")
    public double pm10;//PM10 浓度
    @JSONField(name = "pm10Desc")
    public String pm10Desc;//PM10 浓度描述
    @JSONField(name = "pm25")
    public double pm25;//PM2.5 浓度
    @JSONField(name = "pm25Desc")
    public String pm25Desc;//PM2.5 浓度描述
    @JSONField(name = "so2")
    public double so2;//SO2 浓度
    @JSONField(name = "so2Desc")
    public String so2Desc;//SO2 浓度描述
    @JSONField(name = "co")
    public double co;//CO 浓度
    @JSONField(name = "coDesc")
    public String coDesc;//CO 浓度描述
    @JSONField(name = "no2")
    public double no2;//NO2 浓度
    @JSONField(name = "no2Desc")
    public String no2Desc;//NO2 浓度描述
    @JSONField(name = "pressure")
    public String pressure;//气压
    @JSONField(name = "skycon")
    public String skycon;//实况天气 ID

    @JSONField(name = "skyconDesc")
    public String skyconDesc;//实况天气
    @JSONField(name = "temperature")
    public int temperature;//当前温度
    @JSONField(name = "temperatureCompare")
    public int temperatureCompare;//温度对比
    @JSONField(name = "ultravioletDesc")
    public String ultravioletDesc;//紫外线强度
    @JSONField(name = "ultravioletIndex")
    public double ultravioletIndex;//紫外线指数
    @JSONField(name = "windDirection")
    public String windDirection;//风向
    @JSONField(name = "windGrade")
    public int windGrade;//风力
    @JSONField(name = "windSpeed")
    public int windSpeed;//风速
}
