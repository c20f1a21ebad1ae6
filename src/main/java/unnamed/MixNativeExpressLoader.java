/*
 * Loads native express ads from bid ad markup and turns each SDK result into a NativeExpressAd.
 * loadAd needs adSlot.adm, builds a slot from newSlotBuilder plus that markup, asks vfNative to
 * load, and on success wires each ad's interaction and video callbacks before handing the list to
 * the load callback. Every outcome fans out to AdEventTracker2, the wrapper's inner AdListener,
 * and the IDPAdListener registered in AdListenerRegistry under the request's listener key, which
 * receives maps carrying ad_id, request_id and the ad's media extras. Failures from both the
 * markup check and the SDK go through reportLoadFailure.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MixNativeExpressLoader extends BaseAdLoader {

    public MixNativeExpressLoader(AdRequest request) {
        super(request);
    }

    /**
     * ensureInit runs first because the token is taken from the global SDK manager; the slot here
     * is the plain builder from newSlotBuilder, without any bid markup.
     */
    @Override
    public String getBiddingToken3() {
        ensureInit();
        return TTVfSdk.getVfManager().getBiddingToken(newSlotBuilder().build(), true, 5);
    }

    @Override
    protected void loadAd(AdSlot2 adSlot, final AdLoadCallback.LoadListener callback) {
        // Without ad markup no SDK request is made: the failure is reported with code 0 and the
        // message "adm is null" through the same path as SDK errors.
        if (adSlot == null || TextUtils.isEmpty(adSlot.adm)) {
            reportLoadFailure(callback, 0, "adm is null");
            LG.d("AdLog-LoaderMix4VfNativeExpress", "load ad error rit: " + adRequest.getAdId() + ", code = " + 0
                    + ", msg = " + "adm is null");
            return;
        }
        // withBid attaches the markup from adSlot to the builder before the request goes to
        // vfNative.
        VfSlot slot = newSlotBuilder().withBid(adSlot.adm).build();
        vfNative.loadNtExpressVn(slot,
                new TTVfNative.NtExpressVfListener() {
                    // The overload taking a code and message routes both to reportLoadFailure,
                    // which notifies the callback, the tracker and the registry listener.
                    @Override
                    public void a(int code, String message) {
                        reportLoadFailure(callback, code, message);
                        LG.d("AdLog-LoaderMix4VfNativeExpress", "load ad error rit: " + adRequest.getAdId()
                                + ", code = " + code + ", msg = " + message);
                    }

                    @Override
                    public void a(final List<TTNtExpressObject> ads) {
                        // A null list is tracked as zero loaded ads and the method returns here,
                        // before the callback or any registry listener hears of it.
                        if (ads == null) {
                            AdEventTracker2.getInstance().trackLoadSuccess(adRequest, 0);
                            return;
                        }
                        // Success is tracked with the SDK list size before any wrapping, so the
                        // count covers every ad returned.
                        AdEventTracker2.getInstance().trackLoadSuccess(adRequest, ads.size());
                        LG.d("AdLog-LoaderMix4VfNativeExpress", "load ad rit: " + adRequest.getAdId()
                                + ", size = " + ads.size());
                        // adResults keeps the list's iteration order; each ad gets a fresh
                        // NativeExpressAd stamped with the current time and carrying the slot's ad
                        // listener.
                        List<AdObject> adResults = new ArrayList<>();
                        // requestId is overwritten on every pass, so the request-success event
                        // carries the last ad's id; an empty list leaves it "" while ad_count is
                        // 0.
                        String requestId = "";
                        for (final TTNtExpressObject ad : ads) {
                            final NativeExpressAd nativeAd = new NativeExpressAd(ad,
                                    System.currentTimeMillis());
                            nativeAd.setAdListener(adSlot.adListener);
                            adResults.add(nativeAd);
                            requestId = AdUtils.getRequestId(ad);
                            // Extras are read once per ad at load time and captured by the
                            // callbacks below, while the request id is read from the ad again at
                            // each event.
                            final Map<String, Object> extras = AdUtils.getMediaExtras(ad);
                            // Each handled event updates AdEventTracker2 first, then the wrapper's
                            // inner listener, which relays to whatever AdListener is set on the
                            // wrapper at that moment, then the registry listener.
                            ad.setExpressInteractionListener(
                                    new TTNtExpressObject.ExpressNtInteractionListener() {
                                        @Override
                                        public void a(View view, int type) {
                                            AdEventTracker2.getInstance().trackClick(adRequest);
                                            LG.d("AdLog-LoaderMix4VfNativeExpress", "native ad " +
                                                    "clicked");
                                            if (nativeAd != null
                                                    && nativeAd.getInnerListener() != null) {
                                                nativeAd.getInnerListener().onAdClicked(view, nativeAd);
                                            }
                                            // All registry events are skipped when the registry's
                                            // adListeners map is null; the tracker call above has
                                            // already run either way.
                                            if (AdListenerRegistry.getInstance().adListeners != null) {
                                                Map<String, Object> data = new HashMap<>();
                                                data.put("ad_id", adRequest.getAdId());
                                                data.put("request_id", AdUtils.getRequestId(ad));
                                                // putAll runs after ad_id and request_id are set, so
                                                // an extras entry with either key replaces the
                                                // loader's value; for example, an extra request_id
                                                // of "x" wins over the one read from the ad.
                                                if (extras != null) {
                                                    data.putAll(extras);
                                                }
                                                // A missing entry for the listener key means the
                                                // event is not forwarded anywhere beyond the tracker
                                                // and the inner listener.
                                                IDPAdListener listener = AdListenerRegistry.getInstance()
                                                        .adListeners
                                                        .get(adRequest.getListenerKey());
                                                if (listener != null) {
                                                    listener.onDPAdClicked(data);
                                                }
                                            }
                                        }

                                        @Override
                                        public void b(View view, int type) {
                                            AdEventTracker2.getInstance().trackShow(adRequest);
                                            LG.d("AdLog-LoaderMix4VfNativeExpress", "native ad " +
                                                    "show");
                                            if (nativeAd != null
                                                    && nativeAd.getInnerListener() != null) {
                                                nativeAd.getInnerListener().onAdShow(nativeAd);
                                            }
                                            if (AdListenerRegistry.getInstance().adListeners != null) {
                                                Map<String, Object> data = new HashMap<>();
                                                data.put("ad_id", adRequest.getAdId());
                                                data.put("request_id", AdUtils.getRequestId(ad));
                                                if (extras != null) {
                                                    data.putAll(extras);
                                                }
                                                IDPAdListener listener = AdListenerRegistry.getInstance()
                                                        .adListeners
                                                        .get(adRequest.getListenerKey());
                                                if (listener != null) {
                                                    listener.onDPAdShow(data);
                                                }
                                            }
                                        }

                                        // Render failure and success are only logged and relayed
                                        // to the inner listener; they are neither tracked nor sent
                                        // to the registry listener.
                                        @Override
                                        public void a(View view, String msg, int code) {
                                            LG.d("AdLog-LoaderMix4VfNativeExpress", "native ad " +
                                                            "render " +
                                                            "fail code = " + code + ", msg = " + msg);
                                            if (nativeAd != null
                                                    && nativeAd.getInnerListener() != null) {
                                                nativeAd.getInnerListener()
                                                        .onRenderFail(nativeAd, msg, code);
                                            }
                                        }

                                        @Override
                                        public void a(View view, float width, float height) {
                                            LG.d("AdLog-LoaderMix4VfNativeExpress", "native ad " +
                                                    "render success");
                                            if (nativeAd != null
                                                    && nativeAd.getInnerListener() != null) {
                                                nativeAd.getInnerListener()
                                                        .onRenderSuccess(nativeAd, width, height);
                                            }
                                        }
                                    });
                            // render() is called only after the interaction listener, whose
                            // overloads relay the render outcome, is attached.
                            ad.render();
                            // The video listener is attached after render(). Only b, c, d and e do
                            // work, each pairing one tracker call with the matching IDPAdListener
                            // play event, while the other overloads are empty.
                            ad.setVideoListener(new TTNtExpressObject.ExpressVideoListener() {
                                @Override
                                public void a() {
                                }

                                @Override
                                public void b() {
                                    // Play start, pause, continue and complete build the same map
                                    // as click and show, so the extras-overwrite rule applies to
                                    // them too.
                                    AdEventTracker2.getInstance().trackPlayStart(adRequest);
                                    if (AdListenerRegistry.getInstance().adListeners != null) {
                                        Map<String, Object> data = new HashMap<>();
                                        data.put("ad_id", adRequest.getAdId());
                                        data.put("request_id", AdUtils.getRequestId(ad));
                                        if (extras != null) {
                                            data.putAll(extras);
                                        }
                                        IDPAdListener listener = AdListenerRegistry.getInstance().adListeners.get(adRequest
                                                .getListenerKey());
                                        if (listener != null) {
                                            listener.onDPAdPlayStart(data);
                                        }
                                    }
                                }

                                @Override
                                public void c() {
                                    AdEventTracker2.getInstance().trackPlayPause(adRequest);
                                    if (AdListenerRegistry.getInstance().adListeners != null) {
                                        Map<String, Object> data = new HashMap<>();
                                        data.put("ad_id", adRequest.getAdId());
                                        data.put("request_id", AdUtils.getRequestId(ad));
                                        if (extras != null) {
                                            data.putAll(extras);
                                        }
                                        IDPAdListener listener = AdListenerRegistry.getInstance().adListeners.get(adRequest
                                                .getListenerKey());
                                        if (listener != null) {
                                            listener.onDPAdPlayPause(data);
                                        }
                                    }
                                }

                                @Override
                                public void d() {
                                    AdEventTracker2.getInstance().trackPlayContinue(adRequest);
                                    if (AdListenerRegistry.getInstance().adListeners != null) {
                                        Map<String, Object> data = new HashMap<>();
                                        data.put("ad_id", adRequest.getAdId());
                                        data.put("request_id", AdUtils.getRequestId(ad));
                                        if (extras != null) {
                                            data.putAll(extras);
                                        }
                                        IDPAdListener listener = AdListenerRegistry.getInstance().adListeners.get(adRequest
                                                .getListenerKey());
                                        if (listener != null) {
                                            listener.onDPAdPlayContinue(data);
                                        }
                                    }
                                }

                                @Override
                                public void e() {
                                    AdEventTracker2.getInstance().trackPlayComplete(adRequest);
                                    if (AdListenerRegistry.getInstance().adListeners != null) {
                                        Map<String, Object> data = new HashMap<>();
                                        data.put("ad_id", adRequest.getAdId());
                                        data.put("request_id", AdUtils.getRequestId(ad));
                                        if (extras != null) {
                                            data.putAll(extras);
                                        }
                                        IDPAdListener listener = AdListenerRegistry.getInstance().adListeners.get(adRequest
                                                .getListenerKey());
                                        if (listener != null) {
                                            listener.onDPAdPlayComplete(data);
                                        }
                                    }
                                }

                                @Override
                                public void f() {

                                }

                                @Override
                                public void a(int width, int height) {
                                }

                                @Override
                                public void a(long position, long duration) {
                                }
                            });
                        }
                        // The callback receives the wrapped list only after every ad has its
                        // listeners attached and render() called; the registry's request-success
                        // event follows it.
                        if (callback != null) {
                            callback.onSuccess(adResults);
                        }
                        if (AdListenerRegistry.getInstance().adListeners != null) {
                            Map<String, Object> data = new HashMap<>();
                            data.put("ad_id", adRequest.getAdId());
                            // ad_count is the SDK list size, equal to adResults.size() since every
                            // ad is wrapped.
                            data.put("ad_count", ads.size());
                            data.put("request_id", requestId);
                            IDPAdListener listener = AdListenerRegistry.getInstance().adListeners.get(adRequest.getListenerKey());
                            if (listener != null) {
                                listener.onDPAdRequestSuccess(data);
                            }
                        }
                    }
                });
    }

    /**
     * Shared by the empty-adm check and the SDK error overload. It calls the callback first, then
     * the failure tracker, then the registry listener with a map holding only ad_id.
     */
    private void reportLoadFailure(AdLoadCallback.LoadListener callback, int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }
        AdEventTracker2.getInstance().trackLoadFail(adRequest, code, message);
        if (AdListenerRegistry.getInstance().adListeners != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("ad_id", adRequest.getAdId());
            IDPAdListener listener = AdListenerRegistry.getInstance().adListeners.get(adRequest.getListenerKey());
            if (listener != null) {
                listener.onDPAdRequestFail(code, message, data);
            }
        }
    }

    @Override
    protected void onRelease() {

    }

    @Override
    public void onPause() {

    }
}
