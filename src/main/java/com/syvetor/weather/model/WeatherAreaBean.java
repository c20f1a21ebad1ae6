/*
 * Maps one fastjson-parsed area record onto the AreaInfo interface, with each getter returning its
 * field directly and getName returning areaName. isValid accepts only records flagged as the last
 * level, so areaLevel and areaType are carried but not read here.
 */
package com.syvetor.weather.model;

import com.alibaba.fastjson.annotation.JSONField;

public class WeatherAreaBean implements AreaInfo {

    //地区编码
    @JSONField(name = "areaCode")
    public String areaCode;

    //省
    @JSONField(name = "province")
    public String province;

    //纬度
    @JSONField(name = "latitude")
    public double latitude;

    //经度
    @JSONField(name = "longitude")
    public double longitude;

    //地区名
    @JSONField(name = "areaName")
    public String areaName;

    //地区层级
    @JSONField(name = "areaLevel")
    public int areaLevel;

    //行政区类型
    @JSONField(name = "areaType")
    public int areaType;

    //判断是否为最后一级地区，是1，否0
    @JSONField(name = "isLastLevel")
    public int isLastLevel;

    @Override
    public String getAreaCode() {
        return areaCode;
    }

    @Override
    public String getProvince() {
        return province;
    }

    /**
     * The interface's name comes from the areaName field; no other field is consulted.
     */
    @Override
    public String getName() {
        return areaName;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    /**
     * Only the exact value 1 counts; 0, or any other number from the JSON, makes the area invalid.
     */
    @Override
    public boolean isValid() {
        return isLastLevel == 1;
    }
}
