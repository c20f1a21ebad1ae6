/*
 * Serializable holder for the list of ad position ids to preload.
 */
package com.telmeno.core.adcore.ad.data;

import java.io.Serializable;
import java.util.List;

/**
 * 预加载配置：需要预加载的广告位
 */
public class PreLoadBean implements Serializable {

    public List<String> positions;
}
