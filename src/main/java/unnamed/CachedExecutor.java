/*
 * Lazily creates one process-wide cached thread pool and hands submitted Runnables to it. The
 * static executeInBackground calls getInstance to reach the shared instance, and that instance's
 * execute forwards to the pool. The holder class builds the instance on the first getInstance
 * call, and JVM class initialization keeps that creation thread-safe. A cached pool reuses idle
 * threads and starts new ones when none are free, so tasks may run concurrently and finish in any
 * order.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedExecutor {
    private final ExecutorService executor;

    private CachedExecutor() {
        // The pool has no fixed upper bound on threads, so a burst of long tasks creates one
        // thread per task that is still running.
        executor = Executors.newCachedThreadPool();
    }

    public static void executeInBackground(Runnable command) {
        long currentTimeMillis = System.currentTimeMillis();
        CachedExecutor.getInstance()
                .execute(command);
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998465L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static CachedExecutor getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        CachedExecutor instance = CachedPoolHolder.INSTANCE;
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998465L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public void execute(Runnable command) {
        long currentTimeMillis = System.currentTimeMillis();
        executor.execute(command);
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998465L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Initialization-on-demand holder: INSTANCE is created when this class is first touched, and
     * only getInstance touches it.
     */
    private static class CachedPoolHolder {
        private static final CachedExecutor INSTANCE = new CachedExecutor();
    }
}
