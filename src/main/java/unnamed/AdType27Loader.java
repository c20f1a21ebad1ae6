/*
 * Bidding loader that provides no token and an empty show, and leaves all other behaviour to
 * BiddingAdLoader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 穿山甲广告类型 27。工厂只给出了它的构造，看不出是哪种穿山甲广告，所以它不向平台请求：
 * 加载时按广告类型不支持失败（{@link com.telmeno.core.adcore.ad.loader.AdLoader#loadAd()} 的默认做法），
 * 瀑布流交给下一个广告源；竞价时没有竞价 token，同样失败。
 */
public class AdType27Loader extends BiddingAdLoader {

    public AdType27Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams params, String sessionId) {
        super(context, adSource, positionConfigItem, adListener, params, sessionId);
    }

    /**
     * Returning null is how it signals that there is no bidding token.
     */
    @Override
    protected String getBiddingToken2() {
        return null;
    }

    /**
     * Left empty, so a show request neither displays anything nor fires any adListener callback.
     */
    @Override
    protected void doShow(Activity activity) {
    }
}
