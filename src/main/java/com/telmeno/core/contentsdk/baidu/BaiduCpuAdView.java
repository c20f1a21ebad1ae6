/*
 * Wraps the ad SDK's CpuAdView as a content view: createView makes a FrameLayout container, then
 * loadAd builds the CpuAdView from BaiduRequestConfig's source id, numeric slot id and web request
 * parameters, starts a data request and adds the view to the container. An anonymous status
 * listener turns SDK callbacks into loading-view updates, reported events and calls to the
 * config's AdEventListener. The lifecycle and back-key methods pass straight through to the
 * CpuAdView once it exists. The loading view comes from setLoading and is read only when a
 * callback fires, so it can be set after createView.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.BaseFragment2;
import com.telmeno.core.contentsdk.base.ContentLoadingView;
import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.info.AdEventListener;

import java.util.Map;

import unnamed.EventReporter3;

public final class BaiduCpuAdView implements BaseFragment2 {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private FrameLayout container;
    private CpuAdView cpuAdView;
    private ContentLoadingView loadingView;
    private final BaiduRequestConfig requestConfig;
    /**
     * Set to true on each loadAd, so the first content impression after a load sends one extra
     * event ahead of its per-item events; that callback then clears it.
     */
    private boolean pendingReport;

    public BaiduCpuAdView(BaiduRequestConfig requestConfig) {
        this.requestConfig = requestConfig;
    }

    /**
     * The container is assigned before loadAd runs, so loadAd's null check passes and the new
     * CpuAdView is attached to it.
     */
    public View createView(Context context) {
        this.container = new FrameLayout(context);
        loadAd(context);
        return container;
    }

    private void loadAd(Context context) {
        // the first content impression sends one extra report
        pendingReport = true;

        CpuAdView.CpuAdViewInternalStatusListener listener = new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onExitLp() {

            }

            @Override
            public void onLpContentStatus(Map<String, Object> status) {

            }

            @Override
            public void onAdClick() {
                LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Stores the content config in AppActivityTracker before notifying the listener,
                // and onContentClick does the same.
                AppActivityTracker.setConfig(requestConfig.getContentConfig());
                AdEventListener listener = requestConfig.getEventListener();
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onContentImpression(String s) {
                // Both kinds of impression move the loading view with the same state code, so
                // whichever fires first ends the loading display.
                if(getLoadingView() != null) {
                    getLoadingView().changeLoading(4);
                }
                LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{})
                        ,StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                // The count defaults to 1, so a null or non-numeric string still counts as one
                // impression: "3" sends three events, "abc" sends one, and "0" or a negative
                // number sends none.
                int n = 1;
                try {
                    n = Integer.parseInt(s);
                } catch (Exception e) {
                }
                // The one-time event comes before the loop: a first callback with "2" sends 1 + 2
                // = 3 events, and each later "2" sends 2.
                if (isPendingReport()) {
                    EventReporter3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withContentConfig(requestConfig.getContentConfig()).send();
                    setPendingReport(false);
                }
                for (int i = 0; i < n; i++) {
                    EventReporter3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withContentConfig(requestConfig.getContentConfig()).send();
                }

                AdEventListener listener = requestConfig.getEventListener();
                if (listener != null) {
                    listener.onContentImpression(s);
                }
            }

            @Override
            public void onAdImpression(String s) {
                if(getLoadingView() != null) {
                    getLoadingView().changeLoading(4);
                }
                LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                AdEventListener listener = requestConfig.getEventListener();
                if (listener != null) {
                    listener.onAdImpression(s);
                }
            }

            @Override
            public void loadDataError(String errMsg) {
                // A load error switches the loading view to its error state and passes the SDK's
                // message on to the listener unchanged.
                LogUtils2.error(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                if(getLoadingView() != null) {
                    getLoadingView().changeError(0);
                }
                AdEventListener listener = requestConfig.getEventListener();
                if (listener != null) {
                    listener.onLoadError(errMsg);
                }
            }

            @Override
            public void onContentClick() {
                LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                // Unlike onAdClick, a content click also sends a reported event before the tracker
                // and listener are updated.
                EventReporter3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withContentConfig(requestConfig.getContentConfig()).send();
                AppActivityTracker.setConfig(requestConfig.getContentConfig());
                AdEventListener listener = requestConfig.getEventListener();
                if (listener != null) {
                    listener.onContentClick();
                }
            }
        };
        // If the config's slot id is not numeric, getSlotIdValue supplies the default channel, so
        // construction still gets a valid int.
        cpuAdView = new CpuAdView(context, requestConfig.getSourceId(), requestConfig.getSlotIdValue(), requestConfig.getWebRequestParam(), listener);
        cpuAdView.requestData();
        if (container != null) {
            container.addView(cpuAdView);
        }
    }

    public void onPause() {
        if (cpuAdView != null) {
            cpuAdView.onPause();
        }
    }

    public void onResume() {
        if (cpuAdView != null) {
            cpuAdView.onResume();
        }
    }

    /**
     * Requests data again on the existing view and does nothing before createView. pendingReport
     * is not reset here, so a reload sends no extra first-impression event.
     */
    public void loadData() {
        if (cpuAdView != null) {
            cpuAdView.requestData();
        }
    }

    @Override
    public void setLoading(ContentLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public void onDestroy() {
        if (cpuAdView != null) {
            cpuAdView.onDestroy();
        }
    }

    /**
     * Returns false when no view exists yet, which leaves back-key handling to the caller.
     */
    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return cpuAdView != null && cpuAdView.onKeyBackDown(keyCode, event);
    }

    public CpuAdView getCpuAdView() {
        return cpuAdView;
    }

    private ContentLoadingView getLoadingView() {
        return loadingView;
    }

    private void setPendingReport(boolean pendingReport) {
        this.pendingReport = pendingReport;
    }

    private boolean isPendingReport() {
        return pendingReport;
    }
}
