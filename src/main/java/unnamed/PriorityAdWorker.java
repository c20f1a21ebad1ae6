/*
 * Express banner worker that differs from its parent only by a fixed express height of 45.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class PriorityAdWorker extends ExpressBannerAdWorker {
    public PriorityAdWorker(Context ctx, AdSource sourcePlatform, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adConfigId) {
        super(ctx, sourcePlatform, positionConfigItem, adListener, params, adConfigId);
        // Assigned after super returns, so it overrides any value the parent constructor stored.
        expressHeight=45;
    }
}
