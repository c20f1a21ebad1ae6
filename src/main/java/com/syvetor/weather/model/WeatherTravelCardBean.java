/*
 * Models a user's repeating travel card and turns it into display entries for the next two
 * matching days. takeCurShowContentBeans walks fourteen days from today using a Monday-first index
 * (0 to 6), and for each selected weekday calls getDistanceDayCount for the offset. It then asks
 * isNextWeek and isNextNextWeek which week prefix the title needs, and emits one show bean per
 * content bean. Each helper reads the current date afresh from Calendar.getInstance.
 * selectedDayOfWeek must hold seven flags and contentBeans must be non-null before the walk runs.
 */
package com.syvetor.weather.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.date.DateFormatUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.util.WeatherTravelUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * 自定义内容
 */
public class WeatherTravelCardBean implements Serializable {

    //卡片唯一ID，默认随机生成
    @JSONField(name = "id")
    public int id = Math.abs(UUID.randomUUID().hashCode());

    //卡片标题名称
    @JSONField(name = "title")
    public String title;

    //旅行类型
    @JSONField(name = "travelType")
    public int travelType = WeatherTravelUtil.TRAVEL_TYPE_CUSTOM;

    //周几重复，0-周一，1-周二，2-周三，3-周四，4-周五，5-周六，6-周日，长度为7
    @JSONField(name = "selectedDayOfWeek")
    public boolean[] selectedDayOfWeek;

    //自定义地址
    @JSONField(name = "address")
    public WeatherAddressBean address;

    //出行提醒基础内容列表
    @JSONField(name = "contentBeans")
    public List<WeatherTravelCardContentBean> contentBeans;

    //占用计算后，展示的出行提醒内容列表
    @JSONField(name = "showContentBeans")
    public List<WeatherTravelCardShowContentBean> showContentBeans;

    //记录卡片是否有变化
    @JSONField(name = "isDirty")
    public boolean isDirty;

