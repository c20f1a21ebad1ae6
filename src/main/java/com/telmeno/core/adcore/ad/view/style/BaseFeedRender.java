/*
 * Adds close-button handling for feed ads to the base native-ad render. setNativeDate first lets
 * the base class fill the views. It then reads the ad config: when the config says to hide the
 * button, the button is set to GONE. Otherwise the button is shown with a listener that detaches
 * the ad container from its parent, detaches the parent too when its class name matches one of
 * several listed names, and then tells the ad's listener that the ad was closed.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.config.AdConfigHelper;
import com.telmeno.core.adcore.config.data.ConfigBean;
import com.telmeno.core.adcore.core.IAdListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.BaseNativeAd;
import unnamed.ViewVisibilityUtils;

public abstract class BaseFeedRender extends BaseNativeAdRender {


    public BaseFeedRender(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public void setNativeDate(BaseNativeAd<?> ad) {
        long costWatcherStartTime = System.currentTimeMillis();
        super.setNativeDate(ad);
        View close = getCloseBtn();
        // Nothing changes for a null ad, or when getCloseBtn returns null.
        if (ad != null && close != null) {
            ConfigBean configBean = AdConfigHelper.getInstance(close.getContext()).getConfig();
            // A null config counts as "show the button"; only an explicit isShowButton() == false
            // hides it.
            if (configBean != null && !configBean.isShowButton()) {
                close.setVisibility(View.GONE);
            } else {
                close.setVisibility(View.VISIBLE);
                // setOnClickListener replaces any earlier listener, so each setNativeDate call
                // rebinds the button to the latest ad.
                close.setOnClickListener(view -> {
                    long costWatcherStartTime1 = System.currentTimeMillis();
                    // The parent must be read before mAdContainer is detached, because after
                    // detaching, getParent would no longer return it.
                    ViewGroup parent = (ViewGroup) mAdContainer.getParent();
                    if (parent != null) {
                        //父容器为特定类型时一并移除
                        try {
                            String className = parent.getClass().getName();
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}
                            ).equals(className) || StringDecoder.decode(new byte[]{}, new byte[]{}
                            ).equals(className) || StringDecoder.decode(new byte[]{}, new byte[]{}
                            ).equals(className) || StringDecoder.decode(new byte[]{}, new byte[]{}
                            ).equals(className)) {
                                ViewVisibilityUtils.detachView(parent);
                            }
                        }catch (Exception e){

                        }
                    }
                    // Exceptions here are ignored too, so onAdClosed still reaches the listener
                    // even if removal fails.
                    try {
                        ViewVisibilityUtils.detachView(mAdContainer);
                    }catch (Exception e){

                    }
                    IAdListener adListener = ad.getAdListener();
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    long cost1 = System.currentTimeMillis() - costWatcherStartTime1;
                    if (cost1 > 1663733998176L) {
                        System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}
                        ));
                    }
                });
            }
        }

        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998176L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}
            ));
        }
    }
}
