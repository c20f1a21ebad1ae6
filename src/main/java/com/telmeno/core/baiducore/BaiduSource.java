/*
 * Registers the Baidu platform as an ad source. It reports the platform name BAIDU and hands
 * loader creation for each placement config item to AdLoaderFactory.
 */
package com.telmeno.core.baiducore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory;

/**
 * 百度广告源：加载器由 AdLoaderFactory 按广告类型创建
 */
public class BaiduSource extends AdSource {

    public static final String PLATFORM = "BAIDU";

    public BaiduSource() {
        super(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getPlatform() {
        return PLATFORM;
    }

    /**
     * Passes every argument through unchanged to AdLoaderFactory.create, adding this source as the
     * second argument so the loader is tied to this platform.
     */
    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sessionId) {
        return AdLoaderFactory.create(context, this, item, listener, params, sessionId);
    }
}
