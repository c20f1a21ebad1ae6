/*
 * Holds one entry of an air-quality ranking, with fastjson binding each JSON key to the public
 * field of the same name.
 */
package com.syvetor.weather.model;

import com.alibaba.fastjson.annotation.JSONField;

public class AirQualityRank {

    @JSONField(name = "rank")
    public int rank;//排名位置
    @JSONField(name = "city")
    public String city;//城市名称
    @JSONField(name = "province")
    public String province;//省份
    @JSONField(name = "aqi")
    public int aqi;//AQI 指数
    @JSONField(name = "aqiDesc")
    public String aqiDesc;//AQI 描述
}
