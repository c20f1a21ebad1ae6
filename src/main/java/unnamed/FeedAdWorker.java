/*
 * Loads one feed ad through the TTAdSdk for a bidding position and hands it to the rest of the ad
 * layer. buildAdSlot assembles the request used both for the bidding token and for the actual
 * load, so both see the same slot settings, plus the bid response in bidAdm once that is set.
 * loadAd keeps the first returned ad in feedAd, wraps it as nativeAdData and notifies the
 * listener; an error or empty result moves on through loadNext. getResponseJson reads data out of
 * feedAd, so it needs a finished load first, and destroy releases that ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class FeedAdWorker extends BiddingAdLoader {

    /**
     * Set only by a successful onFeedAdLoad; it is null before loading and after destroy, and
     * getResponseJson uses it without a null check.
     */
    private TTFeedAd feedAd;
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // Returns whatever getResponseJson reads; any reflection failure there propagates to the
        // caller as a Throwable.
        long startT = System.currentTimeMillis();
        JSONObject biddingData = getResponseJson();
        
        long endT = System.currentTimeMillis() - startT;
        if (endT > 1663734000287L) {
            System.out.println(endT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingData;
    }

    public FeedAdWorker(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adSourceId) {
        super(context, config, positionConfigItem, adListener, params, adSourceId);
        // With this set, buildAdSlot calls supportRenderControl on every slot the worker builds.
        this.renderControl = true;
    }

    private AdSlot buildAdSlot() {
        long startT = System.currentTimeMillis();
        // Asks for a single ad at a 640 by 320 image size with deep links enabled; the user id and
        // media extra come from the inherited reward-callback helpers.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true).setAdCount(1).setImageAcceptedSize(640, 320).setUserID(makeRewardCallbackUserid()).setMediaExtra(makeRewardCallbackExtraData()).setOrientation(1);
        // The inherited configureSlotBuilder adjusts the builder before render control and the bid
        // are added.
        configureSlotBuilder(builder);
        if (this.renderControl) {
            builder.supportRenderControl();
        }
        // An empty or null bidAdm means no bid response is held, so the slot goes out as a plain
        // request; once set, withBid attaches it to the load.
        if (!TextUtils.isEmpty(this.bidAdm)) {
            builder.withBid(this.bidAdm);
        }
        AdSlot slot = builder.build();
        long endT = System.currentTimeMillis() - startT;
        if (endT > 1663734000287L) {
            System.out.println(endT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }
    @Override
    protected String getBiddingToken2() {
        long startT = System.currentTimeMillis();
        // The token comes from a freshly built slot, so any change to buildAdSlot affects the
        // token request and the load alike.
        String s = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);
        long endT = System.currentTimeMillis() - startT;
        if (endT > 1663734000287L) {
            System.out.println(endT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }
    @Override
    protected void loadAd(){
        long startT = System.currentTimeMillis();
        TTAdNative tTAdNative = createAdNative2();
        AdSlot adSlot = buildAdSlot();

        tTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener(){
            @Override
            public void onError(int code, String message) {
                long startT = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The next source is tried before the failure is recorded, and the recorded reason
                // joins the error code and message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long endT = System.currentTimeMillis() - startT;
                if (endT > 1663734000286L) {
                    System.out.println(endT + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                long startT = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A null or empty list counts as no fill: it moves on with loadNext but records no
                // failure stat and never calls onAdLoaded.
                if(ads == null || ads.isEmpty()){
                    loadNext();
                    long endT = System.currentTimeMillis() - startT;
                    if (endT > 1663734000286L) {
                        System.out.println(endT + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, matching the count of one asked for in buildAdSlot.
                feedAd = ads.get(0);
                nativeAdData = new DrawFeedNativeAd(feedAd, adListener, FeedAdWorker.this);
                // Request ids are taken from the kept ad's media extra info.
                setRequestIds(ads.get(0).getMediaExtraInfo());
                // The ad is stored and wrapped even when no listener is attached.
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long endT = System.currentTimeMillis() - startT;
                if (endT > 1663734000286L) {
                    System.out.println(endT + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endT = System.currentTimeMillis() - startT;
        if (endT > 1663734000287L) {
            System.out.println(endT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startT = System.currentTimeMillis();
        // Display goes through the inherited native-view rendering of nativeAdData.
        renderNativeView();
        long endT = System.currentTimeMillis() - startT;
        if (endT > 1663734000287L) {
            System.out.println(endT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the raw bidding JSON through a hidden field and method of the SDK's feed ad.
    protected JSONObject getResponseJson() throws Throwable{
        long startT = System.currentTimeMillis();
        // The field is looked up on the superclass of the ad's runtime class; if it isn't there,
        // NoSuchFieldException reaches the caller.
        Field mRawAdField = feedAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mRawAdField.setAccessible(true);
        Object mBiddingExtra = mRawAdField.get(feedAd);

        // A null field value would throw here; otherwise a no-argument method on the value's own
        // class is invoked and its result cast to JSONObject.
        final Class<?> mBiddingExtraClass = mBiddingExtra.getClass();
        Method method = mBiddingExtraClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject biddingData = (JSONObject)method.invoke(mBiddingExtra);
        
        long endT = System.currentTimeMillis() - startT;
        if (endT > 1663734000287L) {
            System.out.println(endT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingData;

    }


    @Override
    public void destroy() {
        long startT = System.currentTimeMillis();
        // The base class is torn down first, then the SDK ad is destroyed and cleared so a second
        // destroy skips it.
        super.destroy();
        if(feedAd != null){
            feedAd.destroy();
            feedAd = null;
        }
        long endT = System.currentTimeMillis() - startT;
        if (endT > 1663734000287L) {
            System.out.println(endT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
