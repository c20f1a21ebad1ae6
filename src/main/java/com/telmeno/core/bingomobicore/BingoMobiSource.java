/*
 * An ad source that reports a fixed platform constant and leaves loader creation to
 * AdLoaderFactory6. It passes itself along so each loader knows which source created it.
 */
package com.telmeno.core.bingomobicore;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.AdLoaderFactory6;

/**
 * BingoMobi 广告源：加载器由 AdLoaderFactory6 按广告类型创建
 */
public class BingoMobiSource extends AdSource {

    /**
     * The value returned by getPlatform; it is public so other code can compare against it.
     */
    public static final String PLATFORM = "BINGOMOBI";

    public BingoMobiSource() {
        super(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getPlatform() {
        return PLATFORM;
    }

    @Override
    public AdLoader createLoader(Context context, PositionConfigBean.PositionConfigItem item, IAdListener listener,
                                 AdWorkerParams params, String sessionId) {
        // All arguments are forwarded unchanged, so which loader is created for an ad type is
        // decided in AdLoaderFactory6.
        return AdLoaderFactory6.createLoader(context, this, item, listener, params, sessionId);
    }
}
