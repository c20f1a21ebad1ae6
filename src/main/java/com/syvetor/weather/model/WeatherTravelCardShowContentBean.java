/*
 * Holds one ready-to-show reminder entry built by WeatherTravelCardBean.takeCurShowContentBeans,
 * which copies the time and direction from a content bean and adds the card's title text, date
 * string, address and travel type. equals and hashCode cover the same seven fields. getTimeStr
 * renders the stored hour and minute in the device's default locale.
 */
package com.syvetor.weather.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

/**
 * 具体单项内容
 */
public class WeatherTravelCardShowContentBean implements Serializable {

    //标签
    @JSONField(name = "tabName")
    public String tabName;

    //定时-小时
    @JSONField(name = "timingHour")
    public int timingHour;

    //定时-分钟
    @JSONField(name = "timingMinute")
    public int timingMinute;

    //出行类型
    public int travelType;

    //出行方向
    @JSONField(name = "travelDirection")
    public int travelDirection;

    /**
     * Holds the card's address object itself, which takeCurShowContentBeans copies into every
     * entry of a card.
     */
    @JSONField(name = "address")
    public WeatherAddressBean address;

    @JSONField(name = "date")
    public String date;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WeatherTravelCardShowContentBean that = (WeatherTravelCardShowContentBean) o;
        return timingHour == that.timingHour &&
                timingMinute == that.timingMinute &&
                Objects.equals(tabName, that.tabName) &&
                Objects.equals(date, that.date) &&
                Objects.equals(address, that.address) &&
                travelType == that.travelType &&
                travelDirection == that.travelDirection;
    }

    @Override
    public int hashCode() {
        return Objects.hash(tabName, timingHour, timingMinute, travelType, travelDirection, address, date);
    }

    /**
     * The format pattern is decoded on each call, and the hour and minute are passed to it in that
     * order.
     */
    public String getTimeStr() {
        return String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}),
            timingHour, timingMinute
        );

    }
}
