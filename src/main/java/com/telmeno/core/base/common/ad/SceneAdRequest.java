/*
 * Identifies an ad request by its placement and its scene. A null path is replaced with an empty
 * SceneAdPath, so the scene getters never dereference null. Equality and hash use only adPosition,
 * so requests for one placement from different scenes count as the same set member or map key.
 */
package com.telmeno.core.base.common.ad;

import java.io.Serializable;

/**
 * 一次广告请求：广告位与来源场景。两个请求广告位相同即相等。
 */
public class SceneAdRequest implements Serializable {

    private final String adPosition;
    private final SceneAdPath adPath;

    public SceneAdRequest(String adPosition) {
        this(adPosition, null);
    }

    public SceneAdRequest(String adPosition, SceneAdPath adPath) {
        this.adPosition = adPosition;
        this.adPath = adPath != null ? adPath : new SceneAdPath();
    }

    public String getAdPosition() {
        return adPosition;
    }

    /** 场景：来源入口 */
    public String getSceneId() {
        return adPath.getActivityEntrance();
    }

    /** 来源位置 */
    public String getSourceId() {
        return adPath.getActivitySource();
    }

    /** 来源名：入口与位置 */
    public String getSourceName() {
        String entrance = adPath.getActivityEntrance();
        String source = adPath.getActivitySource();
        // Joins entrance and source with an underscore, so "home" and "banner" give "home_banner".
        // If one part is null the other is returned alone, and if both are null the result is
        // null.
        if (entrance == null) {
            return source;
        }
        return source == null ? entrance : entrance + "_" + source;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SceneAdRequest)) {
            return false;
        }
        String other = ((SceneAdRequest) o).adPosition;
        return adPosition == null ? other == null : adPosition.equals(other);
    }

    @Override
    public int hashCode() {
        return adPosition == null ? 0 : adPosition.hashCode();
    }
}
