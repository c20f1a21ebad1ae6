/*
 * Common contract for content objects: report their ContentType and free their resources through
 * release.
 */
package com.telmeno.core.contentsdk.base;

/**
 * 内容对象的公共部分：类型和释放
 */
public interface ContentBase {

    ContentType getType();

    void release();
}
