/*
 * Wraps one HdAdBean and an AdListener to expose the ad's jump protocol, image and label, and to
 * wire clicks on a view. On click it registers a close listener and the TuiAHdWebInterface target
 * class in SharedStore, then hands the jump protocol to LaunchPayloadHelper, reports onAdShown and
 * pings the click callback URL. The close listener later reports onAdClosed to the same callback.
 * The getters delegate directly to the bean.
 */
package com.telmeno.core.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.tuia.TuiAHdWebInterface;
import com.telmeno.core.adcore.core.launch.LaunchPayloadHelper;
import com.telmeno.core.common.HdAdBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AdListener;
import unnamed.HdAdLoader;
import unnamed.SharedStore;

public class HudongAdData implements HudongAdData2 {

    private HdAdBean hdAdBean;
    /**
     * Public and possibly null; every use below checks for null first.
     */
    public AdListener callback;


    public HudongAdData(HdAdBean hdAdBean, AdListener callback) {
        this.hdAdBean = hdAdBean;
        this.callback = callback;
    }

    @Override
    public void bindClick(View view) {
        long start = System.currentTimeMillis();
        // A null view binds nothing, so no click will ever be reported.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long start = System.currentTimeMillis();
                    // The close callback is registered at click time, before the payload is
                    // handled, and reports to this ad's callback.
                    SharedStore.getInstance().setCloseListener(() -> runCloseCallback());
                    SharedStore.getInstance().setPendingTarget(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            TuiAHdWebInterface.class);
                    LaunchPayloadHelper.handlePayload(v.getContext(), hdAdBean.getJumpProtocol());
                    if (callback != null) {
                        // onAdShown is reported when the view is clicked, not when it is first
                        // displayed.
                        callback.onAdShown();
                    }
                    // The click callback URL is pinged after the payload handling, using the
                    // clicked view's context.
                    HdAdLoader.getInstance(v.getContext()).pingUrl(hdAdBean.getClickCallbackUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    long diff = System.currentTimeMillis() - start;
                    if (diff > 1663733998091L) {
                        System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                private void runCloseCallback() {
                    long start = System.currentTimeMillis();
                    if (callback != null) {
                        callback.onAdClosed();
                    }
                    long diff = System.currentTimeMillis() - start;
                    if (diff > 1663733998091L) {
                        System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long diff = System.currentTimeMillis() - start;
        if (diff > 1663733998091L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getJumpProtocol() {
        long start = System.currentTimeMillis();
        // hdAdBean is only set in the constructor and never null-checked, so each getter throws if
        // a null bean was passed.
        String returnString = hdAdBean.getJumpProtocol();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1663733998091L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnString;
    }

    @Override
    public String getImage() {
        long start = System.currentTimeMillis();
        String returnString = hdAdBean.getImage();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1663733998091L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnString;
    }

    @Override
    public String getLabel() {
        long start = System.currentTimeMillis();
        String returnString = hdAdBean.getLabel();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1663733998091L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnString;
    }
}
