/*
 * Extends the ad callbacks with a show-failure overload carrying an ErrorInfo.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.core.bean.ErrorInfo;

/**
 * 展示失败时带上错误信息的回调
 */
public interface IAdListener2 extends IAdListener {

    void onAdShowFailed(ErrorInfo errorInfo);
}
