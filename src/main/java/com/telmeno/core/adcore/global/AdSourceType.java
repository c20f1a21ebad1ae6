package com.telmeno.core.adcore.global;

/**
 * 广告的展示形式，加载器按它决定统计和渲染方式
 */
public enum AdSourceType {
    /** 激励视频 */
    REWARD_VIDEO,
    /** 开屏 */
    SPLASH,
    /** 全屏视频 */
    FULL_VIDEO,
    /** 信息流 */
    FEED,
    /** 插屏 */
    INTERACTION
}
