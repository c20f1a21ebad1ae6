/*
 * Wraps a Pangle (TTAdSdk) banner express ad as one bidding-capable loader within the surrounding
 * ad framework. loadAd builds an AdSlot through createAdSlot2, requests one banner, keeps the
 * first returned ad in a field and renders it; render success is what reports the ad as loaded,
 * while load or render failure hands off to the next source through loadNext. doShow later
 * attaches the rendered view to the banner container from params, and onDestroy releases the ad.
 * getBiddingToken2 reuses the same slot setup, and getAdvertisersInformation reads extra data from
 * the loaded ad by reflection, so it needs a prior successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * Fills in the base loader's hooks (token, load, show, destroy, advertiser info) for Pangle banner
 * express ads.
 */
public class ExpressBannerAdWorker extends BiddingAdLoader {
    /**
     * Set only in onNativeExpressAdLoad and cleared in onDestroy; doShow, getMediaExtraJson and
     * the dislike callback all read it, so they act only between a successful load and destroy.
     */
    private TTNativeExpressAd nativeExpressAd;
    /**
     * Kept in a field so doShow can attach the same callbacks again that were set at load time.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;
    /**
     * Height in dp passed to setExpressViewAcceptedSize together with the computed width;
     * protected, so a subclass can set it before a slot is built.
     */
    protected int expressHeight = 0;
    private boolean mIsClick;
    private boolean mIsNotifyShowEvent;

