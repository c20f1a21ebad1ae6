/*
 * Requests a Baidu feed ad with default request parameters and keeps the first returned
 * NativeResponse as a plain BaiduNativeAd. The ad is shown later through renderNativeInteraction
 * with the given Activity. loadAfterInit starts the asynchronous request. onNativeLoad stores the
 * response, sets the price for bidding sources and calls onAdLoaded, while an empty result,
 * onNativeFail and onNoAd record the failure and call loadNext. The nativeResponse field is shared
 * by the later steps: biddingECPMLoss sends it biddingFail with getPriceText, and the impression
 * hook installed by doShow sends biddingSuccess with the response's own ECPM level.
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

public class BaiduType2AdLoader extends BaseEcpmAdLoader{

    @Override
    public boolean isSupportCalculateECPM() {
        final long startTime = System.currentTimeMillis();
        try {
            // The base decision is returned unchanged.
            return super.isSupportCalculateECPM();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // 用于加载百度信息流广告的管理对象
    private final BaiduNativeManager baiduNativeManager;
    // 百度sdk的广告对象
    private NativeResponse nativeResponse;

    public BaiduType2AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem position,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String loadId) {
        super(context, adSource, position, adListener, adWorkerParams, loadId);
        // Reads the inherited positionId, which is only available after the super constructor has
        // run.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * 请求百度信息流广告，并处理加载结果回调。
     */
    @Override
    protected void loadAfterInit() {
        final long startTime = System.currentTimeMillis();
        // No width or height is set, so the request carries only the builder's defaults.
        RequestParameters baiduRequestParam = new RequestParameters.Builder().build();
        // This call only issues the request; the result arrives later through one of the callbacks
        // below.
        baiduNativeManager.loadFeedAd(baiduRequestParam, new BaiduNativeManager.FeedAdListener() {
            //成功加载信息流的广告回调
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                final long loadStartTime = System.currentTimeMillis();
                // Called when the feed data is loaded.
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[] {}));
                // A null or empty list counts as a failed load. The early return leaves any
                // earlier nativeResponse and nativeAdData untouched.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - loadStartTime;
                    if (elapsed > 1663733999350L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used and any further ones are ignored.
                nativeResponse = list.get(0);
                // The price is set before onAdLoaded, so listeners that compare prices on load
                // already see it.
                if (isBiddingSource()) {
                    double eCPMLevel = parsePrice(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(eCPMLevel);
                }
                // The wrapper takes the context and the current adListener. There is no video
                // preload step here, so the download callbacks below only log.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                // adListener may be null, so the load notification is guarded.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - loadStartTime;
                if (elapsed > 1663733999350L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // 信息流广告状态码（失败）回调
            @Override
            public void onNativeFail(int code, String message) {
                final long failStartTime = System.currentTimeMillis();
                // The code and the SDK message are combined once and reused for the error log and
                // the failure statistic.
                String logMessage = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + logMessage);
                loadFailStat(logMessage);
                loadNext();
                long elapsed = System.currentTimeMillis() - failStartTime;
                if (elapsed > 1663733999350L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // 信息流无广告填充状态码（失败）回调
            @Override
            public void onNoAd(int code, String message) {
                final long noAdStartTime = System.currentTimeMillis();
                String logMessage = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + logMessage);
                // No fill follows the same steps as onNativeFail: it is logged, recorded, and
                // followed by loadNext.
                loadFailStat(logMessage);
                loadNext();
                long elapsed = System.currentTimeMillis() - noAdStartTime;
                if (elapsed > 1663733999350L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // 信息流视频数据下载状态回调，表示下载成功
            @Override
            public void onVideoDownloadSuccess() {
                final long downloadStartTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - downloadStartTime;
                if (elapsed > 1663733999350L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //信息流视频数据下载状态回调，表示下载失败
            @Override
            public void onVideoDownloadFailed() {
                final long downloadStartTime = System.currentTimeMillis();
                // A failed video download is logged at error level, but the load itself is not
                // failed and loadNext is not called.
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - downloadStartTime;
                if (elapsed > 1663733999350L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // LandingPage关闭状态回调，点击广告进入的落地页关闭时触发
            @Override
            public void onLpClosed() {
                // Nothing is done when the landing page closes.
                final long closeStartTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - closeStartTime;
                if (elapsed > 1663733999351L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 竞价失败时通知百度sdk
    @Override
    protected void biddingECPMLoss(final AdLoader lossAd) {
        final long startTime = System.currentTimeMillis();
        try {
            // The base handling runs first. The SDK gets biddingFail only when a response was
            // actually loaded.
            super.biddingECPMLoss(lossAd);
            if (null != nativeResponse) {
                String priceText = getPriceText();
                AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceText);
                nativeResponse.biddingFail(priceText);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        final long startTime = System.currentTimeMillis();
        // 曝光时向百度sdk上报竞价成功
        if (null != nativeAdData) {
            // The hook is installed only if a wrapper exists, but renderNativeInteraction below
            // still runs when nativeAdData is null.
            nativeAdData.setAdListener(new AdListenerGroup(adListener, null) {
                @Override
                public void onAdShowed() {
                    final long showStartTime = System.currentTimeMillis();
                    try {
                        // The group is notified first, so the wrapped adListener hears about the
                        // impression before the SDK gets biddingSuccess.
                        super.onAdShowed();
                        // The qualified BaiduType2AdLoader.this ensures these calls go to the
                        // loader rather than to any same-named member of the anonymous
                        // AdListenerGroup.
                        if (BaiduType2AdLoader.this.isBiddingSource() && null != nativeResponse) {
                            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + BaiduType2AdLoader.this.getSource().getSourceType()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    } finally {
                        long elapsed = System.currentTimeMillis() - showStartTime;
                        if (elapsed > 1663733999351L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        }
        // Rendering uses the Activity passed to doShow; no banner container is checked beforehand.
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
