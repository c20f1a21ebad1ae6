/*
 * Builds a new AdLoader2 for the given source id on each call, with the default priority filter
 * and no tag. Loaders are neither cached nor shared.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public final class AdLoaderFactory2 {

    public static AdLoader2 create(final String adSourceId) {
        long startInvokeInMills = System.currentTimeMillis();
        AdLoader2 loader = new AdLoader2(adSourceId);
        	  long endInvokeInMills = System.currentTimeMillis();
 			 long cost = endInvokeInMills - startInvokeInMills;
 			  if (cost > 1663733999737L) {
 			  System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
 			  }
        return loader;
    }


}
