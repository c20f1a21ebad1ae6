/*
 * Record for one voice clip loaded into SoundPool: its path, duration, sound id, playback stream
 * id and a state flag.
 */
package com.syvetor.weather.service;

/**
 * 载入 SoundPool 的一段语音
 */
class ServiceTask {

    static final int STATE_NONE = -1;
    static final int STATE_IDLE = 0;

    /**
     * 音频文件路径
     */
    public String name;
    /**
     * 音频时长（单位：ms）
     */
    public int durationMs;

    /**
     * SoundPool 载入后给的声音 id
     */
    public int soundId;

    /**
     * 当前任务的状态
     */
    public int state;

    public int streamId;

    ServiceTask(String path, int soundId, int durationMs) {
        this.name = path;
        this.soundId = soundId;
        this.durationMs = durationMs;
        // New tasks start in STATE_NONE (-1), which is kept apart from STATE_IDLE (0).
        this.state = STATE_NONE;
    }
}
