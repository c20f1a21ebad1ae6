/*
 * Loads a Baidu native feed ad and exposes it as nativeAdData for rendering inside the shared eCPM
 * bidding chain. The constructor creates a BaiduNativeManager for positionId, which loadAfterInit
 * reuses to request feed ads. On a non-empty result the first response is kept, priced for bidding
 * sources and wrapped in BaiduNativeAd before onAdLoaded fires. Any failure goes to loadFailStat
 * and then loadNext. doShow wraps the listener so that the win is reported to Baidu at display
 * time, and biddingECPMLoss reports a loss against the kept response.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

/**
 * Native feed loader; rendering is left to renderNativeView and the BaiduNativeAd wrapper.
 */
public class BaiduType5AdLoader extends BaseEcpmAdLoader {

    /**
     * Created once in the constructor from positionId and reused for every loadAfterInit call.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * First response of the latest successful load; null until then, which makes the bidding
     * reports no-ops.
     */
    private NativeResponse baiduNativeResponse;

    /**
     * Delegates to the base class; the timing code does not change the result.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long m = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        m = System.currentTimeMillis() - m;
        if(m > 1663733999352L)
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * positionId is read only after the super call has set it, so the manager is built for the
     * configured position.
     */
    public BaiduType5AdLoader(final Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, final IAdListener adListener, AdWorkerParams loadParam, String abTag) {
        super(context, adSource, positionConfigItem, adListener, loadParam, abTag);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long m = System.currentTimeMillis();
        // No size or extra parameters are set; the request uses builder defaults.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long m = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    m = System.currentTimeMillis() - m;
                    if(m > 1663733999351L)
                        System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                baiduNativeResponse = list.get(0);
                // The price is set before the wrapper is built and before onAdLoaded, so a bidding
                // source has its price by the time the listener reacts.
                if(isBiddingSource()) {
                    double ecpm = parsePrice(baiduNativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // nativeAdData is assigned before onAdLoaded, so a listener that renders at once
                // finds it set.
                nativeAdData = new BaiduNativeAd(context, baiduNativeResponse, adListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                m = System.currentTimeMillis() - m;
                if(m > 1663733999351L)
                    System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeFail(int s, String s1) {
                long m = System.currentTimeMillis();
                String error = s + StringDecoder.decode(new byte[]{}, new byte[]{}) + s1;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                m = System.currentTimeMillis() - m;
                if(m > 1663733999351L)
                    System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAd(int i, String s) {
                long m = System.currentTimeMillis();
                String error = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                m = System.currentTimeMillis() - m;
                if(m > 1663733999351L)
                    System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                long m = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                m = System.currentTimeMillis() - m;
                if(m > 1663733999351L)
                    System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                long m = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                m = System.currentTimeMillis() - m;
                if(m > 1663733999351L)
                    System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                long m = System.currentTimeMillis();
                m = System.currentTimeMillis() - m;
                if(m > 1663733999351L)
                    System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        m = System.currentTimeMillis() - m;
        if(m > 1663733999352L)
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long m = System.currentTimeMillis();
        super.biddingECPMLoss(winner);
        if(baiduNativeResponse != null) {
            String abtag = getPriceText();
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + abtag);
            baiduNativeResponse.biddingFail(abtag);
        }
        m = System.currentTimeMillis() - m;
        if(m > 1663733999352L)
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        long m = System.currentTimeMillis();
        if(nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerGroup(adListener, null) {
                @Override
                public void onAdShowed() {
                    long m = System.currentTimeMillis();
                    // Notifies the wrapped listeners first; the win is then reported only for
                    // bidding sources with a kept response, using that response's own eCPM level.
                    super.onAdShowed();
                    if (isBiddingSource() && baiduNativeResponse != null) {
                        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + baiduNativeResponse.getECPMLevel());
                        baiduNativeResponse.biddingSuccess(baiduNativeResponse.getECPMLevel());
                    }
                    m = System.currentTimeMillis() - m;
                    if(m > 1663733999352L)
                        System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        renderNativeView();
        m = System.currentTimeMillis() - m;
        if(m > 1663733999352L)
            System.out.println(m + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
