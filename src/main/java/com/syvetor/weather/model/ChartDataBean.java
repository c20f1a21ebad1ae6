/*
 * Plain holder for one day's point in the 15-day AQI line: five neighbouring AQI values, the
 * overall highest and lowest, and a level label that starts empty rather than null.
 */
package com.syvetor.weather.model;

/**
 * 15 日空气质量折线中一天的数据：前两天、当天、后两天的 AQI，全程最高与最低值，当天等级
 */
public class ChartDataBean {
    public float firstValue;
    public float secondValue;
    public float thirdValue;
    public float fourthValue;
    public float fifthValue;
    public float maxValue;
    public float minValue;
    public String level = "";
}