    /**
     * Leaves out id and isDirty, so a copy with a fresh random id and the same content compares
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        WeatherTravelCardBean that = (WeatherTravelCardBean) o;
        return travelType == that.travelType &&
                Objects.equals(title, that.title) &&
                Arrays.equals(selectedDayOfWeek, that.selectedDayOfWeek) &&
                Objects.equals(address, that.address) &&
                Objects.equals(contentBeans, that.contentBeans) &&
                Objects.equals(showContentBeans, that.showContentBeans);
    }

    /**
     * The hash covers id, title, the day flags, address, contentBeans and travelType.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, title, Arrays.hashCode(selectedDayOfWeek), address, contentBeans, travelType);
    }

    /**
     * Returns entries for at most two days, but one entry per content bean on each, so two beans
     * over two days give four entries. An empty contentBeans never counts a day, so all fourteen
     * days are scanned and an empty list comes back.
     */
    public List<WeatherTravelCardShowContentBean> takeCurShowContentBeans() {
        List<WeatherTravelCardShowContentBean> list = new ArrayList<>();
        Calendar cd = Calendar.getInstance();
        // 今天是否为星期天
        int weekDay = cd.get(Calendar.DAY_OF_WEEK);
        boolean isFirstSunday = (weekDay == Calendar.SUNDAY);

        // 0-周一，1-周二，2-周三，3-周四，4-周五，5-周六，6-周日，长度为7
        if (isFirstSunday) {
            // Calendar.DAY_OF_WEEK is the field constant 7, so Sunday becomes 8 here and 6 after
            // the subtraction below, while Monday (2) becomes 0.
            weekDay = Calendar.DAY_OF_WEEK + 1;
        }
        weekDay = weekDay - 2;
        int showCount = 0;
        // i counts days from today (0 to 13), and weekDay wraps from 6 back to 0 to follow the
        // calendar.
        for (int i = 0; i <= 13; i++) {
            if (weekDay == 7) {
                weekDay = 0;
            }
            if (this.selectedDayOfWeek[weekDay]) {
                //距今天的天数，0表示今天
                int difference = getDistanceDayCount(weekDay, i);
                boolean show = false;
                for (WeatherTravelCardContentBean contentBean : contentBeans) {
                    StringBuilder abstractTitle = new StringBuilder();
                    String date = "";
                    // difference为0表示今天
                    if (difference == 0) {
                        // getDistanceDayCount returns 7, not 0, for today's weekday once i reaches
                        // 7.
                        if (i == 7) {
                            abstractTitle.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            abstractTitle.append(WeatherTravelUtil.getWeekdayName(weekDay));
                            Date todayDate = DateFormatUtils.addDays(new Date(), 0);
                            date = DateFormatUtils.format(todayDate, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            abstractTitle.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Date todayDate = new Date();
                            date = DateFormatUtils.format(todayDate, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } else if (difference == 1) {
                        abstractTitle.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Date tomorrowDate = DateFormatUtils.addDays(new Date(), 1);
                        date = DateFormatUtils.format(tomorrowDate, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (difference == 2) {
                        abstractTitle.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Date tomotwoDate = DateFormatUtils.addDays(new Date(), 2);
                        date = DateFormatUtils.format(tomotwoDate, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else if (difference > 2) {
                        //判断是否为下周，内部根据本周当前日，来判断本周内是否有此项
                        if (isNextWeek(difference)) {
                            abstractTitle.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        //判断是否为下下周，内部根据本周当前日，来判断本周内是否有此项
                        if (isNextNextWeek(difference)) {
                            abstractTitle.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        abstractTitle.append(WeatherTravelUtil.getWeekdayName(weekDay));

                        Date tomothreeDate = DateFormatUtils.addDays(new Date(), difference);
                        date = DateFormatUtils.format(tomothreeDate, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // The tip text depends on whether the card has only one content bean, as well
                    // as on the travel type and direction.
                    boolean isSingle = contentBeans.size() == 1;
                    abstractTitle.append(WeatherTravelUtil.getTravelTip(isSingle, travelType, contentBean.travelDirection));

                    // 设置展示内容
                    WeatherTravelCardShowContentBean travelCardShowContentBean = new WeatherTravelCardShowContentBean();
                    travelCardShowContentBean.tabName = abstractTitle.toString();
                    travelCardShowContentBean.date = date;
                    travelCardShowContentBean.address = address;
                    travelCardShowContentBean.timingHour = contentBean.timingHour;
                    travelCardShowContentBean.timingMinute = contentBean.timingMinute;
                    travelCardShowContentBean.travelType = travelType;
                    travelCardShowContentBean.travelDirection = contentBean.travelDirection;
                    list.add(travelCardShowContentBean);
                    // The day counts toward the two-day limit only if at least one content bean
                    // produced an entry.
                    show = true;//当有子项，该项才可展示
                }
                if (show) {
                    showCount++;
                }
            }
            //只显示两个
            if (showCount > 1) {
                break;
            }
            weekDay = weekDay + 1;
        }
        return list;
    }

    /**
     * 判断是否为下周
     *
     * @param difference difference 从今天开始的后i天
     * @return 是否为下周
     */
    private boolean isNextWeek(int difference) {
        Calendar cd = Calendar.getInstance();
        // 今天是否为星期天
        int weekDay = cd.get(Calendar.DAY_OF_WEEK);
        boolean isFirstSunday = (weekDay == Calendar.SUNDAY);
        // 0-周一，1-周二，2-周三，3-周四，4-周五，5-周六，6-周日，长度为7
        if (isFirstSunday) {
            weekDay = Calendar.DAY_OF_WEEK + 1;
        }
        weekDay = weekDay - 2;

        cd.add(Calendar.DAY_OF_YEAR, difference);
        int nextWeekDay = cd.get(Calendar.DAY_OF_WEEK);
        isFirstSunday = (nextWeekDay == Calendar.SUNDAY);
        if (isFirstSunday) {
            nextWeekDay = Calendar.DAY_OF_WEEK + 1;
        }
        nextWeekDay = nextWeekDay - 2;
        // A weekday index at or after today's within the next six days means the date is still in
        // the current week.
        if (nextWeekDay >= weekDay && difference < 7) {
            return false;
        } else {
            return !isNextNextWeek(difference);
        }
    }

    /**
     * 判断是否为下下周
     *
     * @param difference difference 从今天开始的后i天
     * @return 是否为下下周
     */
    private boolean isNextNextWeek(int difference) {
        Calendar cd = Calendar.getInstance();
        // 今天是否为星期天
        int weekDay = cd.get(Calendar.DAY_OF_WEEK);
        boolean isFirstSunday = (weekDay == Calendar.SUNDAY);
        // 0-周一，1-周二，2-周三，3-周四，4-周五，5-周六，6-周日，长度为7
        if (isFirstSunday) {
            weekDay = Calendar.DAY_OF_WEEK + 1;
        }
        weekDay = weekDay - 2;
        cd.add(Calendar.DAY_OF_YEAR, difference);
        int nextNextWeekDay = cd.get(Calendar.DAY_OF_WEEK);
        isFirstSunday = (nextNextWeekDay == Calendar.SUNDAY);
        if (isFirstSunday) {
            nextNextWeekDay = Calendar.DAY_OF_WEEK + 1;
        }
        nextNextWeekDay = nextNextWeekDay - 2;
        if ((nextNextWeekDay >= weekDay || difference <= 7) && difference < 14) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取从今天开始，第几天
     *
     * @param targetTravelWeekDay 周几（0-周一，1-周二，2-周三，3-周四，4-周五，5-周六，6-周日）
     * @param i                   从今天开始的后i天
     * @return 如果返回0：计划是今天
     */
    private int getDistanceDayCount(int targetTravelWeekDay, int i) {
        Calendar cd = Calendar.getInstance();
        // 今天是否为星期天
        int weekDay = cd.get(Calendar.DAY_OF_WEEK);
        boolean isFirstSunday = (weekDay == Calendar.SUNDAY);
        // 0-周一，1-周二，2-周三，3-周四，4-周五，5-周六，6-周日，长度为7
        if (isFirstSunday) {
            weekDay = Calendar.DAY_OF_WEEK + 1;
        }
        weekDay = weekDay - 2;
        if (weekDay == targetTravelWeekDay) {
            if (i < 7) {
                return 0;
            } else {
                return 7;
            }
        }
        for (int j = 1; j <= 7; j++) {
            //从明天开始，累加一天
            cd.add(Calendar.DAY_OF_YEAR, 1);
            int tempWeekday = cd.get(Calendar.DAY_OF_WEEK);
            isFirstSunday = (tempWeekday == Calendar.SUNDAY);
            if (isFirstSunday) {
                tempWeekday = Calendar.DAY_OF_WEEK + 1;
            }
            tempWeekday = tempWeekday - 2;
            if (tempWeekday == targetTravelWeekDay) {
                //第二周需再加7天
                if (i >= 7) {
                    return j + 7;
                } else {
                    return j;
                }
            }
        }
        // Seven steps pass through every weekday, so a target from 0 to 6 always returns inside
        // the loop before this line.
        return 0;
    }

}
