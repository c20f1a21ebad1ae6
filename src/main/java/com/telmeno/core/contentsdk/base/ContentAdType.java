package com.telmeno.core.contentsdk.base;

/**
 * 内容场景里的广告类型（由场景模块定义取值）
 */
public enum ContentAdType {
}
