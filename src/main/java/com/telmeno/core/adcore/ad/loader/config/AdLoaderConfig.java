/*
 * Serializable loader strategy settings; the nested status field marks the strategy as enabled
 * when it is 1.
 */
package com.telmeno.core.adcore.ad.loader.config;

import java.io.Serializable;

/**
 * 加载器的策略配置
 */
public class AdLoaderConfig implements Serializable {

    public StrategyConfig strategyConfig;

    public static class StrategyConfig implements Serializable {
        /** 1 为启用 */
        public int status;
    }
}
