package com.telmeno.core.csjcore.bidding.entry;

import java.util.List;

/**
 * 穿山甲服务端竞价的请求：SDK 生成的竞价 token 和要竞价的广告位
 */
public class S2SRequest {

    public String sdkToken;

    public List<String> adsLots;
}
