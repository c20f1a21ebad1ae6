package unnamed;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdData;

/**
 * 广告事件回调监听
 */
public interface AdListener {

    /**
     * 广告加载成功
     *
     * @param ad 广告
     */
    void onAdLoaded(HudongAdData ad);

    /**
     * 广告加载失败
     *
     * @param errorMessage 错误原因描述
     */
    void onAdFailed(String errorMessage);

    void onAdShown();

    void onAdClosed();
}