    /**
     * Delegates to getMediaExtraJson, so it throws while no ad is loaded (nativeExpressAd is null)
     * or when the reflected field or method is absent; the Throwable reaches the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTimeNs = System.currentTimeMillis();
        JSONObject ret = getMediaExtraJson();
        long executeTime = System.currentTimeMillis() - startTimeNs;
        if (executeTime > 1663734000282L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }



    public ExpressBannerAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String tag) {
        super(ctx, adSource, positionConfigItem, adListener, params, tag);
    }

    /**
     * Asks the SDK for a bidding token for the same slot configuration that loadAd would request,
     * so width, height and code id match the later load.
     */
    @Override
    protected String getBiddingToken2() {
        long startTimeNs = System.currentTimeMillis();
        String ret = TTAdSdk.getAdManager().getBiddingToken(createAdSlot2(), true, 1);
        long executeTime = System.currentTimeMillis() - startTimeNs;
        if (executeTime > 1663734000282L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Starts an asynchronous request; results arrive only through the listener below, so this
     * method returns before any ad exists.
     */
    @Override
    protected void loadAd() {
        long startTimeNs = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot2();
        //创建TTAdNative对象
        TTAdNative adNativeLoader = createAdNative2();
        //请求广告，对请求回调的广告作渲染处理
        adNativeLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTimeNs2 = System.currentTimeMillis();
                // Records the SDK error code and message as a failure statistic before moving on,
                // so the failure is logged even though the next source takes over.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Passes the request to the next ad source in the chain.
                loadNext();
                long executeTime = System.currentTimeMillis() - startTimeNs2;
                if (executeTime > 1663734000281L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long startTimeNs2 = System.currentTimeMillis();
                if (ads == null || ads.size() == 0) {
                    long executeTime = System.currentTimeMillis() - startTimeNs2;
                    if (executeTime > 1663734000281L) {
                        System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The slot asks for one ad (setAdCount(1)), so only the first entry is used.
                nativeExpressAd = ads.get(0);
                // Hands the ad's media extra info to the base class as request ids.
                setRequestIds(nativeExpressAd.getMediaExtraInfo());

                // The worker itself is wrapped as the download listener, so download events from
                // this ad are routed back through it.
                nativeExpressAd.setDownloadListener(new AdDownloadListener(ExpressBannerAdWorker.this));
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTimeNs2 = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long executeTime = System.currentTimeMillis() - startTimeNs2;
                        if (executeTime > 1663734000281L) {
                            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long startTimeNs2 = System.currentTimeMillis();
                        // Both flags go back to false on every show, so each impression starts
                        // with fresh click and show-notify state.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long executeTime = System.currentTimeMillis() - startTimeNs2;
                        if (executeTime > 1663734000281L) {
                            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }


                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long startTimeNs2 = System.currentTimeMillis();
                        // A render failure is handled like a load failure: the chain advances to
                        // the next source, and onAdLoaded is never called for this ad.
                        loadNext();
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long executeTime = System.currentTimeMillis() - startTimeNs2;
                        if (executeTime > 1663734000281L) {
                            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    //渲染成功回调 广告展示的View对象
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Loaded is reported here, after rendering, not when the SDK returns the
                        // ad, so listeners only hear about an ad whose view is ready to add.
                        long startTimeNs2 = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }

                        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long executeTime = System.currentTimeMillis() - startTimeNs2;
                        if (executeTime > 1663734000281L) {
                            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                nativeExpressAd.setExpressInteractionListener(expressInteractionListener);
                // Rendering is asynchronous; it ends in onRenderSuccess or onRenderFail on the
                // listener set just above.
                nativeExpressAd.render();
                long executeTime = System.currentTimeMillis() - startTimeNs2;
                if (executeTime > 1663734000281L) {
                    System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long executeTime = System.currentTimeMillis() - startTimeNs;
        if (executeTime > 1663734000282L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Width falls back to 320 dp unless a banner container with positive inner width exists. For
     * example, a 1000 px container with 20 px padding on each side gives 960 px, which pxToDp
     * converts to dp; a container not yet laid out has width 0, so 320 is kept.
     */
    private AdSlot createAdSlot2() {
        long startTimeNs = System.currentTimeMillis();
        int bannerWidthDp = 320;
        if (params != null && params.getBannerContainer() != null){
            ViewGroup banner = params.getBannerContainer();
            // Padding is subtracted so the ad is sized to the area where its view is actually
            // placed.
            int bannerWidthPx = banner.getWidth() - banner.getPaddingLeft() - banner.getPaddingRight();
            if (bannerWidthPx > 0){
                bannerWidthDp = UnitConverter.pxToDp(bannerWidthPx);
            }
        }


        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                //广告位id
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(bannerWidthDp, expressHeight)
                .setImageAcceptedSize(640,320);
        // A non-empty bid response (bidAdm) turns the request into a bidding load that carries
        // that response; otherwise a plain request by code id is made.
        if (!TextUtils.isEmpty(bidAdm)){
            adSlotBuilder.withBid(bidAdm);
        }
        // Lets the base class add its own settings before the slot is fixed by build().
        configureSlotBuilder(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
        long executeTime = System.currentTimeMillis() - startTimeNs;
        if (executeTime > 1663734000282L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }



    @Override
    protected void doShow(Activity activity) {
        long startTimeNs = System.currentTimeMillis();
        // Requires a loaded ad, a view not yet in any parent and a container. The parent check
        // makes repeated calls add nothing, because Android's addView throws for a child that
        // already has a parent.
        if (nativeExpressAd != null && nativeExpressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            //设置广告互动监听回调
            nativeExpressAd.setDownloadListener(new AdDownloadListener(this));
            nativeExpressAd.setExpressInteractionListener(expressInteractionListener);
            // The dislike dialog needs the showing Activity, which is only available here, not at
            // load time.
            nativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    long startTimeNs = System.currentTimeMillis();
                    long executeTime = System.currentTimeMillis() - startTimeNs;
                    if (executeTime > 1663734000281L) {
                        System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    long startTimeNs = System.currentTimeMillis();
                    if (nativeExpressAd != null) {
                        ViewVisibilityUtils.detachView(nativeExpressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long executeTime = System.currentTimeMillis() - startTimeNs;
                    if (executeTime > 1663734000281L) {
                        System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long startTimeNs2 = System.currentTimeMillis();
                    long executeTime = System.currentTimeMillis() - startTimeNs2;
                    if (executeTime > 1663734000281L) {
                        System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The view added here is the one rendered during load; showing does no new request.
            params.getBannerContainer().addView(nativeExpressAd.getExpressAdView());
        }
        long executeTime2 = System.currentTimeMillis() - startTimeNs;
        if (executeTime2 > 1663734000282L) {
            System.out.println(executeTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long startTimeNs = System.currentTimeMillis();
        // The base class is torn down first, then the SDK ad is destroyed and the field cleared so
        // later doShow or reflection calls see no ad.
        super.onDestroy();

        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
            nativeExpressAd = null;
        }
        long executeTime = System.currentTimeMillis() - startTimeNs;
        if (executeTime > 1663734000282L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the SDK's internal extra-info JSON through reflection on a private field of the loaded ad.
    protected JSONObject getMediaExtraJson() throws Throwable{
        long startTimeNs = System.currentTimeMillis();
        // Throws NullPointerException if no ad has loaded or after onDestroy, since the field is
        // then null.
        Class clazz = nativeExpressAd.getClass();

        Field declaredField = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is private inside the SDK class, so access must be forced before it can be
        // read.
        declaredField.setAccessible(true);
        Object object = declaredField.get(nativeExpressAd);
        Method getExtMapMethod = object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The invoked method's result is cast to JSONObject; a different return type would raise
        // ClassCastException here.
        JSONObject ret = (JSONObject)getExtMapMethod.invoke(object);
        long executeTime = System.currentTimeMillis() - startTimeNs;
        if (executeTime > 1663734000282L) {
            System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
