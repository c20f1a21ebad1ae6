/*
 * Picks and builds the ad worker for one ad source and one position. It reads the source type, or
 * an empty string when adSource is null, and the position's ad type, or -1 when positionConfigItem
 * is null. Only when the source type equals a decoded constant does it switch on the ad type,
 * passing all six arguments unchanged to the chosen constructor. Any other source type, or an ad
 * type with no case, yields null, so callers must handle a null loader. The call is timed, and the
 * elapsed milliseconds are printed only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory3 {

    /**
     * Returns a new worker on every call, never a cached one, so each call gets its own listener,
     * params and reqId.
     */
    public static AdLoader createAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem
            , IAdListener adListener, AdWorkerParams adWorkerParams, String reqId) {
         long _funStartTime_ = System.currentTimeMillis();
        try {
            // The fallback keeps sourceType non-null, so the equals call below cannot throw when
            // adSource is missing.
            String sourceType = adSource != null ? adSource.getSourceType() : "";
            // -1 matches no case below, so a missing position config leads to the null return.
            int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
            if (sourceType.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // For example, an ad type of 6 returns a TtRewardVideoWorker, while 3, 9 or -1
                    // match no case and fall through to return null.
                    switch (adType) {
                        case 1:
                            return new ExpressBannerAd(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);

                        case 2:
                            return new InteractionAd(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);

                        case 4:
                            return new SplashAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);

                        case 5:
                            return new PangleNativeAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);

                        case 6:
                            return new TtRewardVideoWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);

                        case 7:
                            return new FullScreenVideoAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);

                        case 8:
                            return new DrawFeedAdLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);

                        case 12:
                            return new AdType7Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);

                        case 15:
                            return new PriorityAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);

                        case 16:
                            return new NativeExpressAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);

                        case 17:
                            return new ToutiaoNativeAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);

                        case 20:
                            return new NativeInteractionAd(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);

                        case 21:
                            return new TTNativeExpressAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);

                        case 22:
                            return new FeedAdWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);
                        // 23 and 25 build two distinct classes, TtFullScreenVideoWorker and
                        // TTFullScreenVideoWorker, whose names differ only in letter case, so
                        // check the exact class before changing either case.
                        case 23:
                            return new TtFullScreenVideoWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);
                        case 25:
                            return new TTFullScreenVideoWorker(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);
                        case 26:
                            return new FullScreenVideoAdapter(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);
                        case 27:
                            return new AdType27Loader(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);
                    }
            }
            // Reached for an unmatched source type and for an unmatched ad type alike, so callers
            // cannot tell these two cases apart from the result.
            return null;
        } finally {
             // The finally block runs after any return above as well, so the measured time
             // includes the chosen worker's constructor.
             long _funUseTime_ = System.currentTimeMillis() - _funStartTime_;
                 if (_funUseTime_ > 1663734000291L ) { System.out.println(_funUseTime_ + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})); }
         }

    }
}
