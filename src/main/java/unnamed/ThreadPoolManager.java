/*
 * Provides one process-wide thread pool whose sizes scale with the CPU count. getInstance returns
 * the lazily created manager and getPool lazily builds a ThreadPoolWrapper. The wrapper itself
 * waits until the first execute call to create its ThreadPoolExecutor, so no pool threads exist
 * until work is submitted. The single static thread factory names every thread.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    private static volatile ThreadPoolManager instance;

    public static ThreadPoolManager getInstance() {
        long jvmt = System.currentTimeMillis();
        // Double-checked locking; because the field is volatile, a thread that sees a non-null
        // instance also sees it fully constructed.
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        long jvmt5 = System.currentTimeMillis() -jvmt;
        if (jvmt5 > 1663733998467L) {
            System.out.println(jvmt5 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return instance;
    }

    private volatile ThreadPoolWrapper pool;
    /**
     * A zero-length array used only as the monitor for pool creation.
     */
    private final Byte[] lock = new Byte[0];

    public ThreadPoolWrapper getPool() {
        long jvmt = System.currentTimeMillis();
        if (pool == null) {
            synchronized (lock) {
                if (pool == null) {
                    int cpuCount = DeviceInfo.getCpuCount();
                    // Example: with 4 CPUs the pool gets 5 core threads and at most 9 threads, and
                    // idle threads above the core count exit after 30000 ms.
                    pool = new ThreadPoolWrapper(cpuCount + 1, cpuCount * 2 + 1, 30 * 1000);
                }
            }
        }
        long jvmt2 = System.currentTimeMillis() -jvmt;
        if (jvmt2 > 1663733998467L) {
            System.out.println(jvmt2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return pool;
    }

    private ThreadPoolManager() {
    }

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // The counter is shared by every pool, so thread numbers start at 1 and keep rising across
        // all threads created.
        private final AtomicInteger counter = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            long jvmt = System.currentTimeMillis();
            Thread t1 = new Thread(r, StringDecoder.decode(new byte[] {}, new byte[] {}) + counter.getAndIncrement());
            long jvmt2 = System.currentTimeMillis() -jvmt;
            if (jvmt2 > 1663733998466L) {
                System.out.println(jvmt2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return t1;
        }
    };

    public static class ThreadPoolWrapper {
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveTime;
        private volatile ThreadPoolExecutor executor;

        ThreadPoolWrapper(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * Being synchronized, lazy executor creation and submission happen for one caller at a
         * time per wrapper.
         */
        public synchronized void execute(Runnable runnable) {
            long jvmt = System.currentTimeMillis();
            if (null == executor) {
                // Threads above the core count start only once 128 tasks are waiting in the queue.
                // When the queue is full and all maximum threads are busy, the oldest waiting task
                // is dropped silently to make room.
                executor = new ThreadPoolExecutor(
                        this.corePoolSize,
                        this.maxPoolSize,
                        this.keepAliveTime,
                        TimeUnit.MILLISECONDS,
                        // 使用有界队列
                        new LinkedBlockingQueue<Runnable>(128),
                        threadFactory,
                        // 当提交新任务到线程池，如果不能马上得到执行，则将一前的任务抛弃
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }

            executor.execute(runnable);
            long jvmt2 = System.currentTimeMillis() -jvmt;
            if (jvmt2 > 1663733998466L) {
                System.out.println(jvmt2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }

        public synchronized void remove(Runnable runnable) {
            long jvmt = System.currentTimeMillis();
            // remove only affects a task still waiting in the queue, not one already running or
            // finished. Before the first execute there is no executor, so the call does nothing.
            if (null != runnable
                    && null != executor
                    && !executor.isShutdown()
                    && !executor.isTerminated()) {
                executor.remove(runnable);
            }
            long jvmt2 = System.currentTimeMillis() -jvmt;
            if (jvmt2 > 1663733998466L) {
                System.out.println(jvmt2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}
