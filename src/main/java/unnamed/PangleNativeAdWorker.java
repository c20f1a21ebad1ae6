/*
 * Loads one Pangle native (feed) ad through TTAdNative, wraps it for display and releases it on
 * destroy. getBiddingToken2 and loadAd both build their request with buildAdSlot, so the token and
 * the load use the same slot settings, and once bidAdm is set the slot carries it. The load
 * callback stores the first returned ad in nativeAd, which readNativeAdJson (through
 * getAdvertisersInformation) and destroy then rely on, so those only have data after a successful
 * load. On an error or an empty result the callback moves on with loadNext and records a failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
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
 * 穿山甲信息流
 */
public class PangleNativeAdWorker extends BiddingAdLoader {

    /**
     * First ad from the most recent successful load; null until onNativeAdLoad gets a non-empty
     * list, and released in destroy.
     */
    private TTNativeAd nativeAd;

    /**
     * Returns the JSON read out of the loaded ad's internals; before a load has set nativeAd,
     * readNativeAdJson dereferences null and this throws.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject json = readNativeAdJson();
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1663734000282L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return json;
    }

    public PangleNativeAdWorker(Context ctx, AdSource sourcePlatform, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adConfigId) {
        super(ctx, sourcePlatform, positionConfigItem, adListener,
                params, adConfigId);
    }

    /**
     * Asks the ad manager for a bidding token for the same slot that loadAd would build; the false
     * and 1 arguments are passed as they stand.
     */
    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 1);
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1663734000282L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * The load is asynchronous: this method returns once the request is made, and the outcome
     * arrives later on the listener.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative ttNativeAdLoader = createAdNative2();
        ttNativeAdLoader.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Hands over to the next source first, then records the failure with the code and
                // message joined.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + message);
                long currentTimeMillis = System.currentTimeMillis() - startTime;
                if (currentTimeMillis > 1663734000282L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is treated as a failure, like onError but without an error
                // code.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long currentTimeMillis = System.currentTimeMillis() - startTime;
                    if (currentTimeMillis > 1663734000282L) {
                        System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, which matches the slot's ad count of 1.
                nativeAd = ads.get(0);
                setRequestIds(nativeAd.getMediaExtraInfo());
                // nativeAdData is assigned before onAdLoaded fires, so a listener reacting to the
                // load finds the wrapped ad already in place.
                nativeAdData = new DrawFeedNativeAd(nativeAd, adListener, PangleNativeAdWorker.this);
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // With no listener the load finishes without notifying anyone.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long currentTimeMillis = System.currentTimeMillis() - startTime;
                if (currentTimeMillis > 1663734000282L) {
                    System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1663734000282L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Fixed request settings: positionId as code id, deep links allowed, a 600x257 accepted image
     * size, native type 1 and a single ad.
     */
    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);
        // The bid string is attached only when present, so a non-bidding load gets the plain slot.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Settings from configureSlotBuilder are applied after the fixed ones and just before
        // build, so any it sets again take its value.
        configureSlotBuilder(builder);
        AdSlot adSlot = builder.build();
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1663734000282L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Display goes through renderNativeView, which works from state prepared during the load.
        renderNativeView();
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1663734000282L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Reads a JSON object out of the loaded native ad through reflection on its superclass.
     */
    protected JSONObject readNativeAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The field is looked up on the superclass of the ad's runtime class, so this depends on
        // that class layout; a missing field throws NoSuchFieldException.
        Field innerField = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        // Required to read the field when it is not public.
        innerField.setAccessible(true);
        Object innerObject = innerField.get(nativeAd);
        // A no-argument method declared on the inner object's own class is invoked; if it returns
        // something other than a JSONObject, the cast throws ClassCastException.
        Method jsonMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
        JSONObject json = (JSONObject) jsonMethod.invoke(innerObject);
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1663734000282L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return json;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The null check covers destroy being called without a successful load; the ad is released
        // before the base cleanup.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1663734000282L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
