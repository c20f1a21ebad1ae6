/*
 * Loads a splash ad through the TTAdNative SDK as one bidding ad source and can wire an optional
 * "click eye" shrink animation. loadAd builds a slot with createAdSlot3 and requests the ad. On
 * success it stores splashAd, records request ids, sets up the click eye when useIcon is on,
 * notifies adListener and forwards the SDK's interaction events to it. doShow, getAdInstance and
 * getAdvertiserInfoJson all read splashAd, so they only have an ad to work with after
 * onSplashAdLoad has run. ClickEyeListener passes the SDK's click-eye callbacks to the shared
 * SplashClickEyeAnimator singleton.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.csjcore.TTSplashUtil;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class AdType7Loader extends BiddingAdLoader {


    /**
     * Read from the position config in the constructor. When true it selects the custom slot in
     * createAdSlot3 and turns on the click-eye setup and the support toast.
     */
    private boolean useIcon ;
    /**
     * Stays null until onSplashAdLoad assigns it, and a later successful load replaces it.
     */
    private TTSplashAd splashAd;
    /**
     * Assigned only by setupClickEye when the context is an Activity. onAdClicked reads its
     * clickEyeView.
     */
    private ClickEyeListener clickEyeListener;
    private SplashClickEyeAnimator clickEyeManager;



    /**
     * Holds the activity through a SoftReference so the listener does not keep it strongly
     * reachable. The view it animates is the container it was given, and clickEyeView keeps the
     * result so other code can remove it.
     */
    public static class ClickEyeListener implements ISplashClickEyeListener {
        private SoftReference<Activity> activityRef;
        private TTSplashAd splashAd;
        private View container;
        private boolean shouldShowAnim;
        private View clickEyeView;


        public ClickEyeListener( Activity activity,  TTSplashAd splashAd, View adView,boolean showAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = adView;
            this.shouldShowAnim = showAnim;
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
            // The animation runs only when the ad params asked for it. Otherwise this callback
            // does nothing.
            if(shouldShowAnim){
                showClickEye();
            }
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            SplashClickEyeAnimator animator = SplashClickEyeAnimator.getInstance();
            boolean isAnimating = animator.isAnimating();
            // The floating view is removed only if the animation was requested and the animator
            // still reports it is animating. detach runs in every case.
            if(shouldShowAnim && isAnimating) {
                AppLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
                TTSplashUtil.removeFromParent(clickEyeView);
            }
            animator.detach();
        }

        @Override
        public boolean isSupportSplashClickEye(boolean fromCallback) {
            // Stores the SDK's flag as the animator's animating state, which
            // onSplashClickEyeAnimationFinish checks later, and always answers false.
            SplashClickEyeAnimator.getInstance().setAnimating(fromCallback);
            return false;
        }

        private void showClickEye() {
            // If the activity has been collected or either reference is null, nothing is animated
            // and clickEyeView stays null.
            if (activityRef.get() != null && splashAd != null && container != null) {
                SplashClickEyeAnimator animator = SplashClickEyeAnimator.getInstance();
                ViewGroup decorView = activityRef.get().findViewById(android.R.id.content);
                // The activity's content view is passed as both parent arguments.
                this.clickEyeView = animator.animateIntoPlace(container, decorView, decorView, new SplashClickEyeAnimator.AnimationCallback() {
                    @Override
                    public void onStart(int slideDistance) {

                    }
                    @Override
                    public void onEnd() {
                        // Tells the SDK the click-eye animation is done once the animator
                        // finishes.
                        if (splashAd != null) {
                            splashAd.splashClickEyeAnimationFinish();
                        }
                    }
                });
            }

        }
    }


    public AdType7Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem,
                         IAdListener adListener, AdWorkerParams params, String adLogTag) {
        super(context, adSource, adPositionItem, adListener, params, adLogTag);
        useIcon = adPositionItem.isUseIcon();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getAdvertiserInfoJson();
    }

    @Override
    protected String getBiddingToken2() {
       // Uses the same slot builder as loadAd, so the token is made for the same code id, size and
       // bid settings as the real request.
       return TTAdSdk.getAdManager().getBiddingToken(createAdSlot3() ,true,3);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = createAdSlot3();
        // The last argument of loadSplashAd is the load timeout, 5000 ms. Failures arrive through
        // onError or onTimeout.
        createAdNative2().loadSplashAd(
                adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int apiErrorCode, String message) {
                // On either failure the loader first moves on to the next source and then records
                // the failure. For errors the failure text joins the error code with the message.
                loadNext();
                loadFailStat(apiErrorCode+ StringDecoder.decode(new byte[]{}, new byte[]{})+message);
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onTimeout() {
                loadNext();
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                splashAd = ad;
                // The SDK's media extra info is what the bidding base keeps as request ids.
                setRequestIds(splashAd.getMediaExtraInfo());
                if (useIcon) {
                    AppLogger.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The splash view itself is passed as the bottom view handed to the animator.
                    setupClickEye(splashAd, splashAd.getSplashView());
                }else{
                    AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Download progress is reported against this loader.
                splashAd.setDownloadListener(new AdDownloadListener(AdType7Loader.this));
                splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        // A click removes the floating click-eye view and clears the reference, so
                        // a second click does not remove it again.
                        if (clickEyeListener != null && clickEyeListener.clickEyeView != null) {
                            TTSplashUtil.removeFromParent(clickEyeListener.clickEyeView);
                            clickEyeListener.clickEyeView = null;
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                    }

                    @Override
                    public void onAdSkip() {
                        // Skip and time-over both show the support toast but report differently:
                        // skip as onAdClosed, time-over as onVideoFinish.
                        showClickEyeSupportToast();
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        showClickEyeSupportToast();
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }
                });
            }
        }, 5000);
    }

    /**
     * When useIcon is off, the base createAdSlot is used. Otherwise the size starts at 1080x1920.
     * A laid-out container of, say, 720x400 replaces it with 720x400. A container that has not
     * been measured yet (0x0) gets the app screen size instead. With no container, 1080x1920
     * stays.
     */
    private AdSlot createAdSlot3() {
        AdSlot adSlot;
        if (useIcon) {
            AdSlot.Builder adSlotBuidler = new AdSlot.Builder().setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();
                if (containerWidth > 0 && containerHeight > 0) {
                    adSlotBuidler.setImageAcceptedSize(containerWidth, containerHeight);
                }else{
                    adSlotBuidler.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }

            // A bid payload is attached only when one was received. An empty or null bidAdm
            // requests a normal ad.
            if (!TextUtils.isEmpty(bidAdm)) {
                adSlotBuidler.withBid(bidAdm);

            }

            // Runs after the size and bid are set, just before the slot is built.
            configureSlotBuilder(adSlotBuidler);


            adSlot = adSlotBuidler.build();
        } else {
            adSlot = createAdSlot();

        }

        return adSlot;

    }

    private void showClickEyeSupportToast() {
        // Only click-eye positions log the support flag. The toast appears only in debug builds,
        // and only when click eye is unsupported.
        if (useIcon) {
            boolean isSupportEye = TTSplashUtil.isSupportSplashClickEye();
             String tip =  StringDecoder.decode(new byte[]{}, new byte[]{})+isSupportEye;
             AppLogger.warn(null,tip);
             if(AdCoreConfig.isDebug()) {
                 if (!isSupportEye) {
                     Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                 }
             }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing if no ad has loaded, the view already has a parent, or there is no banner
        // container. The parent check avoids the IllegalStateException that addView throws for a
        // view that already has a parent.
        if(splashAd!= null) {
            if ( splashAd.getSplashView().getParent()== null) {
                if (params != null && params.getBannerContainer() != null) {
                    params.getBannerContainer().addView(splashAd.getSplashView());
                }
            }
        }
    }
    private void setupClickEye(TTSplashAd ad , View bottomView) {
        if (ad != null && bottomView != null) {
            // Click eye needs an Activity to host the animation. Any other context only logs an
            // error and leaves clickEyeListener null.
            if(context instanceof Activity) {
                Activity ownerActivity = (Activity) context;
                clickEyeListener = new ClickEyeListener(ownerActivity, ad, params.getBannerContainer(),params.isShouldShowTTSplashAnim());
                ad.setSplashClickEyeListener(clickEyeListener);
                clickEyeManager = SplashClickEyeAnimator.getInstance();
                // The animator gets the ad, the splash view and the window's decor view.
                clickEyeManager.attach(ad, bottomView, ownerActivity.getWindow().getDecorView());
            }else{
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    // Reads a private field of the splash ad by reflection and calls a getter on it that yields a JSONObject.
    protected JSONObject getAdvertiserInfoJson() throws Throwable{
        // Throws NullPointerException before a load. It also throws if the field or method is
        // absent or the result is not a JSONObject. Every such exception passes out through
        // getAdvertisersInformation.
        Class<?> clazz = splashAd.getClass();
        Field declaredField = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(splashAd);
        Method getter = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) getter.invoke(fieldValue);
    }

    @Override
    protected Object getAdInstance() {
        // Null until a splash ad has loaded.
        return splashAd;
    }

}
