/*
 * Ad source for the GDT platform. getPlatform always reports the fixed PLATFORM tag. createLoader
 * passes each load request, with this source attached, straight to AdLoaderFactory4, which returns
 * the AdLoader. The superclass constructor gets its value from StringDecoder.
 */
package com.telmeno.core.gdtcore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory4;

/**
 * 优量汇广告源：加载器由 AdLoaderFactory4 按广告类型创建
 */
public class GDTSource extends AdSource {

    public static final String PLATFORM = "GDT";

    public GDTSource() {
        super(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getPlatform() {
        return PLATFORM;
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sessionId) {
        // Passing this lets the returned loader refer back to the source that made it. The other
        // arguments go through unchanged, and the factory's result is returned as is.
        return AdLoaderFactory4.createLoader(context, this, item, listener, params, sessionId);
    }
}
