/*
 * Loads one Kuaishou native feed ad for an ad position and plugs it into the loading flow
 * inherited from KsBidLoader. startLoad waits until the SDK is ready, then asks the SDK load
 * manager for native ads. If the request succeeds, the first ad is kept in ksNativeAd, wrapped as
 * nativeAdData, and the listener is told it loaded. If the SDK reports an error or returns
 * nothing, the worker calls loadNext and records the failure. doShow and getAdvertisersInformation
 * both work on the held ad, so they depend on a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWorker extends KsBidLoader{
    /**
     * Set only after a successful load; getAdvertisersInformation throws a NullPointerException if
     * it is called before then.
     */
    private KsNativeAd ksNativeAd;//快手信息流广告
    public KsNativeAdWorker(final Context context, final AdSource sourceConfig, final PositionConfigBean.PositionConfigItem adZone, final IAdListener adListener, final AdWorkerParams adWorkerParams,String adRequestId) {
        super(context, sourceConfig, adZone, adListener, adWorkerParams,adRequestId);
    }

    /**
     * The request is asynchronous, so results arrive in the listener callbacks below rather than
     * through a return value.
     */
    private void fetchBidToken() {
        long jsStart = System.currentTimeMillis();
        KsScene builder = createSceneBuilder().build();
        KsAdSDK.getLoadManager().loadNativeAd(builder, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long jsStart = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // loadNext runs before the failure stat is recorded, and the stat text joins the
                // error code with the message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s );
                long jsEnd = System.currentTimeMillis();
                if(jsEnd - jsStart > 1663733998712L) {
                    System.out.println(jsEnd - jsStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                long jsStart = System.currentTimeMillis();
                // A null list, an empty list or a null first element is handled as a failure, in
                // the same way as onError.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else {
                    // Only the first ad in the list is kept and any others are ignored.
                    ksNativeAd = list.get(0);
                    nativeAdData = new KsNativeAdWrapper(ksNativeAd, adListener);
                    // The listener may be null, and the wrapper receives the same possibly null
                    // reference.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long jsEnd = System.currentTimeMillis();
                if(jsEnd - jsStart > 1663733998712L) {
                    System.out.println(jsEnd - jsStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long jsEnd = System.currentTimeMillis();
        if(jsEnd - jsStart > 1663733998713L) {
            System.out.println(jsEnd - jsStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void startLoad() {
        long jsStart = System.currentTimeMillis();
        // The request runs only once runWhenSdkReady releases it, so this method returns without
        // waiting for a result.
        runWhenSdkReady(() -> fetchBidToken());
        long jsEnd = System.currentTimeMillis();
        if(jsEnd - jsStart > 1663733998713L) {
            System.out.println(jsEnd - jsStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long jsStart = System.currentTimeMillis();
        long jsEnd = System.currentTimeMillis();
        if(jsEnd - jsStart > 1663733998713L) {
            System.out.println(jsEnd - jsStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This worker always reports that it supports eCPM calculation.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long jsStart = System.currentTimeMillis();
        renderNativeView();
        long jsEnd = System.currentTimeMillis();
        if(jsEnd - jsStart > 1663733998713L) {
            System.out.println(jsEnd - jsStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long jsStart = System.currentTimeMillis();
        // Read the SDK's private ad info field by reflection
        Class<?> cls = ksNativeAd.getClass();
        // The field is looked up on the ad's runtime class, and if that class lacks the field the
        // NoSuchFieldException reaches the caller through the throws clause.
        Field field = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed so that a non-public field can be read.
        field.setAccessible(true);
        // The cast throws a ClassCastException if the field holds something other than an AdInfo.
        AdInfo adInfo = (AdInfo) field.get(ksNativeAd);
        long jsEnd = System.currentTimeMillis();
        if(jsEnd - jsStart > 1663733998713L) {
            System.out.println(jsEnd - jsStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
