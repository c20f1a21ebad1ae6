/*
 * Text size choices for feed content: SMALL, NORMAL and LARGE.
 */
package com.telmeno.core.contentsdk.base.info;

/**
 * 资讯文本字号
 */
public enum InfoTextSize {
    SMALL,
    NORMAL,
    LARGE
}
