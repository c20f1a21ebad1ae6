/*
 * Matches an action by its action field and, on a match, starts the home activity configured in
 * AdCoreConfig as a new task. It reads nothing from the JSON beyond the action field.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONObject;

public class OpenHomeHandler extends AdChainHandler {

    @Override
    public boolean tryHandle(Context context, String extraAction) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(extraAction);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // getInstance is called again for each use, and the null checks keep a missing
                // configuration from throwing.
                if (AdCoreConfig.getInstance() != null && AdCoreConfig.getInstance().getHomeActivityClass() != null) {
                    Intent intent = new Intent(context, AdCoreConfig.getInstance().getHomeActivityClass());
                    // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an
                    // Activity, and starting an activity from a non-Activity context without it
                    // throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733998227L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } catch (Exception e) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
