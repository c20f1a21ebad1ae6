/*
 * Loads, renders and shows one interstitial-style template ad through the TTAdSdk ad SDK, as one
 * loader inside the bidding flow of BiddingAdLoader. loadAd builds an AdSlot with buildAdSlot and
 * requests the ad; the callback keeps the first ad in expressAd, attaches listeners and calls
 * render(). onAdLoaded is reported to adListener only once rendering succeeds. doShow then
 * displays that same ad, and destroy releases it. getBiddingToken2 uses the same slot settings,
 * and getAdvertisersInformation reads the loaded ad's extra JSON through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds at most one loaded ad at a time, in expressAd, together with the interaction listener that
 * loadAd builds for it.
 */
public class NativeExpressAdWorker extends BiddingAdLoader {
    /**
     * Set from the load callback and cleared by destroy, so it is null before a successful load
     * and after destroy; doShow, getExtraInfoJson and destroy all read it.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Built once per successful load and attached again in doShow, so the show path reports to the
     * same adListener callbacks as the load path.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;

    /**
     * Returns the reflective extra info JSON; any exception from getExtraInfoJson propagates to
     * the caller, including a NullPointerException when no ad is loaded.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long begin = System.currentTimeMillis();
        JSONObject extraInfoJson = getExtraInfoJson();
        long end = System.currentTimeMillis();
        long time = end - begin;
        if (time > 1663734000277L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return extraInfoJson;
    }

    /**
     * Read once in the constructor; calculateExpressHeight uses it to pick the template view
     * height.
     */
    private int adStyle;

    public NativeExpressAdWorker(Context ctx, AdSource sdkSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                 AdWorkerParams adWorkerParams, String realRequestId) {
        super(ctx, sdkSource, positionConfigItem, adListener, adWorkerParams, realRequestId);
        // positionConfigItem must be non-null here, because its ad style is read immediately.
        adStyle = positionConfigItem.getAdStyle();
    }

