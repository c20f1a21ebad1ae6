/*
 * Wraps a Baidu express interstitial ad as a loader in the shared eCPM bidding chain.
 * loadAfterInit builds a listener, creates the ad for positionId and starts the load. The listener
 * turns SDK callbacks into adListener events, or into a failure record followed by loadNext. The
 * expressAd field is shared by the load path, the bidding-loss report and doShow, so those two
 * methods act only after loadAfterInit has created it. Readiness is signalled by
 * onVideoDownloadSuccess, which sets the bid price for bidding sources before it reports the load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * Interstitial loader whose behaviour comes from BaseEcpmAdLoader: it supplies the load, the
 * display and the loss report for one Baidu express interstitial instance.
 */
public class BaiduType3AdLoader extends BaseEcpmAdLoader {


    /**
     * Returns the base class answer unchanged; the timing code around the call never alters the
     * result.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long
                start = System.currentTimeMillis();
        
        boolean superRlt = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - start;
        // The print branch runs only when the measured duration exceeds the constant, and nothing
        // returned or stored depends on it.
        if(elapsed > 1663733999347L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return superRlt;
    }

    public BaiduType3AdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(ctx, adSource, configItem, adListener, adWorkerParams, positionId);
    }
    /**
     * Null until loadAfterInit runs; each load replaces it, so biddingECPMLoss and doShow always
     * act on the most recent instance.
     */
    private ExpressInterstitialAd expressAd;
    @Override
    protected void loadAfterInit() {
        long
                start = System.currentTimeMillis();
        ExpressInterstitialListener listener = new ExpressInterstitialListener(){
        @Override
        public void onAdCacheSuccess() {
            long
                    start = System.currentTimeMillis();
            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1663733999347L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onAdCacheFailed() {
            long
                    start = System.currentTimeMillis();
            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1663733999347L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onADLoaded() {
            long
                    start = System.currentTimeMillis();
            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1663733999347L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onAdClick() {
            long
                    start = System.currentTimeMillis();
            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // adListener may be null, in which case the click is only logged.
            if (null != adListener) {
                adListener.onAdClicked();
            }
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1663733999347L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onAdClose() {
            long
                    start = System.currentTimeMillis();
            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (null != adListener) {
                adListener.onAdClosed();
            }
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1663733999347L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onAdFailed(int errorCode, String message ) {
            long
                    start = System.currentTimeMillis();
            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Records the failure for this source before loadNext hands control to the next
            // source, so the chain moves on instead of waiting on this ad.
            loadFailStat(errorCode, message);
            loadNext();
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1663733999347L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onNoAd(int errorCode, String message) {
            long
                    start = System.currentTimeMillis();
            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadFailStat(errorCode, message);
            loadNext();
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1663733999347L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onADExposed() {
            long
                    start = System.currentTimeMillis();
            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Exposure is what the shared listener treats as the ad being shown.
            if (null != adListener) {
                adListener.onAdShowed();
            }
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1663733999347L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onADExposureFailed() {
            long
                    start = System.currentTimeMillis();
            // Reports a show failure with code -100, the same code doShow uses when the ad is not
            // ready.
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1663733999347L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Deprecated
        @Override
        public void onVideoDownloadSuccess() {
            long
                    start = System.currentTimeMillis();
            // Runs before onAdLoaded, so a bidding source has its price set from the SDK's eCPM
            // level, via parsePrice, by the time the listener reacts to the load.
            if(isBiddingSource()){
                // 竞价广告源：根据百度返回的 eCPM 等级设置当前价格
                double bidPrice = parsePrice(expressAd.getECPMLevel());
                setCurADSourceEcpmPrice(bidPrice);
            }
            // The log and onAdLoaded are both skipped when no listener is attached; the bid price
            // above is still set.
            if (null != adListener) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                adListener.onAdLoaded();
            }
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1663733999347L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Deprecated
        @Override
        public void onVideoDownloadFailed() {
            long
                    start = System.currentTimeMillis();
            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1663733999347L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onLpClosed() {
            long
                    start = System.currentTimeMillis();
            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if(elapsed > 1663733999347L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }


    };
        // Uses the base class application context, and sets the listener before load() so
        // callbacks from this request reach it.
        expressAd = new ExpressInterstitialAd(application,positionId);
        expressAd.setLoadListener(listener);
        expressAd.load();
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1663733999347L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long
                start = System.currentTimeMillis();
        super.biddingECPMLoss(winner);
        if(expressAd != null){
            String priceLevel = getPriceText();
            expressAd.biddingFail(priceLevel);
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1663733999347L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected void doShow(Activity activity) {
        long
                start = System.currentTimeMillis();
        if (expressAd != null  && expressAd.isReady()) {
            expressAd.show(activity);
        }else{
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1663733999347L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
