/*
 * Loads one draw-feed ad through TTAdSdk for a bidding loader, then renders, shows and destroys
 * it. loadAd asks the SDK for draw-feed ads using createAdSlot. On an error or an empty result it
 * calls loadNext and records the failure. Otherwise it keeps the first ad in drawFeedAd, wraps it
 * as nativeAdData and notifies adListener. doShow, readRawAdJson and getAdvertisersInformation
 * read drawFeedAd without a null check, so they depend on a prior successful load, while destroy
 * accepts a null ad. Every method is timed, and its elapsed milliseconds are printed only above a
 * fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.VideoDrawStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 信息流广告
 */
public class DrawFeedAdLoader extends BiddingAdLoader {

    /**
     * Set only in onDrawFeedAdLoad from the first ad in the list, and null before that.
     */
    private TTDrawFeedAd drawFeedAd;

    /**
     * Returns the JSONObject from readRawAdJson as a plain Object. Any reflection failure
     * propagates as a Throwable, and the finally block only does timing.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
         long _funStartTime_ = System.currentTimeMillis();
        Object nativeAdJson = null;
        try {
            nativeAdJson = this.readRawAdJson();

        } finally {
             long _funUseTime_ = System.currentTimeMillis() - _funStartTime_;
                 if (_funUseTime_ > 1663734000290L ) { System.out.println(_funUseTime_ + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})); }
         }

        return nativeAdJson;
    }

    /**
     * Passes every argument straight to BiddingAdLoader and adds no setup of its own.
     */
    public DrawFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String reqId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, reqId);
    }

    /**
     * Builds its token from the same createAdSlot call that loadAd uses, so the token and the
     * later load describe the same slot.
     */
    @Override
    protected String getBiddingToken2() {
         long _funStartTime_ = System.currentTimeMillis();
        try {
            return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), false,9);
        } finally {
             long _funUseTime_ = System.currentTimeMillis() - _funStartTime_;
                 if (_funUseTime_ > 1663734000290L ) { System.out.println(_funUseTime_ + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})); }
         }

    }

    @Override
    protected void loadAd() {
         long _funStartTime_ = System.currentTimeMillis();
        try {
            // The listener below runs when the SDK responds, not during loadAd, so loadAd returns
            // before any ad or failure is known.
            TTAdNative ttAdNative = createAdNative2();
            ttAdNative.loadDrawFeedAd(createAdSlot(), new TTAdNative.DrawFeedAdListener() {
                @Override
                public void onError(int errCode, String errMsg) {
                     long _funStartTime_ = System.currentTimeMillis();
                    try {
                        // loadNext is called before the failure is recorded and logged, so the
                        // next source is already requested when the stats are written.
                        loadNext();
                        loadFailStat(errCode + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                        AppLogger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                         long _funUseTime_ = System.currentTimeMillis() - _funStartTime_;
                             if (_funUseTime_ > 1663734000290L ) { System.out.println(_funUseTime_ + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})); }
                     }

                }

                @Override
                public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                     long _funStartTime_ = System.currentTimeMillis();
                    try {
                        // A null list and an empty list are both treated as a failed load, just
                        // like onError.
                        if (list == null || list.isEmpty()) {
                            loadNext();
                            loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            // Only the first ad is kept, and any further ads in the list are
                            // ignored.
                            drawFeedAd = list.get(0);
                            setRequestIds(drawFeedAd.getMediaExtraInfo());
                            // Lets the SDK interrupt video playback of this ad.
                            drawFeedAd.setCanInterruptVideoPlay(true);
                            // Passes this loader to the wrapper so that DrawFeedNativeAd can call
                            // back into it. nativeAdData is set before onAdLoaded fires, so
                            // listeners can use it at once.
                            nativeAdData = new DrawFeedNativeAd(drawFeedAd, adListener,DrawFeedAdLoader.this);
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        }
                    } finally {
                         long _funUseTime_ = System.currentTimeMillis() - _funStartTime_;
                             if (_funUseTime_ > 1663734000290L ) { System.out.println(_funUseTime_ + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})); }
                     }

                }
            });
        } finally {
             long _funUseTime_ = System.currentTimeMillis() - _funStartTime_;
                 if (_funUseTime_ > 1663734000290L ) { System.out.println(_funUseTime_ + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})); }
         }

    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender adRender) {
         long _funStartTime_ = System.currentTimeMillis();
        try {
            // If the parent already returns a VideoDrawStyle, it is kept as is and no second style
            // is built.
            INativeAdRender result = super.wrapperRender(adRender);
            if (result instanceof VideoDrawStyle) {
                return result;
            }

            ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
            // Without params or a banner container, the parent's render is returned unchanged.
            if (bannerContainer == null) return result;

            VideoDrawStyle videoDrawStyle = new VideoDrawStyle(application,bannerContainer);
            // Colors are applied only when set: a null array keeps the style's default button
            // background.
            if (params.getDrawVideoBtnColors() != null){
                videoDrawStyle.setBtnBackgroundColors(params.getDrawVideoBtnColors());
            }
            // A text color of 0 is read as unset, so the color value 0 cannot be applied through
            // this path.
            if (params.getDrawVideoBtnTextColor() != 0){
                videoDrawStyle.setBtnTextColor(params.getDrawVideoBtnTextColor());
            }

            return videoDrawStyle;
        } finally {
             long _funUseTime_ = System.currentTimeMillis() - _funStartTime_;
                 if (_funUseTime_ > 1663734000290L ) { System.out.println(_funUseTime_ + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})); }
         }

    }

    /**
     * renderNativeView runs even when activity is null. Only the download-app activity is skipped
     * in that case.
     */
    @Override
    protected void doShow(Activity activity) {
         long _funStartTime_ = System.currentTimeMillis();
        try {
            if (activity != null) {
                drawFeedAd.setActivityForDownloadApp(activity);
            }
            renderNativeView();
        } finally {
             long _funUseTime_ = System.currentTimeMillis() - _funStartTime_;
                 if (_funUseTime_ > 1663734000290L ) { System.out.println(_funUseTime_ + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})); }
         }

    }

    /**
     * Walks two levels up from the runtime class of drawFeedAd, reads a declared field named by a
     * decoded string, then calls a no-argument method on that field's value and casts the result
     * to JSONObject. A missing field or method, a null field value or a wrong return type throws
     * to the caller.
     */
    protected JSONObject readRawAdJson() throws Throwable {
         long _funStartTime_ = System.currentTimeMillis();
        try {
            // reads the raw ad data held by the SDK's internal ad object via reflection
            Class aClass = drawFeedAd.getClass().getSuperclass().getSuperclass();
            Field f = aClass.getDeclaredField(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // setAccessible is needed because getDeclaredField can return a non-public field, and
            // reading it would otherwise fail.
            f.setAccessible(true);
            Object ad = f.get(drawFeedAd);

            // getDeclaredMethod searches only the exact runtime class of the field value, not its
            // superclasses, so a subclass there would break the lookup.
            Method method = ad.getClass().getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return (JSONObject) method.invoke(ad);
        } finally {
             long _funUseTime_ = System.currentTimeMillis() - _funStartTime_;
                 if (_funUseTime_ > 1663734000290L ) { System.out.println(_funUseTime_ + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})); }
         }

    }

    /**
     * The SDK ad is destroyed before super.destroy so the loader's own cleanup runs last, and a
     * never-loaded ad is skipped.
     */
    @Override
    public void destroy() {
         long _funStartTime_ = System.currentTimeMillis();
        try {
            if (drawFeedAd != null) {
                drawFeedAd.destroy();
            }
            super.destroy();
        } finally {
             long _funUseTime_ = System.currentTimeMillis() - _funStartTime_;
                 if (_funUseTime_ > 1663734000290L ) { System.out.println(_funUseTime_ + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})); }
         }

    }
}
