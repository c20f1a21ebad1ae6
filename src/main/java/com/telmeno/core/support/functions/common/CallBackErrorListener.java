/*
 * Failure callback; the error arrives as a CommonResp carrying a code and a message.
 */
package com.telmeno.core.support.functions.common;

/**
 * 请求失败的回调
 */
public interface CallBackErrorListener {
    void onError(CommonResp error);
}