    @Override
    protected String getBiddingToken2() {
        long begin = System.currentTimeMillis();
        // Builds the token from the same slot loadAd would use, so the code id, size and any
        // bidAdm match the later load; the boolean and 2 are passed through unchanged.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true,2);
        long end = System.currentTimeMillis();
        long time = end - begin;
        if (time > 1663734000277L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long begin = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative slotAd = createAdNative2();
        // The request is asynchronous: loadAd returns right away, and the result arrives later in
        // one of the two callbacks below.
        slotAd.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                long begin = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + i + StringDecoder.decode(new byte[]{},new byte[]{}) + s);

                // Records the failure with the SDK code and message joined, then passes control to
                // the next source through loadNext.
                loadFailStat(i + StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                loadNext();
                long end = System.currentTimeMillis();
                long time = end - begin;
                if (time > 1663734000277L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long begin = System.currentTimeMillis();
                // A null or empty list is treated as no fill and moves on through loadNext,
                // without the loadFailStat call that onError makes.
                if (list == null || list.size() == 0) {
                    loadNext();
                    long end = System.currentTimeMillis();
                    long time = end - begin;
                    if (time > 1663734000277L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, which matches the slot's setAdCount(1).
                expressAd = list.get(0);
                setRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(NativeExpressAdWorker.this));
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        long begin = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long end = System.currentTimeMillis();
                        long time = end - begin;
                        if (time > 1663734000277L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        long begin = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long end = System.currentTimeMillis();
                        long time = end - begin;
                        if (time > 1663734000277L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long begin = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long end = System.currentTimeMillis();
                        long time = end - begin;
                        if (time > 1663734000277L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long begin = System.currentTimeMillis();
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                        // A render failure also falls through to loadNext, so an ad that loaded
                        // but could not render is never reported as loaded.
                        loadNext();
                        long end = System.currentTimeMillis();
                        long time = end - begin;
                        if (time > 1663734000277L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long begin = System.currentTimeMillis();
                        if (adListener != null) {
                            // Success is signalled here rather than in onNativeExpressAdLoad, so
                            // adListener sees a loaded ad only once its view has rendered.
                            adListener.onAdLoaded();
                        }
                        long end = System.currentTimeMillis();
                        long time = end - begin;
                        if (time > 1663734000277L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);


                // render() ends in either onRenderSuccess or onRenderFail on the listener attached
                // just above, so that listener has to be set first.
                expressAd.render();
                long end = System.currentTimeMillis();
                long time = end - begin;
                if (time > 1663734000277L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis();
        long time = end - begin;
        if (time > 1663734000277L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Builds the slot shared by token requests and loads: one ad, deep links allowed, a 350-wide
     * template view whose height depends on adStyle, and a 640x320 image size.
     */
    private AdSlot buildAdSlot() {
        long begin = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                //期望个数
                .setAdCount(1)
                //期望模板广告view的size
                .setExpressViewAcceptedSize(350, calculateExpressHeight(350))
                //期望图片的size
                .setImageAcceptedSize(640, 320);
        // When the base class holds a bid result in bidAdm, the slot carries it so the load
        // fetches that bid's ad; an empty or null bidAdm skips this.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }

        // Called after the defaults are set, so the base class hook can add to or override them
        // before build().
        configureSlotBuilder(builder);

        AdSlot adSlot = builder.build();
        long end = System.currentTimeMillis();
        long time = end - begin;
        if (time > 1663734000277L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Returns the view height for a width; worked for a width of 350: style 52 gives 350 (square),
     * style 53 gives 525 and style 54 gives 232; any other style gives 0.
     */
    private int calculateExpressHeight(int expressWidth) {
        long begin = System.currentTimeMillis();
        if (adStyle == 52) {
            long end = System.currentTimeMillis();
            long time = end - begin;
            if (time > 1663734000277L) {
                System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return expressWidth;
        } else if (adStyle == 53) {
            // Divides before multiplying in int arithmetic, so 350/2=175 and 175*3=525; for odd
            // widths the remainder is dropped, so 351 also gives 525.
            int result = expressWidth / 2 * 3;
            long end = System.currentTimeMillis();
            long time = end - begin;
            if (time > 1663734000277L) {
                System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        } else if (adStyle == 54) {
            // 350/3 truncates to 116, and 116*2=232, one less than exact two-thirds of 350 (about
            // 233.3).
            int result = expressWidth / 3 * 2;
            long end = System.currentTimeMillis();
            long time = end - begin;
            if (time > 1663734000277L) {
                System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return result;
        }
        long end = System.currentTimeMillis();
        long time = end - begin;
        if (time > 1663734000277L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return 0;
    }

    @Override
    protected void doShow(Activity activity) {
        long begin = System.currentTimeMillis();
        // Returns quietly, with no callback, when nothing is loaded, after destroy, or when the
        // activity is null.
        if (expressAd == null || activity == null) {
            long end = System.currentTimeMillis();
            long time = end - begin;
            if (time > 1663734000277L) {
                System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        // Sets a new download listener and the stored interaction listener again before showing,
        // so downloads and clicks from the shown ad reach this worker.
        expressAd.setDownloadListener(new AdDownloadListener(NativeExpressAdWorker.this));
        expressAd.setExpressInteractionListener(interactionListener);
        expressAd.showInteractionExpressAd(activity);
        long end = System.currentTimeMillis();
        long time = end - begin;
        if (time > 1663734000277L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    // Reads the ad's extra info JSON through reflection on the loaded ad
    protected JSONObject getExtraInfoJson() throws Throwable {
        // Throws when no ad is loaded, because expressAd is dereferenced without a check.
        long begin = System.currentTimeMillis();
        // getDeclaredField looks only at the runtime class itself, not its superclasses, so
        // NoSuchFieldException is thrown if the SDK's concrete ad class lacks that field;
        // setAccessible is needed to read a non-public field.
        Field f = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        f.setAccessible(true);
        Object obj = f.get(expressAd);
        // getDeclaredMethod likewise looks only at the held object's own class, and invoke wraps
        // any exception that method throws in InvocationTargetException.
        Method methodGetExtraFromAd = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The cast throws ClassCastException if the method returns something other than a
        // JSONObject; a null return passes through as null.
        JSONObject jsonObj = (JSONObject) methodGetExtraFromAd.invoke(obj);
        long end = System.currentTimeMillis();
        long time = end - begin;
        if (time > 1663734000277L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return jsonObj;
    }

    @Override
    public void destroy() {
        long begin = System.currentTimeMillis();
        // Base cleanup runs first; then the ad is destroyed and cleared, so a later doShow returns
        // early and a second destroy skips the ad.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = 	null;
        }
        long end = System.currentTimeMillis();
        long time = end - begin;
        if (time > 1663734000277L) {
            System.out.println(time + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
