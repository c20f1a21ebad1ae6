/*
 * Base for bidding loaders that keeps an S2S bid result and reacts to the auction outcome.
 * setS2sBidResult stores the token, price and notice URLs and passes them on to onBidSuccess. On a
 * win the clearing price is worked out in cents before sendWinNotice runs; on a loss the winner is
 * kept before sendLossNotice runs. Both notice hooks are empty here, and isBiddingModeS2s returns
 * false unless a subclass overrides it.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 竞价加载器的公共部分：S2S 竞价的结果（token、价格、胜出和落败通知地址），
 * 竞价结束后按胜负发送通知
 */
public abstract class BiddingAdLoader extends AdLoader {

    /** S2S 竞价拿到的广告 token */
    protected String mToken;

    /** S2S 竞价价格（元/千次） */
    protected Double mEcpm;

    protected String mWinNoticeUrl;

    protected String mLossNoticeUrl;

    /** 胜出通知里的成交价（分） */
    protected int mWinNoticePrice;

    /** 平台竞价时的出价（分） */
    protected int biddingEcpm;

    protected AdLoader mWinnerLoader;

    protected int mWinnerPrice;

    protected BiddingAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, positionConfigItem, listener, params, sessionId);
    }

    /** 是否服务端（S2S）竞价 */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    /**
     * S2S 竞价成功：记下结果，然后加载竞得的广告
     */
    protected void setS2sBidResult(String token, Double price, String winNoticeUrl, String lossNoticeUrl) {
        mToken = token;
        mEcpm = price;
        mWinNoticeUrl = winNoticeUrl;
        mLossNoticeUrl = lossNoticeUrl;
        // A null price is passed on as 0, while mEcpm keeps the null.
        onBidSuccess(token, price == null ? 0 : price, winNoticeUrl, lossNoticeUrl);
    }

    @Override
    protected void setCurADSourceEcpmPrice(double price) {
        super.setCurADSourceEcpmPrice(price);
        // biddingEcpm is read again from getEcpmByProperty every time the price is set.
        biddingEcpm = getEcpmByProperty();
    }

    @Override
    protected void biddingECPMWin(AdLoader secondLoader) {
        super.biddingECPMWin(secondLoader);
        // With no second-place loader the loader's own property price is used; otherwise the
        // second price is turned into cents, e.g. a getEcpm of 12.34 gives Math.round(1233.99…) =
        // 1234.
        mWinNoticePrice = secondLoader == null ? getEcpmByProperty() : (int) Math.round(secondLoader.getEcpm() * 100);
        sendWinNotice();
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        super.biddingECPMLoss(winner);
        mWinnerLoader = winner;
        mWinnerPrice = winnerPrice;
        // The loss notice is skipped when no winner is known, though mWinnerLoader is still
        // overwritten with null.
        if (winner != null) {
            sendLossNotice();
        }
    }

    /** 发送竞价胜出通知 */
    protected void sendWinNotice() {
    }

    /** 发送竞价落败通知 */
    protected void sendLossNotice() {
    }
}
