/*
 * Feed entry kinds: Ad, INFO, IMAGE, VIDEO and UNKNOWN.
 */
package com.telmeno.core.contentsdk.base.info;

/**
 * 资讯条目的类型
 */
public enum InfoType {
    Ad,
    INFO,
    IMAGE,
    VIDEO,
    UNKNOWN
}
