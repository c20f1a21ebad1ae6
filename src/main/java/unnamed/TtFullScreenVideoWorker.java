/*
 * Loads and shows full-screen video ads from TTAdSdk for one ad position, as a BiddingAdLoader
 * subclass. buildAdSlot builds the request for both the bidding token and the actual load, adding
 * the bid response in bidAdm when there is one. loadAd's callback stores the loaded ad, builds the
 * interaction listener and tells adListener the ad is loaded; on error it moves on with loadNext.
 * doShow later plays the stored ad with that listener. readAdvertisersJson pulls extra data out of
 * the loaded ad by reflection, so it needs a completed load first.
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

/**
 * 穿山甲全屏视频广告worker
 */
public class TtFullScreenVideoWorker extends BiddingAdLoader {
    /**
     * Set only in onFullScreenVideoAdLoad. It stays null until a load succeeds, and doShow and
     * readAdvertisersJson depend on it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built in the same load callback as fullScreenVideoAd. It is kept so doShow can attach it
     * again before each show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public TtFullScreenVideoWorker(Context context, AdSource sourceConfig,
                                   PositionConfigBean.PositionConfigItem positionConfig,
                                   IAdListener adListener, AdWorkerParams params,
                                   String sceneAdId) {
        super(context, sourceConfig, positionConfig, adListener, params, sceneAdId);
    }

    /**
     * Builds the same AdSlot that loadAd uses and asks the SDK's ad manager for a bidding token.
     * The true and 8 arguments are passed to the SDK unchanged.
     */
    @Override
    protected String getBiddingToken2() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663734000284L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Starts an asynchronous load. The method returns right away, and all results arrive later in
     * the anonymous FullScreenVideoAdListener.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot =  buildAdSlot();
        TTAdNative adNative = createAdNative2();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, toString()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663734000283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, toString()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663734000283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663734000283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, toString()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                fullScreenVideoAd = ad;
                // getMediaExtraInfo is read from the newly stored ad, so this must come after the
                // assignment above.
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(TtFullScreenVideoWorker.this));
                // Maps SDK playback events to IAdListener calls. Every callback checks adListener
                // for null, so a worker without a listener still plays the ad.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the video tip text from params while the ad plays, or an empty
                        // string when params is null. It is dismissed again on close or
                        // completion.
                        TipsDisplay.getInstance(application).show(params!= null? params.getVideoTips() : "");
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1663734000283L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1663734000283L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // On close the listener gets onRewardFinish first and then onAdClosed. Callers
                    // that wait for a reward signal therefore get one from a full-screen video as
                    // well.
                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        TipsDisplay.getInstance(application).dismiss();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1663734000283L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        TipsDisplay.getInstance(application).dismiss();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1663734000283L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1663734000283L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attaches the listener here as well as in doShow, so events are routed even if
                // the ad is played some other way.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1663734000283L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663734000284L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared by getBiddingToken2 and loadAd, so the token request and the load use the same
     * position and settings.
     */
    private AdSlot buildAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the configured positionId as the code id with a fixed 500x500 express size and deep
        // links turned on. Orientation is passed as the literal 1.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);

        // withBid is added only when a bid response is present. An empty or null bidAdm gives a
        // plain, non-bidding request.
        if (!TextUtils.isEmpty(bidAdm)){
            builder.withBid(bidAdm);
        }
        // Lets the base class change the builder after the fixed settings, so its values can
        // override them before build.
        configureSlotBuilder(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663734000284L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Always true; the base class uses it to treat this source as a video ad.
     */
    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = true;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663734000284L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Does nothing if no ad has loaded yet or activity is null; no error or callback is raised in
     * that case.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (fullScreenVideoAd != null && activity != null) {
            // A new AdDownloadListener and the stored interaction listener are attached again
            // right before showing, so they are bound to this worker at show time.
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Plays the ad with the GAME_GIFT_BONUS scene constant and a null scene string.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663734000284L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always FULL_VIDEO, whatever the load state.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663734000284L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.FULL_VIDEO;
    }

    /**
     * Returns the reflected JSON as an Object. Any reflection failure is passed up to the caller
     * as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object information = readAdvertisersJson();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663734000284L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return information;
    }

    /**
     * 通过反射读取广告对象的内部字段，并调用该字段对象的无参方法取得JSON
     */
    protected JSONObject readAdvertisersJson() throws Throwable {
        // Throws NullPointerException if called before a successful load, because
        // fullScreenVideoAd is still null.
        long currentTimeMillis = System.currentTimeMillis();
        Class adClass = fullScreenVideoAd.getClass();
        // getDeclaredField searches only the ad's runtime class, not its superclasses. If no field
        // has the decoded name, NoSuchFieldException is thrown.
        Field field = adClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // setAccessible above allows reading a private field. If the field holds null, the
        // getClass call below throws NullPointerException.
        Object inner = field.get(fullScreenVideoAd);
        Class innerClass = inner.getClass();
        // Looks up a no-argument method declared directly on the inner object's class, found by a
        // name decoded at runtime.
        Method method = innerClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Exceptions thrown inside the invoked method come back wrapped in
        // InvocationTargetException. A non-JSONObject result causes a ClassCastException.
        JSONObject json = (JSONObject)method.invoke(inner);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1663734000284L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }
}
