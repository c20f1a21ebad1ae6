/*
 * Holds one weather location as a fastjson-mapped, serializable value with names at four levels, a
 * full address and coordinates. hasLatLong treats a coordinate pair as missing when either value
 * lies within 0.1 of zero, so an unset 0.0 pair counts as absent. toString falls back from the
 * most specific non-empty name to the broadest. equals and hashCode use the same seven fields
 * (four names, area code and the two coordinates), so equal beans hash alike.
 */
package com.syvetor.weather.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;
import java.util.Objects;

public class WeatherAddressBean implements Serializable {

    /**
     * Values 1 to 3 name how a location was obtained; nothing in this class reads them.
     */
    public static final int WEATHER_TYPE_LOCATION = 1;//定位开启
    public static final int WEATHER_TYPE_IP = 2;//定位关闭
    public static final int WEATHER_TYPE_SELECT = 3;//手动选择城市

    public static final int WEATHER_AREA_TYPE_SYVETOR = 1;
    public static final int WEATHER_AREA_TYPE_AMAP = 2;//高德


    //地区编码
    @JSONField(name = "areaCode")
    public String areaCode;

    //省及直辖市
    @JSONField(name = "province")
    public String province;

    //地区名
    @JSONField(name = "city")
    public String city;

    /**
     * District name; toString picks it only when aoiName is empty.
     */
    @JSONField(name = "district")
    public String district;

    //具体地区名（XX市XX区XX街道）
    @JSONField(name = "aoiName")
    public String aoiName;

    //完整地址
    @JSONField(name = "wholeAddress")
    public String wholeAddress;

    //纬度
    @JSONField(name = "latitude")
    public double latitude;

    //经度
    @JSONField(name = "longitude")
    public double longitude;

    /**
     * Not part of equals or hashCode, so two beans differing only here compare equal.
     */
    @JSONField(name = "areaType")
    public int areaType;

    /**
     * Like areaType and wholeAddress, this is left out of equality.
     */
    @JSONField(name = "type")
    public int type;



    /**
     * Both values must exceed 0.1 in magnitude: (30.5, 0.05) returns false, and negative values
     * such as (-33.9, 151.2) return true.
     */
    public boolean hasLatLong(){
        return (Math.abs(latitude) > 0.1) && (Math.abs(longitude)> 0.1);
    }

    /**
     * Checks aoiName, then district, then city, then province, and returns the first that is
     * neither null nor empty; if all are empty it returns a decoded constant.
     */
    @Override
    public String toString() {
        if (!TextUtils.isEmpty(aoiName)) {
            return aoiName;
        } else if (!TextUtils.isEmpty(district)) {
            return district;
        } else if (!TextUtils.isEmpty(city)) {
            return city;
        } else if (!TextUtils.isEmpty(province)) {
            return province;
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * Coordinates go through Double.compare rather than ==, so two NaN values match while 0.0 and
     * -0.0 do not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WeatherAddressBean that = (WeatherAddressBean) o;
        return Double.compare(that.latitude, latitude) == 0 &&
                Double.compare(that.longitude, longitude) == 0 &&
                Objects.equals(province, that.province) &&
                Objects.equals(city, that.city) &&
                Objects.equals(areaCode, that.areaCode) &&
                Objects.equals(district, that.district) &&
                Objects.equals(aoiName, that.aoiName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(province, city, areaCode, district, aoiName, latitude, longitude);
    }
}
