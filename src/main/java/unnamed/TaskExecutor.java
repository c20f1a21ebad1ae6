/*
 * Static helpers that forward a Runnable to ThreadUtils2: execute and executeDelayed pass it to
 * the UI-thread methods, while cancel and cancelDelayed pass it to the background methods, the
 * delayed variants along with delayMillis. Each helper then applies the same clock-difference
 * check as the rest of the package.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public final class TaskExecutor {

    public static void execute(Runnable runnable) {
        long startInvokeInMills = System.currentTimeMillis();
        ThreadUtils2.runOnUiThread(runnable);
        	 long endInvokeInMills = System.currentTimeMillis();
  			 long cost = endInvokeInMills - startInvokeInMills;
  			  // Only a difference above this constant triggers the print, and the constant is the
  			  // same in all four helpers.
  			  if (cost > 1663733999744L) {
  			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
  			  }
    }

    public static void cancel(Runnable runnable) {
        long startInvokeInMills = System.currentTimeMillis();
        ThreadUtils2.runInBackground(runnable);
        	 long endInvokeInMills = System.currentTimeMillis();
  			 long cost = endInvokeInMills - startInvokeInMills;
  			  if (cost > 1663733999744L) {
  			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
  			  }
    }

    public static void executeDelayed(Runnable runnable, long delayMillis) {
        long startInvokeInMills = System.currentTimeMillis();
        // delayMillis is forwarded unchanged, and no range check on it happens here.
        ThreadUtils2.runOnUiThreadDelayed(runnable, delayMillis);
        	 long endInvokeInMills = System.currentTimeMillis();
  			 long cost = endInvokeInMills - startInvokeInMills;
  			  if (cost > 1663733999744L) {
  			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
  			  }
    }

    public static void cancelDelayed(Runnable runnable, long delayMillis) {
        long startInvokeInMills = System.currentTimeMillis();
        ThreadUtils2.runInBackgroundDelayed(runnable, delayMillis);
        	 long endInvokeInMills = System.currentTimeMillis();
  			 long cost = endInvokeInMills - startInvokeInMills;
  			  if (cost > 1663733999744L) {
  			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
  			  }
    }


}
