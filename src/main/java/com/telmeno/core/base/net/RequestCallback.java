package com.telmeno.core.base.net;

/**
 * 配置类请求的结果回调
 */
public interface RequestCallback<T> extends RequestListener<T> {
}
