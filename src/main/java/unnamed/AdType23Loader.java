/*
 * Reuses AdType6Loader for loading, showing and everything else, and changes only the reported ad
 * source type to REWARD_VIDEO.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import com.syvetor.vipgift.StringDecoder;

public class AdType23Loader extends AdType6Loader {

    public AdType23Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams params, String appId) {
        super(context, adSource, configItem, listener, params, appId);
    }

    /**
     * This is the only override, so this value is all that differs from AdType6Loader.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000307L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
