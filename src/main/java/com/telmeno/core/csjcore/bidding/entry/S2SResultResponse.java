package com.telmeno.core.csjcore.bidding.entry;

import java.util.List;

/**
 * 穿山甲服务端竞价的结果：竞得广告的 adm、价格、胜出和落败通知地址；未竞得时为状态码和描述
 */
public class S2SResultResponse {

    public String adm;

    public String price;

    public List<String> winNoticeUrl;

    public List<String> lossNoticeUrl;

    public String statusCode;

    public String desc;
}
