/*
 * Matches an action by its action field and, on a match, has the ISupportService obtained from
 * ServiceLocator open the withdraw screen. No other JSON field is read.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

public class WithdrawHandler extends AdChainHandler {

    @Override
    public boolean tryHandle(Context context, String extraAction) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(extraAction);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The service is looked up on each call rather than kept in a field, so whatever
                // ServiceLocator holds at that moment is used.
                ISupportService iSupportService = ServiceLocator.get(ISupportService.class);
                iSupportService.launchWithdrawActivity(context);
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733998226L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } catch (Exception e) {
            // The stack trace is printed and the exception swallowed, so a bad payload or failing
            // launch does not propagate to the caller.
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998226L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
