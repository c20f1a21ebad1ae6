/*
 * Loads one Baidu feed ad whose width follows the banner container and keeps the first returned
 * NativeResponse. The wrapper depends on the response's style type: style 37 gets BaiduNativeAd3
 * plus a video preload, and any other style gets BaiduNativeAd2. loadAfterInit sends the request,
 * and the FeedAdListener callbacks either store the response and call onAdLoaded, or record the
 * failure and call loadNext. doShow installs an impression hook and calls renderNativeView without
 * checking the container. The nativeResponse field links these steps: it supplies the bidding
 * price on load and later receives biddingFail or biddingSuccess.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

public class BaiduType14AdLoader extends BaseEcpmAdLoader {

    /**
     * Created in the constructor and never reassigned in this class, so every load reuses the same
     * manager.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Stays null until a non-empty load result arrives; a failed or empty load leaves the previous
     * value in place. While it is null, the loss report and the impression hook send nothing to
     * the SDK.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long stk = System.currentTimeMillis();
        // The base decision is returned unchanged.
        boolean result = super.isSupportCalculateECPM();
        long ttk = System.currentTimeMillis();
        long rck = ttk - stk;
        if(rck > 1663733999356l) {
            System.out.println(rck + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public BaiduType14AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String extra) {
        super(context, source, positionConfigItem, listener, params, extra);
        // Reads the inherited positionId after the super constructor has run.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {

        long stk = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The width stays 0 when there are no params, no container, or a container not yet laid
        // out, since getWidth returns 0 before layout.
        int bannerWidth = 0;
        ViewGroup bannerContainer;
        if (params != null && (bannerContainer = params.getBannerContainer()) != null) {
            bannerWidth = bannerContainer.getWidth();
        }
        // Only a positive width is applied. For example, a 720-pixel container requests width 720,
        // while an unmeasured container leaves the builder's width unset. Height is never set
        // here.
        if (bannerWidth > 0) {
            builder.setWidth(bannerWidth);
        }
        // The request is asynchronous; its outcome arrives through the callbacks below after this
        // method has returned.
        nativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {

                long stk = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is a failed load. The early return leaves nativeResponse
                // and nativeAdData as they were.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();

                    long ttk = System.currentTimeMillis();
                    long rck = ttk - stk;
                    if(rck > 1663733999355l) {
                        System.out.println(rck + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first response is used and any others are ignored.
                nativeResponse = list.get(0);
                // The price is stored before onAdLoaded, so listeners reacting to the load already
                // see it.
                if (isBiddingSource()) {
                    setCurADSourceEcpmPrice(parsePrice(nativeResponse.getECPMLevel()));
                }

                // style type 37 carries video material, which is preloaded
                if (nativeResponse.getStyleType() == 37) {
                    // In this branch the cast assumes the SDK returned its XAdNativeResponse
                    // implementation. The download result only reaches the logging callbacks.
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd3(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Every other style value is wrapped without a context, and no video material
                    // is preloaded.
                    nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);
                }
                // adListener may be null, so the load notification is guarded.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long ttk = System.currentTimeMillis();
                long rck = ttk - stk;
                if(rck > 1663733999355l) {
                    System.out.println(rck + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String msg) {

                long stk = System.currentTimeMillis();
                // The error code is prefixed to the SDK message, and the combined text feeds both
                // the log and loadFailStat.
                msg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();

                long ttk = System.currentTimeMillis();
                long rck = ttk - stk;
                if(rck > 1663733999355l) {
                    System.out.println(rck + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String msg) {

                long stk = System.currentTimeMillis();
                msg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // No fill is handled like onNativeFail: it is logged, recorded, and followed by
                // loadNext.
                loadFailStat(msg);
                loadNext();

                long ttk = System.currentTimeMillis();
                long rck = ttk - stk;
                if(rck > 1663733999355l) {
                    System.out.println(rck + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {

                long stk = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long ttk = System.currentTimeMillis();
                long rck = ttk - stk;
                if(rck > 1663733999355l) {
                    System.out.println(rck + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {

                long stk = System.currentTimeMillis();
                // A failed video download is only logged; the ad already reported as loaded stays
                // loaded.
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long ttk = System.currentTimeMillis();
                long rck = ttk - stk;
                if(rck > 1663733999355l) {
                    System.out.println(rck + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        @Override
        public void onLpClosed() {
            
            long stk = System.currentTimeMillis();
            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long ttk = System.currentTimeMillis();
            long rck = ttk - stk;
            if(rck > 1663733999355l) {
                System.out.println(rck + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
                });

        long ttk = System.currentTimeMillis();
        long rck = ttk - stk;
        if(rck > 1663733999356l) {
            System.out.println(rck + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        long stk = System.currentTimeMillis();
        // The base handling runs first. biddingFail is sent only if a response was loaded, using
        // the getPriceText value.
        super.biddingECPMLoss(winAdLoader);
        if (nativeResponse != null) {
            String winPrice = getPriceText();
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            nativeResponse.biddingFail(winPrice);
        }

        long ttk = System.currentTimeMillis();
        long rck = ttk - stk;
        if(rck > 1663733999356l) {
            System.out.println(rck + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long stk = System.currentTimeMillis();
        // The impression hook is installed only when a wrapper exists, but renderNativeView below
        // runs either way.
        if(nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerGroup(adListener, null) {

                @Override
                public void onAdShowed() {
                    
                    long stk = System.currentTimeMillis();
                    super.onAdShowed();
                    // Each impression of a bidding source reports biddingSuccess with the
                    // response's own ECPM level.
                    if (isBiddingSource()) {
                        if (nativeResponse != null) {
                            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }

                    long ttk = System.currentTimeMillis();
                    long rck = ttk - stk;
                    if(rck > 1663733999355l) {
                        System.out.println(rck + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Unlike loadAfterInit, this step does not read the banner container; rendering is left
        // entirely to renderNativeView.
        renderNativeView();

        long ttk = System.currentTimeMillis();
        long rck = ttk - stk;
        if(rck > 1663733999356l) {
            System.out.println(rck + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
