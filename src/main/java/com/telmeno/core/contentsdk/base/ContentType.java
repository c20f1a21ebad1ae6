/*
 * Kinds of content: UNKNOWN and the single info feed type INFO_BAIDU.
 */
package com.telmeno.core.contentsdk.base;

/**
 * 内容的类型
 */
public enum ContentType {
    UNKNOWN,
    INFO_BAIDU
}
