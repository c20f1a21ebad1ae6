/*
 * Resolves the Activity behind a Context through the utilcode library's
 * ActivityUtils.getActivityByContext and returns it after a timing check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;

public final class ActivityUtil {

    public static Activity getActivity(Context context) {
        long startInvokeInMills = System.currentTimeMillis();
        Activity activity = ActivityUtils.getActivityByContext(context);
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  // The elapsed time is printed only when it exceeds this constant. Either way the
 			  // looked-up activity is returned unchanged.
 			  if (cost > 1663733999736L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
        return activity;
    }
}
