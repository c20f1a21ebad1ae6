/*
 * Shows an interaction-style ad on top of the feed-ad flow: FeedAdWorker handles loading, and
 * doShow only passes the activity to renderNativeInteraction, which it inherits, to draw the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class NativeInteractionAd extends FeedAdWorker {

    public NativeInteractionAd(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, ad, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * Only the rendering step is overridden; unlike InteractionAd.doShow, no check on activity or
     * on a loaded ad is made here before rendering.
     */
    @Override
    protected void doShow(Activity activity) { long startTime = System.currentTimeMillis();
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663734000277L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
