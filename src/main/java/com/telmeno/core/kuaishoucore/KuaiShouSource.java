/*
 * Ad source for the KUAISHOU platform. getPlatform always reports the fixed PLATFORM tag.
 * createLoader passes each load request, with this source attached, straight to AdLoaderFactory5,
 * which returns the AdLoader. The superclass constructor gets its value from StringDecoder.
 */
package com.telmeno.core.kuaishoucore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory5;

/**
 * 快手广告源：加载器由 AdLoaderFactory5 按广告类型创建
 */
public class KuaiShouSource extends AdSource {

    public static final String PLATFORM = "KUAISHOU";

    public KuaiShouSource() {
        super(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getPlatform() {
        return PLATFORM;
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sessionId) {
        // Passing this lets the returned loader refer back to its source. Context, item, listener,
        // params and sessionId go through unchanged, and the factory's result is returned as is.
        return AdLoaderFactory5.createLoader(context, this, item, listener, params, sessionId);
    }
}
