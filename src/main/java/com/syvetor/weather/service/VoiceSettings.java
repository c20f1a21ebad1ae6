/*
 * JSON-mapped settings for voice broadcasts. It holds tip, activity and disabled flags, an
 * automatic mode with its index and date, and a timed mode with an hour, a minute and per-day
 * switches.
 */
package com.syvetor.weather.service;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;
import java.util.List;

/**
 * Each public field is bound by fastjson to the JSON key named in its annotation, so renaming a
 * field does not change the wire format but changing the annotation does.
 */
public class VoiceSettings {

    /**
     * 是否有提示
     */
    @JSONField(name = "hasTips")
    public boolean hasTips;

    /**
     * 是否活跃
     */
    @JSONField(name = "hasActive")
    public boolean hasActive;

    /**
     * 语音播报是否被关闭（NotificationEvents 上报的播报开关状态）
     */
    @JSONField(name = "disabled")
    public boolean disabled;

    /**
     * 是否自动
     */
    @JSONField(name = "voiceAuto")
    public boolean voiceAuto;

    /**
     * 自动播报索引
     */
    @JSONField(name = "voiceAutoIndex")
    public int voiceAutoIndex;

    /**
     * 自动播报日期
     */
    @JSONField(name = "voiceAutoDate")
    public Date voiceAutoDate;

    /**
     * 定时播放
     */
    @JSONField(name = "voiceTiming")
    public boolean voiceTiming;

    /**
     * 定时播放之前是否已打开
     */
    @JSONField(name = "voiceTimingOpenBefore")
    public boolean voiceTimingOpenBefore;

    /**
     * 定时播放小时
     */
    @JSONField(name = "voiceTimingHour")
    public int voiceTimingHour;

    /**
     * 定时播放分钟
     */
    @JSONField(name = "voiceTimingMinute")
    public int voiceTimingMinute;

    /**
     * 定时播放一周中的哪天
     */
    @JSONField(name = "voiceTimingDays")
    public List<Boolean> voiceTimingDays;

}
