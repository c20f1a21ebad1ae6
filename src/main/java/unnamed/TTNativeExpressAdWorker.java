/*
 * Loads one template-rendered native express ad through the TTAdSdk API, renders it, and later
 * places the rendered view into the banner container held in the worker params. loadAd builds a
 * slot with buildAdSlot, keeps the first returned ad in expressAd and calls render. Only a
 * successful render stores expressAdView and its pixel size and reports onAdLoaded; load errors,
 * empty results and render failures call loadNext instead. doShow must come after that render to
 * attach the view, and destroy releases the ad. getBiddingToken2 builds its slot the same way as
 * loadAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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

public class TTNativeExpressAdWorker extends BiddingAdLoader{

    /**
     * First ad from the latest load; null before any load and after destroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * View handed to onRenderSuccess; doShow attaches it only while it has no parent, so repeated
     * show calls do not add it twice.
     */
    private View expressAdView;

    /**
     * Rendered size in pixels; stays 0 until a render succeeds, and then doShow falls back to the
     * view's own layout.
     */
    private int adWidth;
    private int adHeight;
    /**
     * Kept so doShow can bind the same callbacks to expressAd again before showing.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getMediaExtraJson();
    }

    public TTNativeExpressAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String entryId) {
        super(context, adSource, positionConfigItem, listener, params, entryId);
    }

    @Override
    protected String getBiddingToken2() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 5);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createAdNative2();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // The code and message are recorded as a load failure, and loadNext runs instead
                // of any loaded callback.
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result counts as no fill and goes to loadNext without recording
                // a failure stat.
                if(list == null || list.isEmpty()){
                    loadNext();
                    return;
                }
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // buildAdSlot asks for one ad with setAdCount(1), so only the first entry is used.
                expressAd = list.get(0);
                setRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(TTNativeExpressAdWorker.this));
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        expressAdView = view;
                        // The SDK reports the size in dp; converting it here lets doShow pass
                        // pixel sizes straight to FrameLayout.LayoutParams.
                        adWidth = UnitConverter.dpToPx(width);
                        adHeight = UnitConverter.dpToPx(height);
                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null){
                            // onAdLoaded waits for a successful render, so the listener is not
                            // told an ad loaded until a view exists.
                            adListener.onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // The outcome of render arrives through onRenderSuccess or onRenderFail on the
                // listener set just above.
                expressAd.render();
            }
        });
    }

    /**
     * Width defaults to 320 dp. If the banner container is laid out, its inner width is used
     * instead, e.g. 1080 px wide with 20 px padding on each side gives 1040 px, which is then
     * converted with pxToDp. The height is passed as 0.
     */
    private AdSlot buildAdSlot(){
        int expressViewWidth = 320;
        if(params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            int width = bannerContainer.getWidth() - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();
            // A container that has not been measured yet reports width 0, so the 320 dp default is
            // kept.
            if(width > 0){
                expressViewWidth = UnitConverter.pxToDp(width);
            }
        }
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .setImageAcceptedSize(640, 320);
        // When a bid response is present, the slot loads that bid's ad instead of making a plain
        // request.
        if(!TextUtils.isEmpty(bidAdm)){
            adSlotBuilder.withBid(bidAdm);
        }
        // Runs after the defaults are set, so it can change any of them before build.
        configureSlotBuilder(adSlotBuilder);
        return adSlotBuilder.build();
    }

    @Override
    protected void doShow(Activity activity) {
        // Without an activity nothing is attached and no listener call is made.
        if(activity == null){
            AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if(expressAd != null){
            expressAd.setDownloadListener(new AdDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            // The dislike callback needs the showing activity, so it is set here rather than at
            // load time.
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s, boolean b) {
                    if (expressAd != null) {
                        // Choosing a dislike reason removes the ad view from its parent, then
                        // reports the ad as closed.
                        ViewVisibilityUtils.detachView(expressAd.getExpressAdView());
                    }
                    if(adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onShow() {

                }

                @Override
                public void onCancel() {

                }
            });
        }
        // The view is attached only when a render produced one, it is not yet in a parent, and a
        // container exists.
        if (expressAdView != null && expressAdView.getParent() == null
                && params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            FrameLayout.LayoutParams allParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FrameLayout frameLayout = new FrameLayout(activity);
            allParams.gravity = Gravity.CENTER;
            // The wrapper fills the container's width with wrap-content height and centers the ad
            // inside it.
            bannerContainer.addView(frameLayout, allParams);

            if(adWidth > 0 && adHeight > 0) {
                FrameLayout.LayoutParams realSize = new FrameLayout.LayoutParams(adWidth, adHeight);
                realSize.gravity = Gravity.CENTER;
                frameLayout.addView(expressAdView, realSize);
            }else{
                frameLayout.addView(expressAdView);
            }
        }
    }

    // Reads the information from an internal object of the SDK through reflection
    protected JSONObject getMediaExtraJson() throws Throwable{
        // Returns null before a load or after destroy.
        if(expressAd == null){
            return null;
        }
        // Reads a private field of the ad object and then calls a no-argument method on its value.
        // A missing field or method, or a null field value, throws, and getAdvertisersInformation
        // passes that on to its caller.
        Field declaredField = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(expressAd);
        Method declaredMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) declaredMethod.invoke(fieldValue);
    }

    @Override
    public void destroy() {
        // After the base cleanup the ad is destroyed and cleared, so doShow and getMediaExtraJson
        // then see no ad.
        super.destroy();
        if(expressAd != null){
            expressAd.destroy();
            expressAd = null;
        }
    }
}
