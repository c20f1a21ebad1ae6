/*
 * Provides a fake ad platform for the ad tests. Once registered with the source manager, it turns
 * any config entry naming PLATFORM into a loader that fills at once. loadAd sets the native ad
 * data and reports success synchronously, doShow renders it through the base loader's native view
 * code, and destroy drops the data. FilledAd returns fixed texts and a plain View as its ad view,
 * with no icon, images or logo.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;

import java.util.Collections;
import java.util.List;

import unnamed.BaseNativeAd;

/**
 * 测试用广告源：它的加载器总能填充一个信息流广告（标题 "filled"），展示时按配置的样式渲染，销毁时放掉广告
 */
public class FillingAdSource extends AdSource {

    public static final String PLATFORM = "FILLING";

    public FillingAdSource() {
        // The name given to AdSource differs from PLATFORM; the tests' configs name PLATFORM,
        // which getPlatform returns.
        super("filling");
    }

    @Override
    public String getPlatform() {
        return PLATFORM;
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sessionId) {
        return new AdLoader(context, this, item, listener, params, sessionId) {
            @Override
            protected void loadAd() {
                // The data is set before onAdLoaded is called, so anything reacting to the
                // callback already sees the ad.
                nativeAdData = new FilledAd(context, adListener);
                adListener.onAdLoaded();
            }

            @Override
            protected void doShow(Activity activity) {
                // Rendering is left to the base loader's renderNativeView, working on the
                // nativeAdData set by loadAd.
                renderNativeView();
            }

            @Override
            public void destroy() {
                // super.destroy runs first and only then is the ad dropped, so a destroyed loader
                // has nothing left to show.
                super.destroy();
                // 销毁的加载器放掉它的广告
                nativeAdData = null;
            }
        };
    }

    /** 填充的广告：标题、描述和一个作为大图的视图 */
    static final class FilledAd extends BaseNativeAd<Object> {
        private final View banner;

        FilledAd(Context context, IAdListener listener) {
            // A plain Object is wrapped as the platform ad, because nothing in this class reads
            // it.
            super(new Object(), listener);
            banner = new View(context);
        }

        /**
         * Nothing to release: the ad holds only a view and fixed strings.
         */
        @Override
        public void destroy() {
        }

        @Override
        public int getAdTagRes() {
            return 0;
        }

        @Override
        public String getTitle() {
            return "filled";
        }

        @Override
        public String getDesc() {
            return "desc";
        }

        @Override
        public String getIconUrl() {
            return null;
        }

        @Override
        public List<String> getImageUrls() {
            return Collections.emptyList();
        }

        @Override
        public String getButtonText() {
            return "open";
        }

        @Override
        public boolean isDownloadAd() {
            return false;
        }

        @Override
        public String getAdSource() {
            return PLATFORM;
        }

        @Override
        public String getAdLogoUrl() {
            return null;
        }

        @Override
        public View getAdView() {
            return banner;
        }
    }
}
