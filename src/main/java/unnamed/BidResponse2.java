/*
 * Target type that fastjson fills from a bid reply: a request id plus a nested origin response.
 * That response keeps most fields as raw strings, including the numeric-looking prices in each
 * bid.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse2 {
    @JSONField(name = "requestId")
    public String requestId;
    @JSONField(name = "ksOriginResponse")
    public KsOriginResponse ksOriginResponse;

    public static class KsOriginResponse {
        @JSONField(name = "llsid")
        public String llsid;
        @JSONField(name = "errorMsg")
        public String errorMsg;
        @JSONField(name = "result")
        public String result;
        @JSONField(name = "impAdInfo")
        public String impAdInfo;
        @JSONField(name = "egid")
        public String egid;
        @JSONField(name = "cookie")
        public String cookie;
        /**
         * This list is null, not empty, when the reply has no adBids key, so callers must check
         * for null before iterating.
         */
        @JSONField(name = "adBids")
        public List<AdBid> adBids;
        @JSONField(name = "extra")
        public String extra;

        /**
         * One bid entry. ecpm and bidEcpm are strings, so callers must parse them before
         * comparing, and must handle a null or non-numeric value when they do.
         */
        public static class AdBid {

            @JSONField(name = "creativeId")
            public String creativeId;
            @JSONField(name = "ecpm")
            public String ecpm;
            @JSONField(name = "bidEcpm")
            public String bidEcpm;

            @JSONField(name = "winNoticeUrl")
            public String winNoticeUrl;

        }

    }
}
