/*
 * Receives ad-load events and flush requests so their data can be reported.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface AdEventListener {

    /**
     * 加载广告物料回调
     */
    public void onAdLoad(AdLoader adLoader);

    /**
     * 调用 flush 上报数据
     */
    void flush();
}
