package com.syvetor.basis.statistics;

/**
 * 统计数据的基类，字段用 AutoSensorsField 标注属性名
 */
public abstract class BaseTrackData {
}
