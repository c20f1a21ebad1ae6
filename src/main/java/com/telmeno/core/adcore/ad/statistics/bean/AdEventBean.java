/*
 * Read-only holder of the statistics for one event request: module, position, strategy, crowd,
 * timing and result fields. Only getters are declared and no code here assigns a field, so each
 * one reads as null, 0 or 0L unless it is filled by some other means.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 一次广告事件（展示、点击）请求的统计数据
 */
public class AdEventBean {

    private String adModule;
    private String adModuleName;
    private String adPosDbId;
    private String adPosId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String crowdId;
    /**
     * duration is a field of its own; nothing here works it out from startTime and finishTime, so
     * the three can disagree.
     */
    private long duration;
    private long finishTime;
    private String positionId;
    /**
     * resultCode is a primitive int, so a code that was never set reads as 0 and looks the same as
     * a real 0.
     */
    private int resultCode;
    private String resultMessage;
    private long startTime;
    private String stgId;
    private String stgName;
    private String stgType;
    private String vAdPosId;
    private String vAdPosName;

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public long getDuration() {
        return duration;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getStgType() {
        return stgType;
    }

    /**
     * Named getVAdPosId with a capital V, while StatisticsAdBean uses getvAdPosId, so code that
     * matches the two classes by getter name must allow for the difference.
     */
    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getVAdPosName() {
        return vAdPosName;
    }
}
