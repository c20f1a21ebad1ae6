/*
 * Seven playback stages, declared in order from PLAY_START to PLAY_END.
 */
package com.syvetor.weather.service;

import java.io.Serializable;

/**
 * 语音播报的进度，随本地广播 {@link WeatherVoicePlayer#actionStatus} 发出
 */
public enum WeatherVoiceStatus implements Serializable {
    PLAY_START,
    PLAY_HI,
    PLAY_NOW,
    PLAY_TODAY,
    PLAY_WIND,
    PLAY_AQI,
    PLAY_END
}
