/*
 * Loads and shows a reward video ad from the mobads SDK as an eCPM-aware source, along the same
 * path as the full-screen loader. The listener set in loadAfterInit forwards SDK events to
 * adListener, and failures go to loadFailStat and then loadNext. The bidding price, win and loss
 * are all reported through the rewardVideoAd field. It still reports itself as FULL_VIDEO, and its
 * reward verification callback does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class BaiduType9AdLoader extends BaseEcpmAdLoader  {
    /**
     * Null until loadAfterInit runs; the listener, biddingECPMLoss and doShow all read it.
     */
    private RewardVideoAd rewardVideoAd;
    public BaiduType9AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener baseListener, AdWorkerParams adWorkerParams, String posId) {
        super(context, adSource, positionConfigItem, baseListener, adWorkerParams, posId);
    }

    @Override
    protected void loadAfterInit() {
        // Each load replaces the previous rewardVideoAd. A callback fired before the constructor
        // returns would still see the old value or null.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // Reports biddingSuccess at the ad's own eCPM level, after adListener has heard
                // about the show.
                if (rewardVideoAd != null) {
                    AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClick() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose(float v) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            // The failure is counted against this source before loadNext moves on; adListener is
            // not told.
            @Override
            public void onAdFailed(String s) {
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
            }

            // This is the ready point. For a bidding source the parsed eCPM price is stored before
            // adListener.onAdLoaded, so listeners see it.
            @Override
            public void onVideoDownloadSuccess() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isBiddingSource()) {
                    double price = parsePrice(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // Treated as a failed load with a fixed message, along the same path as onAdFailed.
            @Override
            public void onVideoDownloadFailed() {
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
            }

            @Override
            public void playCompletion() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            // Logging only; readiness comes from onVideoDownloadSuccess.
            @Override
            public void onAdLoaded() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSkip(float v) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }


            // The verification result b is ignored, so no reward event reaches adListener.
            @Override
            public void onRewardVerify(boolean b) {

            }
        }, false);
        // The confirm policy is set before load() so that it applies to this request.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.load();
    }

    /**
     * After the base handling, biddingFail receives this loader's price text. adLoader is only
     * passed to super, and nothing is sent without an ad object.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (rewardVideoAd != null) {
            String ecpm = getPriceText();
            rewardVideoAd.biddingFail(ecpm);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    /**
     * activity is unused; rewardVideoAd must already exist from loadAfterInit.
     */
    @Override
    protected void doShow(Activity activity) {
        rewardVideoAd.show();
    }
}
