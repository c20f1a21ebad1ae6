package com.telmeno.core.adcore.ad.loader.config;

import java.io.Serializable;
import java.util.Map;

/**
 * 广告核心的全局配置：共享广告池、穿山甲预请求、竞价模式等开关，以及原样随统计上报的配置参数
 */
public class GlobalConfigBean implements Serializable {

    /** 全部配置参数 */
    public Map<String, Object> configs;

    /** 是否启用共享广告池 */
    public boolean sharePoolEnabled;

    /** 进入共享广告池的 ecpm 门槛，没有时不放入 */
    public Double sharePoolEcpmThreshold;

    /** 是否开启分成统计 */
    public boolean shareOpen;

    /** 分成比例 */
    public Double shareRatio;

    /** 是否启用穿山甲预请求 */
    public boolean csjPrimeRitEnabled;

    /** 竞价模式：1 为服务端（S2S）竞价 */
    public int biddingMode;
}
