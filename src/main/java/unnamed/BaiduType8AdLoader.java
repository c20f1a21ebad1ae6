/*
 * Loads and shows one full-screen video ad from the mobads SDK as an eCPM-aware ad source.
 * loadAfterInit builds a FullScreenVideoAd whose listener turns SDK events into calls on the
 * shared adListener. A failed load or video download is recorded with loadFailStat and then handed
 * on with loadNext. When the source bids, the price read after the video downloads becomes the
 * current source price. A show reports biddingSuccess at the ad's own level, and losing a
 * comparison reports biddingFail with this loader's price text. doShow needs the ad object, so
 * loadAfterInit must have run before it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class BaiduType8AdLoader extends BaseEcpmAdLoader {
    /**
     * Set in loadAfterInit and read by the listener callbacks, biddingECPMLoss and doShow; it
     * stays null until the first load.
     */
    private FullScreenVideoAd fullScreenVideoAd;


    
    /**
     * Returns the base class answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long curTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long consumeTime = System.currentTimeMillis() - curTime;
        if (consumeTime > 1663733999350L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }
    

    public BaiduType8AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, position, adListener, adWorkerParams, requestId);
    }

    /**
     * Each call builds a new FullScreenVideoAd for positionId and replaces any earlier one, then
     * starts loading. Results come back only through the listener below.
     */
    @Override
    protected void loadAfterInit() {
        long curTime = System.currentTimeMillis();
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            // Tells adListener about the show first. Then, if the ad object exists, it logs the
            // source type, position and eCPM level and passes that same level to biddingSuccess.
            @Override
            public void onAdShow() {
                long curTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onAdShowed();
                }
                // The field is assigned only after the SDK constructor returns, so a callback
                // fired from inside that constructor would see null. In that case this check skips
                // the bidding report.
                if (fullScreenVideoAd != null) {
                    AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + fullScreenVideoAd.getECPMLevel());
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
                long consumeTime = System.currentTimeMillis() - curTime;
                if (consumeTime > 1663733999350L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long curTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onAdClicked();
                }
                long consumeTime = System.currentTimeMillis() - curTime;
                if (consumeTime > 1663733999350L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // playScale is ignored; every close maps to onAdClosed.
            @Override
            public void onAdClose(float playScale) {
                long curTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onAdClosed();
                }
                long consumeTime = System.currentTimeMillis() - curTime;
                if (consumeTime > 1663733999350L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Load failure: the SDK message is logged and counted with loadFailStat before
            // loadNext tries the next source. adListener hears nothing here.
            @Override
            public void onAdFailed(String s) {
                long curTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
                long consumeTime = System.currentTimeMillis() - curTime;
                if (consumeTime > 1663733999350L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This is the point at which the ad counts as ready, not onAdLoaded. For a bidding
            // source, the SDK's eCPM level string is parsed into a price and stored with
            // setCurADSourceEcpmPrice before adListener.onAdLoaded runs, so whoever reacts to the
            // load already sees the price.
            @Override
            public void onVideoDownloadSuccess() {
                long curTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isBiddingSource()) {
                    double ecpm = parsePrice(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
                long consumeTime = System.currentTimeMillis() - curTime;
                if (consumeTime > 1663733999350L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A failed video download counts as a failed load. It takes the same
            // loadFailStat-then-loadNext path as onAdFailed, with a fixed message in place of the
            // SDK's.
            @Override
            public void onVideoDownloadFailed() {
                long curTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long consumeTime = System.currentTimeMillis() - curTime;
                if (consumeTime > 1663733999350L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The end of playback maps to onVideoFinish.
            @Override
            public void playCompletion() {
                long curTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onVideoFinish();
                }
                long consumeTime = System.currentTimeMillis() - curTime;
                if (consumeTime > 1663733999350L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs, because readiness is reported from onVideoDownloadSuccess once the video
            // itself is available.
            @Override
            public void onAdLoaded() {
                long curTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long consumeTime = System.currentTimeMillis() - curTime;
                if (consumeTime > 1663733999350L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A skip maps to onSkippedVideo whatever playScale is.
            @Override
            public void onAdSkip(float playScale) {
                long curTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onSkippedVideo();
                }
                long consumeTime = System.currentTimeMillis() - curTime;
                if (consumeTime > 1663733999350L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        }, false);
        // Starts the request; the outcome is reported only through the listener callbacks above.
        fullScreenVideoAd.load();
        long consumeTime = System.currentTimeMillis() - curTime;
        if (consumeTime > 1663733999350L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs when winLoader beats this loader. After the base class handling, the SDK is told of the
     * loss through biddingFail with this loader's getPriceText. winLoader itself is only passed to
     * super. Nothing is sent if no ad object was created.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        long curTime = System.currentTimeMillis();
        super.biddingECPMLoss(winLoader);
        if (fullScreenVideoAd != null) {
            String winRtbInfo = getPriceText();
            fullScreenVideoAd.biddingFail(winRtbInfo);
        }
        long consumeTime = System.currentTimeMillis() - curTime;
        if (consumeTime > 1663733999350L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    

    /**
     * Always FULL_VIDEO.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long curTime = System.currentTimeMillis();
        AdSourceType result = AdSourceType.FULL_VIDEO;
        long consumeTime = System.currentTimeMillis() - curTime;
        if (consumeTime > 1663733999350L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * activity is not used. fullScreenVideoAd must already have been set by loadAfterInit, or
     * show() is called on null.
     */
    @Override
    protected void doShow(Activity activity) {
        long curTime = System.currentTimeMillis();
        fullScreenVideoAd.show();
        long consumeTime = System.currentTimeMillis() - curTime;
        if (consumeTime > 1663733999350L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
