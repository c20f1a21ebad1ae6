/*
 * Loads one draw-style video ad through the ad SDK's load manager, reports load, show and click
 * events to the shared IAdListener, and places the ad's view into the container held by the worker
 * params. startLoad waits for the SDK to be ready and then runs fetchBidToken. A successful load
 * stores the ad and its interaction listener in fields that doShow and getAdvertisersInformation
 * read later, so those two only work after onDrawAdLoad has stored an ad. A failed or empty load
 * hands control to loadNext and records a failure statistic.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdAdapter extends KsBidLoader {

    public KsDrawAdAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestInfo, String sdkParseData) {
        super(ctx, adSource, positionConfigItem, adListener, requestInfo, sdkParseData);
    }

    /**
     * Set only when a load returns a non-null first ad; it stays null after errors or empty
     * results.
     */
    private KsDrawAd drawAd;
    /**
     * Kept in a field so that doShow can attach the same listener again right before the view is
     * added.
     */
    private KsDrawAd.AdInteractionListener interactionListener;

    /**
     * Sends one draw-ad request built from createSceneBuilder. The outcome arrives asynchronously
     * in one of the two callbacks below.
     */
    private void fetchBidToken(){
        KsAdSDK.getLoadManager().loadDrawAd(createSceneBuilder().build(), new KsLoadManager.DrawAdListener() {

            @Override
            public void onError(int code, String msg) {
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                // loadNext runs before the failure is recorded, so the next source starts loading
                // without waiting on the statistic.
                loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> drawAdList) {
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used. A null list, an empty list or a null first entry all
                // count as a failure and go to the else branch.
                if(drawAdList!=null&&drawAdList.size()>0&&drawAdList.get(0)!=null){
                    drawAd = drawAdList.get(0);
                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onVideoPlayStart() {
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayPause() {
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayResume() {
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onVideoPlayError() {
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        @Override
                        public void onAdClicked() {
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // adListener may be null, so every forward to it is guarded.
                            if(adListener!=null){
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener!=null){
                                adListener.onAdShowed();
                            }
                        }
                    };
                    // The listener is attached before onAdLoaded fires, so a show or click right
                    // after the load is still reported.
                    drawAd.setAdInteractionListener(interactionListener);
                    if(adListener!=null){
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    protected void startLoad() {
        // Defers the request until the SDK reports it is ready, instead of calling the load
        // manager immediately.
        runWhenSdkReady(this:: fetchBidToken);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // The view is added only while it has no parent, because adding a view that already has a
        // parent throws on Android and would also show it twice.
        if(drawAd!=null&&activity!=null&&drawAd.getDrawView(activity).getParent()==null){
            // Without params or a container, nothing is shown and no error is raised.
            if (params == null || params.getBannerContainer() == null) {
                return;
            }
            drawAd.setAdInteractionListener(interactionListener);
            params.getBannerContainer().addView(drawAd.getDrawView(activity));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Stays null when the template is null or has no ad info, and callers receive that null.
        AdInfo adInfo = null;
        // the ad template is held in a private field of the SDK's draw ad, read by reflection
        Field field = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // Requires a loaded drawAd. A missing field or a value of another type is thrown to the
        // caller, which the throws Throwable clause allows.
        AdTemplate adTemplate = (AdTemplate) field.get(drawAd);
        if(adTemplate!=null&&adTemplate.adInfoList.size()>0){
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }
}
