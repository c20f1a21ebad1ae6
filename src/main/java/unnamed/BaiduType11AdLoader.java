/*
 * Loads one Baidu feed ad and hands it to the base native render path. loadAfterInit takes the
 * first response and prices it for bidding sources. It wraps the response as BaiduNativeAd in
 * nativeAdData and reports loaded at once; an empty list or an SDK error moves to the next source.
 * doShow swaps in a listener group that reports a bidding success when the ad is shown, then sets
 * style 2 and calls renderNativeView. A lost auction sends a bidding failure with the price text
 * through the same nativeResponse.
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
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

public class BaiduType11AdLoader extends BaseEcpmAdLoader {
    /**
     * Created once in the constructor, using the positionId set by super.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * First response of the latest load. Show and loss notices check it for null.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999349L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return supportCalculateECPM;
    }

    public BaiduType11AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String posId) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, posId);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999349L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return type;
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        RequestParameters parameters = new RequestParameters.Builder().build();
        nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                // A null or empty list counts as a failed load and passes control to the next
                // source.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    loadNext();
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1663733999349L) {
                        System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }
                nativeResponse = list.get(0);
                // Only bidding sources set a price, parsed from the response's ECPM level string.
                if (isBiddingSource()) {
                    double ecpm = parsePrice(nativeResponse.getECPMLevel());
                    //竞价策略调整ECPM
                    setCurADSourceEcpmPrice(ecpm);
                }

                // The wrapper starts with the plain adListener. doShow later replaces it with a
                // group that also reports the bidding success.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);

                // Loaded is reported as soon as the wrapper exists, since this ad is rendered
                // later by renderNativeView, not by the SDK.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1663733999349L) {
                    System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                long startTime = System.currentTimeMillis();
                String failMessage = code + StringDecoder.decode(new byte[] {}, new byte[] {}) + msg;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + failMessage);
                loadFailStat(failMessage);
                loadNext();
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1663733999349L) {
                    System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onNoAd(int i, String msg) {
                long startTime = System.currentTimeMillis();
                String failMessage = i + StringDecoder.decode(new byte[] {}, new byte[] {}) + msg;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + failMessage);
                loadFailStat(failMessage);
                loadNext();
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1663733999349L) {
                    System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1663733999349L) {
                    System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1663733999349L) {
                    System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1663733999349L) {
                    System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999349L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader victim) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(victim);
        if (nativeResponse != null) {
            String failPrice = getPriceText();
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + failPrice);
            nativeResponse.biddingFail(failPrice);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999349L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerGroup(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    // The group's own onAdShowed runs first, so the normal show callback comes
                    // before the bidding notice.
                    super.onAdShowed();
                    // Success is reported only for bidding sources, with the response's own ECPM
                    // level.
                    if (isBiddingSource() && nativeResponse != null) {
                        AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})
                                + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId
                                + StringDecoder.decode(new byte[] {}, new byte[] {}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1663733999349L) {
                        System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                }
            });
        }
        // Style 2 is assigned on every show, before renderNativeView is called.
        adStyle = 2;
        renderNativeView();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1663733999349L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
