/*
 * Pair of entrance and source strings that describes where an ad request came from. It has no
 * setters, and the no-argument constructor leaves both null. It implements Serializable because
 * SceneAdRequest, which is Serializable, holds it as a field.
 */
package com.telmeno.core.base.common.ad;

import java.io.Serializable;

/**
 * 广告的来源场景：入口与位置
 */
public class SceneAdPath implements Serializable {

    private String activityEntrance;
    private String activitySource;

    public SceneAdPath() {
    }

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }

    public String getActivityEntrance() {
        return activityEntrance;
    }

    public String getActivitySource() {
        return activitySource;
    }
}
