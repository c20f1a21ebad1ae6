/*
 * Names the date patterns that DateFormatUtils accepts in place of raw pattern strings.
 */
package com.syvetor.basis.utils.date;

/**
 * 日期格式
 */
public enum DateStyle {

    YYYY_MM_DD("yyyy-MM-dd"),
    MM_DD_EN("MM-dd");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
