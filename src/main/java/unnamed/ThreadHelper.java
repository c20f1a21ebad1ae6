/*
 * Wraps a lazily created main-thread Handler, a lazily started LooperPool and the ExecutorManager
 * pool behind static helpers. Each helper ignores a null action. Posting, delaying and removing a
 * task each first ensure that the matching handler or pool exists.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 为方便使用各种线程封装的工具类
 */
public class ThreadHelper {
    /**
     * Created on the first use of any main-thread helper and bound to the main Looper, so tasks
     * run on the UI thread whichever thread posts them.
     */
    private static Handler sMainHandler;
    /**
     * Created and started once, on the first worker call.
     */
    private static LooperPool sLooperPool;

    public static void runOnMainThread(Runnable action) {
        // Defaults forcePost to true, so the action is always queued, even when the caller is
        // already on the main thread.
        runOnMainThread(action, true);
    }

    public static void runOnMainThread(Runnable action, boolean forcePost) {
        if (action == null) {
            return;
        }

        ensureMainHandler();

        // Runs inline only when the caller is on the main thread and forcePost is false.
        if (Looper.myLooper() == Looper.getMainLooper() && !forcePost) {
            action.run();
        } else {
            sMainHandler.post(action);
        }
    }

    public static void postOnMainThreadDelayed(Runnable action, long delayMillis) {
        if (action == null) {
            return;
        }

        ensureMainHandler();

        sMainHandler.postDelayed(action, delayMillis);
    }

    public static void removeFromMainThread(Runnable action) {
        if (action == null) {
            return;
        }

        ensureMainHandler();

        sMainHandler.removeCallbacks(action);
    }

    /**
     * 用于第一次使用主线程的Handler时初始化实例
     */
    private static synchronized void ensureMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void runOnWorker(Runnable action) {
        runOnWorker(action, true);
    }

    public static void runOnWorker(Runnable action, boolean forcePost) {
        if (action == null) {
            return;
        }

        ensureWorkerPool();

        // The inline-or-queue choice is made by LooperPool, against whichever worker it picks as
        // least busy.
        sLooperPool.postOnLooper(action, forcePost);
    }

    public static void postOnWorkerDelayed(Runnable action, long delayMillis) {
        if (action == null) {
            return;
        }

        ensureWorkerPool();

        sLooperPool.postDelayed(action, delayMillis);
    }

    public static synchronized void removeFromWorker(Runnable action) {
        if (action == null) {
            return;
        }

        ensureWorkerPool();

        sLooperPool.removeCallbacks(action);
    }

    /**
     * 用于第一次使用线程池时初始化实例
     */
    private static synchronized void ensureWorkerPool() {
        // Synchronized with the null check, so the pool's threads are started exactly once.
        if (sLooperPool == null) {
            sLooperPool = new LooperPool();
            sLooperPool.start();
        }
    }

    /**
     * Uses the cached thread pool rather than the looper workers, so these tasks can run in
     * parallel with no queue order between them.
     */
    public static void runOnThreadPool(Runnable action){
        ExecutorManager.getInstance().execute(action);
    }
}
