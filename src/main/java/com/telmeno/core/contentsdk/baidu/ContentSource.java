/*
 * Contract for a feed source that requests data and exposes its CpuAdView.
 */
package com.telmeno.core.contentsdk.baidu;

import com.baidu.mobads.sdk.api.CpuAdView;

/**
 * 资讯流渠道
 */
public interface ContentSource {

    void requestData();

    CpuAdView getContentView();
}
