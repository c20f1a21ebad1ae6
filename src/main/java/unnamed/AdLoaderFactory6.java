/*
 * Chooses an AdLoader for an ad source and a position. It reads the source's type and the
 * position's ad type, and builds a SourceAdLoader only when both match the one supported pair. In
 * every other case it returns null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory6 {

    public static AdLoader createLoader(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                        IAdListener adListener, AdWorkerParams params, String requestId) {
        long __methodStartTime__ = System.currentTimeMillis();
        // A null source leaves the type empty instead of throwing, so the match below just fails.
        String sourceType = "";
        if (source != null) {
            sourceType = source.getSourceType();
        }
        // -1 stands for no position config; it can never equal 1, so a null positionConfigItem
        // always yields null.
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        AdLoader adLoader = null;
        // only one source type with ad type 1 is supported here
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && adType == 1) {
            adLoader = new SourceAdLoader(ctx, source, positionConfigItem, adListener, params, requestId);
        }

        long __methodCost__ = System.currentTimeMillis() - __methodStartTime__;
        if (__methodCost__ > 1663733998218L)
            System.out.println(__methodCost__ + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Null whenever the source type or the ad type did not match.
        return adLoader;
    }

}
