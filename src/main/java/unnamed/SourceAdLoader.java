/*
 * AdLoader for feed ads. loadAd asks the ad SDK's RecyclerAdLoader for ads at this position, wraps
 * the first one in a RecyclerAd, stores it as the base class's native ad data, then notifies the
 * listener. An empty result or an SDK error moves the base loader to its next source and records a
 * load failure. doShow hands the activity to the wrapper and renders the native view; destroy
 * releases the wrapper after the base cleanup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdListener;
import com.meishu.sdk.core.ad.recycler.RecyclerAdLoader;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

/**
 * BingoMobi（美数）信息流广告（广告类型 1）：加载到的广告由 {@link RecyclerAd} 包装，展示时按广告位样式渲染
 */
public class SourceAdLoader extends AdLoader {

    private RecyclerAd recyclerAd;

    public SourceAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener listener, AdWorkerParams params, String sessionId) {
        super(context, source, positionConfigItem, listener, params, sessionId);
    }

    @Override
    protected void loadAd() {
        new RecyclerAdLoader(context, positionId, new RecyclerAdListener() {
            @Override
            public void onAdLoaded(List<RecyclerAdData> ads) {
                // A null or empty list counts as a failure: it hands over to the next source
                // before the failure is recorded.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat("no ad in the response");
                    return;
                }
                // Ads after index 0 are dropped, and nativeAdData is set before onAdLoaded fires.
                recyclerAd = new RecyclerAd(ads.get(0), adListener);
                nativeAdData = recyclerAd;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(int code, String message) {
                AppLogger.error(AD_LOG_TAG, "bingomobi load error " + positionId + " " + code + " " + message);
                loadNext();
                loadFailStat(code, message);
            }
        }).loadAd();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void doShow(Activity activity) {
        if (recyclerAd != null) {
            // The activity is set only when an ad loaded, but renderNativeView is called either
            // way.
            recyclerAd.setActivity(activity);
        }
        renderNativeView();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (recyclerAd != null) {
            // 信息流广告数据的 destroy 释放平台的广告对象
            recyclerAd.destroy();
            recyclerAd = null;
        }
    }
}
