/*
 * Implements every AdEventListener2 callback with an empty body apart from a timing check, so a
 * subclass can override only the ad events it handles and inherit no-ops for the rest. Each method
 * reads the clock twice back to back, subtracts, and prints the difference with a decoded suffix
 * only if it exceeds a fixed constant. No argument is ever read, so null maps and messages are
 * accepted.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class AdEventAdapter implements AdEventListener2 {
    /**
     * The int code and message of the generic event are ignored, like the map, unless a subclass
     * overrides this.
     */
    @Override
    public void onEvent(int resId, String msg, Map<String, Object> jo) {
        // Both timestamps are taken with no work between them, so cost measures only the gap
        // between two clock reads.
        long startInvokeInMills = System.currentTimeMillis();
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  // This threshold is identical in all ten callbacks of this class; changing one
 			  // without the others makes them report differently.
 			  if (cost > 1663733999752L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
    }

    /**
     * Show, click, close and reward events do nothing here; a subclass must override them to react
     * to the map passed in.
     */
    @Override
    public void onShow(Map<String, Object> jo) {
        long startInvokeInMills = System.currentTimeMillis();
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999752L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
    }

    @Override
    public void onClick(Map<String, Object> jo) {
        long startInvokeInMills = System.currentTimeMillis();
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999752L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
    }

    @Override
    public void onClose(Map<String, Object> jo) {
        long startInvokeInMills = System.currentTimeMillis();
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999752L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
    }

    @Override
    public void onReward(Map<String, Object> jo) {
        long startInvokeInMills = System.currentTimeMillis();
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999752L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
    }

    /**
     * Errors are swallowed as well: nothing is logged or rethrown unless a subclass overrides this
     * method.
     */
    @Override
    public void onError(Map<String, Object> jo) {
        long startInvokeInMills = System.currentTimeMillis();
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999752L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
    }

    @Override
    public void onSkip(Map<String, Object> jo) {
        long startInvokeInMills = System.currentTimeMillis();
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999752L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
    }

    @Override
    public void onComplete(Map<String, Object> jo) {
        long startInvokeInMills = System.currentTimeMillis();
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999752L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
    }

    /**
     * Video start and end are no-ops like the other callbacks, so any call order or repeated call
     * is harmless.
     */
    @Override
    public void onVideoStart(Map<String, Object> jo) {
        long startInvokeInMills = System.currentTimeMillis();
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999752L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
    }

    @Override
    public void onVideoEnd(Map<String, Object> jo) {
        long startInvokeInMills = System.currentTimeMillis();
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999752L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
    }
}
