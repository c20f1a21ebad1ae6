/*
 * Holds one timed reminder (hour, minute, travel direction) inside a travel card, with value
 * equality over all three fields. A card's equals compares its contentBeans lists element by
 * element through this equals.
 */
package com.syvetor.weather.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Objects;

/**
 * 内容项
 */
public class WeatherTravelCardContentBean implements Serializable {

    //定时-小时
    @JSONField(name = "timingHour")
    public int timingHour;

    //定时-分钟
    @JSONField(name = "timingMinute")
    public int timingMinute;

    //出行方向
    @JSONField(name = "travelDirection")
    public int travelDirection;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WeatherTravelCardContentBean that = (WeatherTravelCardContentBean) o;
        return timingHour == that.timingHour &&
                timingMinute == that.timingMinute &&
                travelDirection == that.travelDirection;
    }

    @Override
    public int hashCode() {
        return Objects.hash(timingHour, timingMinute, travelDirection);
    }
}
