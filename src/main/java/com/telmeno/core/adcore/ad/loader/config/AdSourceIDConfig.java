/*
 * Serializable pair of platform name and app id; toString joins them as platform:appId and prints
 * null for an unset field.
 */
package com.telmeno.core.adcore.ad.loader.config;

import java.io.Serializable;

/**
 * 服务端下发的广告平台配置：平台名和平台分配给应用的 ID
 */
public class AdSourceIDConfig implements Serializable {

    public String platform;

    public String appId;

    @Override
    public String toString() {
        return platform + ":" + appId;
    }
}
