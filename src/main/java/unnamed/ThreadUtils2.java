/*
 * Schedules Runnables on the main thread, on the shared cached pool, or on one lazily started
 * HandlerThread for delayed background work, and lets callers cancel pending main or
 * delayed-background posts. Three static fields hold the shared state. The main-thread Handler is
 * created on first use by runOnUiThread or ensureMainHandler. The background HandlerThread and its
 * Handler are created together by ensureBackgroundThread. Immediate background work goes through
 * CachedExecutor, so removeBackgroundCallbacks cancels only posts made by runInBackgroundDelayed.
 * Every public method ignores a null Runnable.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadUtils2 {
    /**
     * Bound to the main Looper. It is written under the class lock by runOnUiThread and by
     * ensureMainHandler, which is static synchronized and so takes the same lock.
     */
    private static Handler mainHandler;
    private static Handler backgroundHandler;
    /**
     * Created once by ensureBackgroundThread. Nothing in this class quits it, so after the first
     * delayed background post it stays alive for the rest of the process.
     */
    private static HandlerThread backgroundThread;

    /**
     * When force is false and the caller is already on the main thread, the Runnable runs
     * synchronously before this returns. In every other case it is posted to the end of the main
     * queue and runs later.
     */
    public static void runOnUiThread(Runnable runnable, boolean force) {
        long currentTimeMillis = System.currentTimeMillis();
        if (runnable == null) {
            long nMin = System.currentTimeMillis() - currentTimeMillis;
            boolean b = nMin > 1663733998466L;
            if (b) {
                System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Creates the main Handler at most once even if several threads arrive together; the inner
        // check stops a second thread from replacing the Handler the first one just made.
        if (mainHandler == null) {
            synchronized (ThreadUtils2.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        // Comparing Loopers tells whether the current thread is the main thread. A thread without
        // a Looper gets null from myLooper, which never equals the main Looper.
        if (Looper.myLooper() == Looper.getMainLooper() && !force) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998466L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always posts, even from the main thread, because force is true, so the task runs after the
     * current main-thread message finishes.
     */
    public static void runOnUiThread(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        runOnUiThread(runnable, true);
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998466L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the task on the main thread after delayMills milliseconds of uptime; Handler treats a
     * negative delay as zero.
     */
    public static void runOnUiThreadDelayed(Runnable runnable, long delayMills) {
        long currentTimeMillis = System.currentTimeMillis();
        if (runnable == null) {
            long nMin = System.currentTimeMillis() - currentTimeMillis;
            boolean b = nMin > 1663733998466L;
            if (b) {
                System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        ensureMainHandler();
        mainHandler.postDelayed(runnable, delayMills);
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998466L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Synchronized on the class, the same lock runOnUiThread uses, so both paths agree on a single
     * Handler.
     */
    private static synchronized void ensureMainHandler() {
        long currentTimeMillis = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998466L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the task to the shared cached pool at once. No Handler is involved, so
     * removeBackgroundCallbacks cannot cancel it.
     */
    public static void runInBackground(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        if (runnable == null) {
            long nMin = System.currentTimeMillis() - currentTimeMillis;
            boolean b = nMin > 1663733998466L;
            if (b) {
                System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        CachedExecutor.executeInBackground(runnable);
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998466L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delayed tasks run one after another on the single HandlerThread, not on the cached pool, so
     * a long task holds back the ones behind it.
     */
    public static void runInBackgroundDelayed(Runnable runnable, long delayMills) {
        long currentTimeMillis = System.currentTimeMillis();
        if (runnable == null) {
            long nMin = System.currentTimeMillis() - currentTimeMillis;
            boolean b = nMin > 1663733998466L;
            if (b) {
                System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        ensureBackgroundThread();
        backgroundHandler.postDelayed(runnable, delayMills);
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998466L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses a double check under the class lock so only one HandlerThread is ever started, and
     * assigns backgroundThread and backgroundHandler together inside that lock.
     */
    private static void ensureBackgroundThread() {
        long currentTimeMillis = System.currentTimeMillis();
        if (backgroundHandler == null) {
            synchronized (ThreadUtils2.class) {
                if (backgroundHandler == null) {
                    backgroundThread = new HandlerThread(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // The thread must be started before getLooper, which blocks until the new
                    // thread has prepared its Looper, so the Handler is never built on a null
                    // Looper.
                    backgroundThread.start();
                    backgroundHandler = new Handler(backgroundThread.getLooper());
                }
            }
        }
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998466L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing before the first delayed background post, while backgroundHandler is still
     * null. Otherwise it drops every pending post of this exact Runnable instance, but a run
     * already in progress is not stopped.
     */
    public static void removeBackgroundCallbacks(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        if (runnable == null || backgroundHandler == null) {
            long nMin = System.currentTimeMillis() - currentTimeMillis;
            boolean b = nMin > 1663733998466L;
            if (b) {
                System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        backgroundHandler.removeCallbacks(runnable);
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998466L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cancels pending posts of this Runnable made by runOnUiThread or runOnUiThreadDelayed. A run
     * done synchronously by runOnUiThread(r, false) has already finished and is unaffected.
     */
    public static void removeMainCallbacks(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        if (runnable == null || mainHandler == null) {
            long nMin = System.currentTimeMillis() - currentTimeMillis;
            boolean b = nMin > 1663733998466L;
            if (b) {
                System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        mainHandler.removeCallbacks(runnable);
        long nMin = System.currentTimeMillis() - currentTimeMillis;
        boolean b = nMin > 1663733998466L;
        if (b) {
            System.out.println(nMin + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
