package com.syvetor.weather.service;

/**
 * 任务
 */
class ServiceTask {

    static final int STATE_NONE = -1;
    static final int STATE_IDLE = 0;

    /**
     * 任务名
     */
    public String name;
    /**
     * 当前进度
     */
    public int index;

    /**
     * 当前任务的总进度
     */
    public int count;

    /**
     * 当前任务的状态
     */
    public int state;

    public int retries;

    ServiceTask(String name, int count, int index) {
        this.name = name;
        this.count = count;
        this.index = index;
        this.state = STATE_NONE;
    }
}
