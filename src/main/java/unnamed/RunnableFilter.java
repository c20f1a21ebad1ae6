/*
 * Passes runnables to a Filter whose class comes from the AdCoreConfig params. The filter is
 * created on first use and reused afterwards. The result is the filter's answer, or false when the
 * runnable is null or no filter is available.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class RunnableFilter {
    private static Filter<Runnable> filter;

    public static boolean runFiltered(Runnable runnable) {
        long t1 = System.currentTimeMillis();
        try {
            if (runnable != null) {
                // If no class is configured or creating the instance throws, filter stays null and
                // the error is dropped. The next call then tries again.
                if (filter == null && AdCoreConfig.getParams() != null && AdCoreConfig.getParams().getRunnableFilterClass() != null) {
                    try {
                        Class<?> cls = AdCoreConfig.getParams().getRunnableFilterClass();
                        filter = (Filter<Runnable>) cls.newInstance();
                    } catch (Exception e) {

                    }
                }
                if (filter != null) {
                    return filter.test(runnable);
                }
            }
            return false;
        }finally {
            long l = System.currentTimeMillis() - t1;
            if (l > 1663733998229L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

}
