/*
 * Read-only set of log switches. There are only getters, so every flag reads false unless it is
 * filled from outside this class.
 */
package com.syvetor.basis.componentprovider.syh.bean;

/**
 * 广告 SDK 各类日志的开关
 */
public class LogConfigBean {

    /**
     * Each field below backs the is...Enabled getter of the same name; none has a setter here, and
     * each keeps Java's default of false until filled.
     */
    private boolean userTagEnabled;

    private boolean adStatUploadEnabled;

    private boolean adStatistLogEnabled;

    private boolean recordAdShowCountEnabled;

    private boolean adLoadEnabled;

    private boolean highEcpmEnabled;

    private boolean netRequestEnabled;

    private boolean innerSensorsDataEnabled;

    private boolean windControlEnabled;

    private boolean behaviorEnabled;

    private boolean adSourceEnabled;

    private boolean pushEnabled;

    private boolean adLoaderInterceptEnabled;

    public boolean isUserTagEnabled() {
        return userTagEnabled;
    }

    public boolean isAdStatUploadEnabled() {
        return adStatUploadEnabled;
    }

    public boolean isAdStatistLogEnabled() {
        return adStatistLogEnabled;
    }

    public boolean isRecordAdShowCountEnabled() {
        return recordAdShowCountEnabled;
    }

    public boolean isAdLoadEnabled() {
        return adLoadEnabled;
    }

    public boolean isHighEcpmEnabled() {
        return highEcpmEnabled;
    }

    public boolean isNetRequestEnabled() {
        return netRequestEnabled;
    }

    public boolean isInnerSensorsDataEnabled() {
        return innerSensorsDataEnabled;
    }

    public boolean isWindControlEnabled() {
        return windControlEnabled;
    }

    public boolean isBehaviorEnabled() {
        return behaviorEnabled;
    }

    public boolean isAdSourceEnabled() {
        return adSourceEnabled;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public boolean isAdLoaderInterceptEnabled() {
        return adLoaderInterceptEnabled;
    }
}
