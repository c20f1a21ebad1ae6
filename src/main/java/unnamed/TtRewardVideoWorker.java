/*
 * Loads and shows a rewarded video ad through TTAdSdk for a loader that also takes part in
 * bidding. loadAd asks the SDK for an ad on the slot from createAdSlot. On success it stores the
 * ad and a newly built interaction listener in two fields, then tells the IAdListener the ad is
 * loaded. On failure it moves on with loadNext and records the failure. doShow plays the stored
 * ad, so it only has an effect after a successful load; the interaction callbacks pass show,
 * click, close, completion, skip, reward and error events to the IAdListener and manage a tips
 * overlay.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Holds at most one loaded ad; each successful load replaces both fields, so showing always uses
 * the most recent ad.
 */
public class TtRewardVideoWorker extends BiddingAdLoader {
    /**
     * Stays null until onRewardVideoAdLoad runs; doShow checks for null, but getRewardExtraInfo
     * calls getClass on it directly and throws NullPointerException if no ad has loaded.
     */
    private TTRewardVideoAd rewardVideoAd;

    /**
     * Created in the same load callback as rewardVideoAd and attached again in doShow, so the
     * events of a show always go to this listener.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    /**
     * Returns the JSON read by getRewardExtraInfo; reflection failures are not caught and reach
     * the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long tc_cost_begin = System.currentTimeMillis();
        JSONObject ret = getRewardExtraInfo();
        long tc_cost_end = System.currentTimeMillis();
        long cost = tc_cost_end - tc_cost_begin;
        if(cost>1663734000281L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Passes every argument to the base loader unchanged; this class keeps no state of its own
     * until an ad loads.
     */
    public TtRewardVideoWorker(Context cxt, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String clientRequestId) {
        super(cxt, adSource, positionConfigItem, adListener, params, clientRequestId);
    }

    /**
     * Builds a fresh slot with createAdSlot, the same way loadAd does, and passes the SDK the
     * slot, true and 7 as they are; the token comes back as the SDK returns it.
     */
    @Override
    protected String getBiddingToken2() {
        long tc_cost_begin = System.currentTimeMillis();
        String ret = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 7);
        long tc_cost_end = System.currentTimeMillis();
        long cost = tc_cost_end - tc_cost_begin;
        if(cost>1663734000281L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    protected void loadAd() {
        long tc_cost_begin = System.currentTimeMillis();
        createAdNative2().loadRewardVideoAd(createAdSlot(), new TTAdNative.RewardVideoAdListener(){

            @Override
            public void onError(int code, String message) {
                long tc_cost_begin = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG,TtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+message);
                long tc_cost_end = System.currentTimeMillis();
                long cost = tc_cost_end - tc_cost_begin;
                if(cost>1663734000280L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached() {
                long tc_cost_begin = System.currentTimeMillis();
                long tc_cost_end = System.currentTimeMillis();
                long cost = tc_cost_end - tc_cost_begin;
                if(cost>1663734000280L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                long tc_cost_begin = System.currentTimeMillis();
                long tc_cost_end = System.currentTimeMillis();
                long cost = tc_cost_end - tc_cost_begin;
                if(cost>1663734000280L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                long tc_cost_begin = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,TtRewardVideoWorker.this.toString()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                rewardVideoAd = ad;
                setRequestIds(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AdDownloadListener(TtRewardVideoWorker.this));
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long tc_cost_begin = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId );

                        if (adListener != null){
                            adListener.onAdShowed();
                        }

                        TipsDisplay.getInstance(application).show(params != null?params.getVideoTips():"");
                        long tc_cost_end = System.currentTimeMillis();
                        long cost = tc_cost_end - tc_cost_begin;
                        if(cost>1663734000280L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long tc_cost_begin = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) );
                        if (adListener != null){
                            adListener.onAdClicked();
                        }
                        long tc_cost_end = System.currentTimeMillis();
                        long cost = tc_cost_end - tc_cost_begin;
                        if(cost>1663734000280L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long tc_cost_begin = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, TtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})  );
                        if (adListener != null){
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        TipsDisplay.getInstance(application).dismiss();
                        long tc_cost_end = System.currentTimeMillis();
                        long cost = tc_cost_end - tc_cost_begin;
                        if(cost>1663734000280L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long tc_cost_begin = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, TtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) );
                        if (adListener != null){
                            adListener.onVideoFinish();
                        }
                        TipsDisplay.getInstance(application).dismiss();
                        long tc_cost_end = System.currentTimeMillis();
                        long cost = tc_cost_end - tc_cost_begin;
                        if(cost>1663734000280L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long tc_cost_begin = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG,TtRewardVideoWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        TipsDisplay.getInstance(application).dismiss();
                        showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            adListener.onAdShowFailed();
                        }
                        long tc_cost_end = System.currentTimeMillis();
                        long cost = tc_cost_end - tc_cost_begin;
                        if(cost>1663734000280L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        long tc_cost_begin = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null && b){
                            adListener.onStimulateSuccess();
                        }
                        long tc_cost_end = System.currentTimeMillis();
                        long cost = tc_cost_end - tc_cost_begin;
                        if(cost>1663734000280L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long tc_cost_begin = System.currentTimeMillis();
                        if (adListener != null){
                            adListener.onSkippedVideo();
                        }
                        long tc_cost_end = System.currentTimeMillis();
                        long cost = tc_cost_end - tc_cost_begin;
                        if(cost>1663734000280L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        long tc_cost_begin = System.currentTimeMillis();
                        long tc_cost_end = System.currentTimeMillis();
                        long cost = tc_cost_end - tc_cost_begin;
                        if(cost>1663734000280L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached at once, so events are routed even if the ad is shown without going
                // through doShow.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                // The listener may be null, so every notification in this class is guarded the
                // same way.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long tc_cost_end = System.currentTimeMillis();
                long cost = tc_cost_end - tc_cost_begin;
                if(cost>1663734000280L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long tc_cost_end = System.currentTimeMillis();
        long cost = tc_cost_end - tc_cost_begin;
        if(cost>1663734000281L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long tc_cost_begin = System.currentTimeMillis();
        long tc_cost_end = System.currentTimeMillis();
        long cost = tc_cost_end - tc_cost_begin;
        if(cost>1663734000281L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long tc_cost_begin = System.currentTimeMillis();
        if (rewardVideoAd != null&&activity!= null ) {
            // Attaches the stored listener again right before showing, so the callbacks are in
            // place for this show.
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long tc_cost_end = System.currentTimeMillis();
        long cost = tc_cost_end - tc_cost_begin;
        if(cost>1663734000281L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the extra info of the loaded ad through reflection on an internal SDK object
    protected JSONObject getRewardExtraInfo() throws Throwable {
        long tc_cost_begin = System.currentTimeMillis();
        // getDeclaredField only sees fields declared on the ad's own runtime class, not inherited
        // ones; if the name is not found, NoSuchFieldException goes to the caller.
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed to read a field that is not public; without it field.get throws
        // IllegalAccessException.
        field.setAccessible(true);
        Object inner = field.get(rewardVideoAd);
        // Looks up a method with no parameters on the inner object's runtime class; a null inner
        // gives NullPointerException, and a missing method gives NoSuchMethodException.
        Method method = inner.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast fails with ClassCastException if the method returns something other than a
        // JSONObject; a null return passes through as null.
        JSONObject ret = (JSONObject) method.invoke(inner);
        long tc_cost_end = System.currentTimeMillis();
        long cost = tc_cost_end - tc_cost_begin;
        if(cost>1663734000281L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
