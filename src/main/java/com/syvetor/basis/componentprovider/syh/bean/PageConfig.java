/*
 * Carries the AdConfig for the home Fragment; applyDefaults fills in a missing one and returns
 * this for chaining.
 */
package com.syvetor.basis.componentprovider.syh.bean;

import unnamed.AdConfig;

/**
 * 首页配置：打开首页 Fragment 时使用的广告配置
 */
public class PageConfig {

    public AdConfig adConfig;

    /**
     * 没有服务端配置时使用默认配置
     */
    public PageConfig applyDefaults() {
        // An existing adConfig is left untouched; only null is replaced.
        if (adConfig == null) {
            adConfig = new AdConfig();
        }
        return this;
    }
}
