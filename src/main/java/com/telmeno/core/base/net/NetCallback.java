package com.telmeno.core.base.net;

/**
 * 接口请求结果回调
 */
public interface NetCallback<T> extends RequestListener<T> {
}
