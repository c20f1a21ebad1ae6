/*
 * Serializable record of a failed cache read, holding the key, the raw content and a location tag.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 读取本地缓存的配置失败：缓存的键、内容和出错的位置
 */
public class CacheErrorBean extends BaseStatisticsBean {

    public String key;

    public String content;

    public String tag;
}
