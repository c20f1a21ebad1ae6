/*
 * Loads and shows a full-screen video ad through the TTAdSdk ad manager, as one ad source driven
 * by BiddingAdLoader. loadAd sends an asynchronous request; on success the callback keeps the ad
 * and an interaction listener in fields, records request ids, attaches a download listener, and
 * then reports onAdLoaded. On error it moves loading on with loadNext. doShow relies on a
 * successful load, because it uses the stored ad. The ad's callbacks are forwarded to the shared
 * adListener and show or dismiss a TipsDisplay overlay, and getAdvertisersInformation reads a
 * JSONObject out of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * 全屏视频广告加载类
 */
public class FullScreenVideoAdWorker extends BiddingAdLoader{

    /**
     * Assigned only in onFullScreenVideoAdLoad, so it stays null until a load succeeds; doShow
     * checks for null, but getExtraInfo does not.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Built once per successful load and kept here so doShow can attach the same listener again
     * before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoListener;

    /**
     * Passes every argument straight to BiddingAdLoader; no SDK call happens until loadAd or
     * getBiddingToken2 runs.
     */
    public FullScreenVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String adFrom) {
        super(ctx, adSource, positionConfigItem, listener, params, adFrom);
    }

    /**
     * Always returns true, which tells the base loader that this source is a video ad.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Gets the bidding token from the ad manager for the slot built by createAdSlot; the boolean
     * true is passed to the SDK unchanged.
     */
    @Override
    protected String getBiddingToken2() {
        long startTime = System.currentTimeMillis();

        // 8: 全屏视频广告类型
        String token =  TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Returns as soon as the request is sent; the result arrives later in exactly one of onError
     * or onFullScreenVideoAdLoad.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        // Uses the base class's createAdNative2 and createAdSlot, so the slot used for loading is
        // built the same way as the one used for the bidding token.
        createAdNative2().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();

                // Logs this worker's toString, sceneAdId, positionId, the error code and the
                // message.
                AppLogger.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                // Hands loading to the next source first, then records the failure as the code and
                // message joined into one string.
                loadNext();
                loadFailStat(code+ StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663734000287L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();

                AppLogger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId );
                // The ad is stored before anything else uses it, so the later calls and doShow
                // both work on this same instance.
                fullScreenVideoAd = ad;
                //设置广告数据请求id
                setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                //添加下载状态监听
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker.this));
                // Each callback checks adListener for null, so the ad can still be shown when no
                // listener was supplied.
                fullScreenVideoListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();

                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        //add video play tips
                        TipsDisplay.getInstance(application).show(params != null ? params.getVideoTips() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1663734000287L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();

                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1663734000287L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();

                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Every close reports onRewardFinish and then onAdClosed, whether or
                            // not the video was watched to the end or skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        // The tips are dismissed here and again in onVideoComplete, so a video
                        // that plays to the end and is then closed calls dismiss twice.
                        TipsDisplay.getInstance(application).dismiss();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1663734000287L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();

                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        TipsDisplay.getInstance(application).dismiss();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1663734000287L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();

                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1663734000287L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached now and again in doShow, so callbacks are wired even if
                // the ad is shown without going through doShow.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoListener);

                // onAdLoaded is reported last, after the listeners are in place, so a caller may
                // call show from inside onAdLoaded.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663734000287L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();

                AppLogger.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) );
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663734000287L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663734000287L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // If no ad has loaded or the activity is null, nothing is shown and no callback fires, so
        // the caller gets no error signal.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the map built by getExtraInfo; any reflection error reaches the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();

        JSONObject extraInfo = getExtraInfo();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    /*
     * 通过反射读取广告数据对象，返回其中的额外信息
     * */
    protected JSONObject getExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();

        // getDeclaredField sees only the fields declared on the ad's own runtime class, not
        // inherited ones, so it throws NoSuchFieldException if that class lacks the field; it
        // throws NullPointerException if no ad has loaded.
        Field bean = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because the field may be private; without it, bean.get would throw
        // IllegalAccessException.
        bean.setAccessible(true);
        Object beanEntity = bean.get(fullScreenVideoAd);
        // Looks up a method with no parameters on the field value's own class; if the field is
        // null, beanEntity.getClass throws NullPointerException.
        Method getAdBean = beanEntity.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the method returns something other than a
        // JSONObject; exceptions thrown inside the method come back wrapped in
        // InvocationTargetException.
        JSONObject extraInfo = (JSONObject) getAdBean.invoke(beanEntity);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000288L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }
}
