package com.telmeno.core.contentsdk.base.module;

/**
 * 内容 SDK 的基础模块，提供应用 Context 和版本信息
 */
public interface ModuleInfo extends ContentModule {
}
