/*
 * Loads one native ad through the TTAdSdk library for a bidding ad loader, then serves it for
 * display, bidding and cleanup. loadAd builds an AdSlot from positionId and any bidAdm and passes
 * it to the SDK. The SDK's listener reports the result: on success the first ad is kept in
 * nativeAd, wrapped in a DrawFeedNativeAd and reported to adListener; on an error or an empty
 * list, loadNext is called and a failure is recorded. getBiddingToken2 uses the same slot
 * settings, and readAdvertiserInfo and destroy both act on nativeAd, so readAdvertiserInfo needs a
 * successful load first.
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

public class ToutiaoNativeAdWorker extends BiddingAdLoader{



    /**
     * Holds the first ad from the latest successful load; it is null until then and is read by
     * readAdvertiserInfo and destroy.
     */
    private TTNativeAd nativeAd;
    public ToutiaoNativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams params, String adId) {
        super(ctx, adSource, adPosItem, adListener, params,adId);
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();

        TTAdNative mTTAdNative = createAdNative2();
        mTTAdNative.loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // On an SDK error, the next source is tried before the failure is recorded, with
                // the numeric code and message joined into one stat string.
                loadNext();
                loadFailStat(i+StringDecoder.decode(new byte[]{},new byte[]{})+s);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l > 1663734000288L){
                    System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> adList) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list is handled like an error: the next source is tried and a
                // failure is recorded, without touching nativeAd or calling adListener.
                if(adList == null || adList.isEmpty()){
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if(l > 1663734000288L){
                        System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return;
                }


                // Only the first ad is used, which matches setAdCount(1) in buildAdSlot.
                nativeAd = adList.get(0);
                setRequestIds(nativeAd.getMediaExtraInfo());
                // The inherited nativeAdData is set before onAdLoaded fires, so a listener
                // reacting to the callback can already read it.
                nativeAdData = new DrawFeedNativeAd(nativeAd,adListener, ToutiaoNativeAdWorker.this);
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // adListener may be null, in which case the load succeeds silently.
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if(l > 1663734000288L){
                    System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });

        long l = System.currentTimeMillis() - currentTimeMillis;
        if(l > 1663734000288L){
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long currentTimeMillis = System.currentTimeMillis();
        // Any reflection failure propagates to the caller instead of being caught here.
        JSONObject info = readAdvertiserInfo();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if(l > 1663734000288L){
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return info;
    }

    @Override
    protected String getBiddingToken2(){
        long currentTimeMillis = System.currentTimeMillis();
        // The token request is built with the same slot as loadAd, including bidAdm when it is
        // set.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false,2);

        long l = System.currentTimeMillis() - currentTimeMillis;
        if(l > 1663734000288L){
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return token;
    }


    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Display is delegated to the inherited renderNativeInteraction with the caller's
        // activity.
        renderNativeInteraction(activity);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if(l > 1663734000288L){
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }



    /**
     * Builds the slot shared by loadAd and getBiddingToken2: positionId as code ID, deep links on,
     * a 600 by 257 image size, native type 2 and one ad per request.
     */
    private AdSlot buildAdSlot(){
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // bidAdm is attached only when it is non-empty, so a slot built before a bid result exists
        // carries no bid.
        if(!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // configureSlotBuilder runs after the fixed settings and just before build, so any change
        // it makes takes precedence.
        configureSlotBuilder(builder);
        AdSlot slot = builder.build();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if(l > 1663734000288L){
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return slot;
    }


    // Reads a field of the ad's superclass by reflection and invokes a method on its value
    protected JSONObject readAdvertiserInfo() throws Throwable{
        long currentTimeMillis = System.currentTimeMillis();
        // The field is looked up on the superclass of nativeAd's runtime class; this throws if
        // nativeAd is still null or the field is absent.
        Field declaredField = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        // Needed so that a non-public field can be read.
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(nativeAd);
        Method infoMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The method's result is cast to JSONObject, so any other return type throws
        // ClassCastException to the caller.
        JSONObject info = (JSONObject) infoMethod.invoke(fieldValue);

        long l = System.currentTimeMillis() - currentTimeMillis;
        if(l > 1663734000288L){
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return info;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The null check lets destroy run before any ad has loaded; super.destroy runs in either
        // case.
        if(nativeAd != null){
            nativeAd.destroy();
        }
        super.destroy();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if(l > 1663734000288L){
            System.out.println(l + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


}
