/*
 * Forwards an ad launch to the ITuiaAdService that ServiceLocator returns, passing context,
 * tuiaId, channelId and the SceneAdPath through unchanged, wrapped in the shared elapsed-time
 * check.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ITuiaAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.syvetor.vipgift.StringDecoder;

public class TuiaAdLauncher {
    public static void launchTuiaAd(Context context, String tuiaId, int channelId, SceneAdPath ap) {
        long startTime = System.currentTimeMillis();
        try {
            ServiceLocator.getService(ITuiaAdService.class).launchTuia(context, tuiaId, channelId, ap);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998242L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
