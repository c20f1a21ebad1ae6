/*
 * Runtime-retained field annotation naming the Sensors analytics property that a tracking data
 * field maps to.
 */
package com.syvetor.basis.statistics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 统计数据字段对应的神策属性名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AutoSensorsField {

    String value();
}
