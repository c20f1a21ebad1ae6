/*
 * Mutable holder for layout dimensions. Every field starts at DEFAULT_SIZE, so a caller only sets
 * the values it needs and the rest keep the shared default.
 */
package com.syvetor.weather.model;

/**
 * 默认的尺寸类，各项均取默认值
 */
public class DefaultDimens {

    /**
     * Starting value for every dimension field below, so changing it changes the default of each
     * field in new instances at once.
     */
    public static final float DEFAULT_SIZE = 500;

    // 页面宽高
    public float pageWidth = DEFAULT_SIZE;
    public float pageHeight = DEFAULT_SIZE;
    // icon大小
    public float iconSize = DEFAULT_SIZE;
    // 字大小
    public float textSize = DEFAULT_SIZE;
    // 距离上边
    public float marginTop = DEFAULT_SIZE;
    // 距离下边
    public float marginBottom = DEFAULT_SIZE;
    // 距离左边
    public float marginStart = DEFAULT_SIZE;
    // 距离右边
    public float marginEnd = DEFAULT_SIZE;
    // 内部上边距
    public float paddingTop = DEFAULT_SIZE;
    // 内部下边距
    public float paddingBottom = DEFAULT_SIZE;
    // 内部左边距
    public float paddingStart = DEFAULT_SIZE;
    // 内部右边
    public float paddingEnd = DEFAULT_SIZE;

}
