/*
 * Adapts the SDK's full-screen video ad to the bidding loader. buildAdSlot makes the request slot
 * that is used both for the bidding token and for the load; loadAd requests the ad, and doShow
 * plays it. A successful load stores the ad and a new interaction listener in the two fields, and
 * doShow reuses both, so showing only does anything after onFullScreenVideoAdLoad has run. SDK
 * callbacks are relayed to adListener, and a tips overlay is shown while the video plays.
 * Advertiser details are read out of the loaded ad object by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdapter extends BiddingAdLoader {
    /**
     * Set only by a successful load and null until then, so doShow does nothing and
     * getMediaExtraInfo2 throws NullPointerException before any ad has loaded.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built in the same load callback that sets the ad, then attached again on every doShow, so
     * each show reports to this one listener instance.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;


    public FullScreenVideoAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem config, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adSource, config, listener, params, sceneAdId);
    }

    /**
     * 获取全屏视频广告的竞价 token
     *
     * @return
     */
    @Override
    protected String getBiddingToken2() {
    // Asks the SDK ad manager for a new token on every call with a freshly built slot, so the
    // token matches the current position and any bidAdm already held; nothing here caches it.
    long startTime = System.currentTimeMillis();String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);long elapsed = System.currentTimeMillis()-startTime;if (elapsed>1663734000286l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return token;
    }

    @Override
    protected void loadAd() {
    // The slot is rebuilt for each load, so a bidAdm set after an earlier load is picked up here.
    long startTime = System.currentTimeMillis();AdSlot adSlot = buildAdSlot();
        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String msg) {
    // On failure the error is logged and loadNext runs first; the code and message are then joined
    // into the text given to loadFailStat. adListener is not told of the failure here.
    long startTime = System.currentTimeMillis();AppLogger.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + msg);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{},new byte[]{}) + msg);long elapsed = System.currentTimeMillis()-startTime;if (elapsed>1663734000286l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                // Stored before the listeners are attached, so that doShow and getMediaExtraInfo2
                // can reach the loaded ad later.
                fullScreenVideoAd = ad;
                // Hands the SDK's media extra info to the base class as the request ids for this
                // load.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                // This download listener covers the time between load and show; doShow replaces it
                // with a new one just before playing.
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdapter.this));


                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The tips text comes from params, or the empty string when params is
                        // null; onAdClose and onVideoComplete dismiss it.
                        TipsDisplay.getInstance(application).show(params != null ? params.getVideoTips() : "");long elapsed = System.currentTimeMillis()-startTime;if (elapsed>1663734000285l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }

                    @Override
                    public void onAdVideoBarClick() {
    long startTime = System.currentTimeMillis();AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }long elapsed = System.currentTimeMillis()-startTime;if (elapsed>1663734000285l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }

                    @Override
                    public void onAdClose() {
    long startTime = System.currentTimeMillis();AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            // On close, onRewardFinish is sent before onAdClosed, so a closed
                            // full-screen video counts as a finished reward for the listener.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        TipsDisplay.getInstance(application).dismiss();long elapsed = System.currentTimeMillis()-startTime;if (elapsed>1663734000285l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Dismissed at completion as well, so the overlay goes away before the
                        // user closes; the dismiss in onAdClose then runs a second time.
                        TipsDisplay.getInstance(application).dismiss();long elapsed = System.currentTimeMillis()-startTime;if (elapsed>1663734000285l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }

                    @Override
                    public void onSkippedVideo() {
    long startTime = System.currentTimeMillis();AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            // A skip only forwards onSkippedVideo; the reward-finish signal comes
                            // from onAdClose if the ad is later closed.
                            adListener.onSkippedVideo();
                        }long elapsed = System.currentTimeMillis()-startTime;if (elapsed>1663734000285l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                // The listener hears of the load only after the ad and its interaction listener
                // are in place, so a show triggered from onAdLoaded finds both fields set.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }long elapsed = System.currentTimeMillis()-startTime;if (elapsed>1663734000286l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onFullScreenVideoCached() {
    // Caching is only logged; the ad is usable from onFullScreenVideoAdLoad on, without waiting
    // for this.
    long startTime = System.currentTimeMillis();AppLogger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}));long elapsed = System.currentTimeMillis()-startTime;if (elapsed>1663734000286l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
    // The overload that receives the cached ad does no work.
    long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis()-startTime;if (elapsed>1663734000286l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }
        });long elapsed = System.currentTimeMillis()-startTime;if (elapsed>1663734000286l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    private AdSlot buildAdSlot() {
        // The express view size is fixed at 500 by 500, and deep links are allowed.
        long startTime = System.currentTimeMillis();AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);//期望视频的播放方向
        // With a non-empty bidAdm from a won bid, the slot loads that bid; with a null or empty
        // one, the plain position is requested.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Runs after the defaults above, so whatever it sets on the builder wins over them before
        // build.
        configureSlotBuilder(builder);
        AdSlot slot = builder.build();long elapsed = System.currentTimeMillis()-startTime;if (elapsed>1663734000286l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return slot;
    }

    @Override
    protected boolean isVideo() {
    // Always true, whatever the loaded state.
    long startTime = System.currentTimeMillis();long elapsed = System.currentTimeMillis()-startTime;if (elapsed>1663734000286l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return true;
    }

    @Override
    protected void doShow(Activity activity) {
    long startTime = System.currentTimeMillis();
        // Both checks make a show with no loaded ad, or with no activity, a silent no-op.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // The ad is shown under the GAME_GIFT_BONUS scene constant, with null as the third
            // argument.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }long elapsed = System.currentTimeMillis()-startTime;if (elapsed>1663734000286l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    @Override
    protected AdSourceType getAdSourceType() {
    // This adapter reports REWARD_VIDEO as its source type.
    long startTime = System.currentTimeMillis();AdSourceType type = AdSourceType.REWARD_VIDEO;long elapsed = System.currentTimeMillis()-startTime;if (elapsed>1663734000286l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return type;
    }

    // 通过反射读取广告对象内部字段，并调用其方法取得信息
    protected JSONObject getMediaExtraInfo2() throws Throwable {
        long startTime = System.currentTimeMillis();
        // getDeclaredField looks only at the ad's own runtime class, not its superclasses, and
        // throws NoSuchFieldException if the name is absent.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        Object o = field.get(fullScreenVideoAd);
        // The method is looked up on the runtime class of the field's value and must take no
        // arguments; a null field value throws NullPointerException here.
        Method m = o.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The result is cast to JSONObject, so any other return type throws ClassCastException;
        // every failure in these steps propagates to the caller as a Throwable.
        JSONObject result = (JSONObject) m.invoke(o);
        long elapsed = System.currentTimeMillis()-startTime;if (elapsed>1663734000286l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return result;

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
    // Returns the reflected JSON unchanged and passes any exception from the lookup up to the
    // caller.
    long startTime = System.currentTimeMillis();JSONObject value = getMediaExtraInfo2();
        long elapsed = System.currentTimeMillis()-startTime;if (elapsed>1663734000286l) {System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return value;
    }

}
