/*
 * Gives every PlayerCallback method an empty body apart from a timing check, so a subclass
 * overrides only the player events it needs. Each method reads the clock twice in a row and prints
 * the difference only if it exceeds one fixed constant, which all six methods share.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class PlayerCallbackAdapter implements PlayerCallback {
    @Override
    public void onStart() {
        long startInvokeInMills = System.currentTimeMillis();
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  // The print runs only when the difference exceeds this constant, which is the same
 			  // in every callback here.
 			  if (cost > 1663733999737L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
    }

    @Override
    public void onFail(int errorCode, String errorDesc) {
        // The error code and description are ignored, so failures pass silently unless a subclass
        // overrides this method.
        long startInvokeInMills = System.currentTimeMillis();
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999737L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
    }

    @Override
    public void onPause() {
        // Pause, resume and stop keep no state, so calls in any order, or repeated calls, are
        // harmless.
        long startInvokeInMills = System.currentTimeMillis();
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999737L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
    }

    @Override
    public void onResume() {
        long startInvokeInMills = System.currentTimeMillis();
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999737L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
    }

    @Override
    public void onStop() {
        long startInvokeInMills = System.currentTimeMillis();
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999737L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
    }

    @Override
    public void onFinish() {
        long startInvokeInMills = System.currentTimeMillis();
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999737L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
    }
}
