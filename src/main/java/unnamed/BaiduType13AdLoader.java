/*
 * Loads one Baidu feed ad sized to the app screen width and keeps the first returned
 * NativeResponse. That response is wrapped as a video-capable BaiduNativeAd3 and shown later in a
 * banner container. loadAfterInit sends the request, and the FeedAdListener callbacks either store
 * the response and call onAdLoaded, or record the failure and call loadNext. doShow later renders
 * what was stored. The nativeResponse field links these steps: for bidding sources its ECPM level
 * sets this loader's price on load, and the same response receives biddingFail from
 * biddingECPMLoss or biddingSuccess on each impression.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

public class BaiduType13AdLoader extends BaseEcpmAdLoader {

    /**
     * Built once in the constructor for this loader's positionId and reused by every loadAfterInit
     * call.
     */
    private final BaiduNativeManager feedAdManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, and a later successful load
     * replaces it. While it is null, biddingECPMLoss and the impression hook in doShow send
     * nothing to the SDK.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        
        // The base decision is returned unchanged; this override does not alter it.
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733999354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return supportCalculateECPM;
    }

    public BaiduType13AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams adWorkerParams, String advPlaceBean) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, advPlaceBean);
        // Reads the inherited positionId, which is only available once the super constructor has
        // run.
        feedAdManager = new BaiduNativeManager(context, positionId, true);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // The screen width drives both dimensions. For example, a width of 1080 gives a height of
        // (int)(1080 / 1.7777777778) = 607, because the cast truncates the fraction.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        // 16:9 ad size based on the screen width
        RequestParameters requestParameters = new RequestParameters.Builder()
                .setWidth(screenWidth)
                .setHeight((int) (screenWidth / 1.7777777778f))
                .build();
        // The request is asynchronous: this method returns as soon as it is issued, and the
        // outcome arrives later through the callbacks below.
        feedAdManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first element is used and any further responses are ignored. A null or
                // empty list counts as a failed load, not a success.
                if (list != null && list.size() != 0) {
                    nativeResponse = list.get(0);
                    // The price is recorded before onAdLoaded is called, so anything reacting to
                    // the load already sees this response's ECPM level.
                    if (isBiddingSource()) {
                        double price = parsePrice(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(price);
                    }
                    // The wrapper first gets adListener directly. doShow later replaces it with a
                    // group that adds the bidding-success report.
                    nativeAdData = new BaiduNativeAd3(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    // adListener may be null, so the load notification is guarded.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }

                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1663733999353L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                } else {
                    String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // An empty result takes the same path as onNativeFail and onNoAd: the message
                    // goes to loadFailStat and loadNext is called.
                    loadFailStat(errorMsg);
                    loadNext();

                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1663733999353L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                
                // The SDK error code and message are joined into one string, which is used for
                // both the error log and the failure statistic.
                String errorMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733999353L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onNoAd(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                
                String errorMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // A no-fill result is treated exactly like a load error: it is logged, recorded,
                // and followed by loadNext.
                loadFailStat(errorMsg);
                loadNext();

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733999353L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                
                // A completed video download is only logged and changes no loader state.
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733999353L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733999353L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733999353L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733999354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();

        // The base handling runs first. The SDK is told of the loss only if an ad was actually
        // loaded, and the price text comes from getPriceText.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String priceText = getPriceText();
            AppLogger.debug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + priceText);
            nativeResponse.biddingFail(priceText);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733999354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();

        // This loader always reports video content, which matches the BaiduNativeAd3 wrapper and
        // the video preload done on load.
        boolean result = true;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733999354L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        
        // Without params or a banner container there is nowhere to render, so the show is
        // abandoned. The problem is logged, recorded through loadFailStat and followed by
        // loadNext, and renderNativeView is never reached.
        if (params == null || params.getBannerContainer() == null) {
            String adParams = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.error(AD_LOG_TAG, adParams);
            loadFailStat(adParams);
            loadNext();

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1663733999354L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            if (nativeAdData != null) {
                // The group is installed before rendering, so the impression hook is already in
                // place when the view appears.
                nativeAdData.setAdListener(new AdListenerGroup(adListener, null) {
                    @Override
                    public void onAdShowed() {
                        long currentTimeMillis = System.currentTimeMillis();
                        
                        super.onAdShowed();
                        // On each impression from a bidding source, the SDK gets biddingSuccess
                        // with the response's own ECPM level, not the getPriceText value used for
                        // losses.
                        if (isBiddingSource()) {
                            if (nativeResponse != null) {
                                AppLogger.debug(AD_LOG_TAG,
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                                nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                            }
                        }

                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1663733999354L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                });
            }

            // Rendering happens even when nativeAdData is null; in that case only the listener
            // swap above is skipped.
            renderNativeView();

            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1663733999354L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }
}
