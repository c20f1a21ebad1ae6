/*
 * Loads one Baidu feed ad and picks its wrapper by style type before handing it to the base native
 * render path. The first response is priced for bidding sources. It is wrapped as BaiduNativeAd3,
 * with its video material preloaded, when its style type is 37, and as BaiduNativeAd2 otherwise.
 * Loaded is reported right away, and an empty list or SDK error moves to the next source. doShow
 * adds a listener group that sends a bidding success on show, sets style 2 and renders. A lost
 * auction sends a bidding failure with the price text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

/**
 * 百度信息流广告
 */

public class BaiduType12AdLoader extends BaseEcpmAdLoader {

    /**
     * Set only in the constructor, although not final.
     */
    private BaiduNativeManager nativeManager;
    /**
     * First response of the latest load. It is null until onNativeLoad succeeds, and later notices
     * check it.
     */
    private NativeResponse nativeResponse;

    /**
     * All arguments go straight to the base constructor in order. positionId, read on the next
     * line, is set there.
     */
    public BaiduType12AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem sourceConfig,
                             IAdListener listener, AdWorkerParams filter, String logTag) {
        super(context, adSource, sourceConfig, listener, filter, logTag);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        RequestParameters requestParameters = new RequestParameters.Builder()
                .build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            /**
             * 信息流广告加载成功回调
             */
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponseList) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is treated as a failed load: stats, then the next source.
                if (nativeResponseList == null || nativeResponseList.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1663733999348L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                nativeResponse = nativeResponseList.get(0);
                // Only bidding sources get a price, parsed from the response's ECPM level string.
                if (isBiddingSource()) {
                    double ecpm = parsePrice(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // Style type 37 picks the wrapper that also takes the context. The cast to
                // XAdNativeResponse assumes the SDK returned that class, and throws
                // ClassCastException otherwise.
                if (nativeResponse.getStyleType() == 37) {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd3(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Every other style gets the wrapper built from just the response and
                    // listener.
                    nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);
                }
                // Loaded is signalled once the wrapper exists, since rendering happens later in
                // renderNativeView.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733999348L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 信息流广告请求失败回调
             */
            @Override
            public void onNativeFail(int errorCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String error = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733999348L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 信息流广告没有返回的回调
             */
            @Override
            public void onNoAd(int errorCode, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                String error = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733999348L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 信息流视频广告缓存成功时回调
             */
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733999348L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733999348L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告落地页关闭后的回调
             */
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663733999348L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733999348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733999348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String winEcpm = getPriceText();
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winEcpm);
            nativeResponse.biddingFail(winEcpm);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733999348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerGroup(adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The group's normal show callback runs before the bidding notice.
                    super.onAdShowed();
                    // The outer-class qualifier makes isBiddingSource and getSource refer to this
                    // loader rather than the anonymous listener group.
                    if (BaiduType12AdLoader.this.isBiddingSource() && nativeResponse != null) {
                        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                                + BaiduType12AdLoader.this.getSource().getSourceType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1663733999348L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Style 2 is set on each show, just before renderNativeView is called.
        adStyle = 2;
        renderNativeView();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733999348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663733999348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }
}
