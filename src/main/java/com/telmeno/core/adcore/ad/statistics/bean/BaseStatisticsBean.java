package com.telmeno.core.adcore.ad.statistics.bean;

import java.io.Serializable;

/**
 * 按字段原样上报的统计数据
 */
public class BaseStatisticsBean implements Serializable {
}
