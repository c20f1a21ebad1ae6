/*
 * Spreads Runnables over a fixed set of background HandlerThreads, each driven by a WorkerHandler
 * that counts messages sent to it but not yet dispatched. start creates the threads and must run
 * before any post, because the handler slots stay null until then. post, postOnLooper and
 * postDelayed each send the task to the handler with the lowest count at that moment.
 * removeCallbacks clears a task from every handler, since any of them may hold it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

/**
 * 子线程轮转池<br>
 * 负责管理各个ThreadLooper的分发任务，统一处理
 *
 */
public class LooperPool {
    private static final int THREAD_COUNT = 2;
    private static final String THREAD_NAME_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Filled by start, one handler per thread, in index order; every slot is null before start
     * runs.
     */
    private final WorkerHandler[] handlers;

    public LooperPool() {
        handlers = new WorkerHandler[THREAD_COUNT];
    }

    public void start() {
        //启动若干个Thread
        for (int i = 0; i < THREAD_COUNT; i++) {
            // Each thread's name is the shared prefix plus its index, so the threads can be told
            // apart.
            HandlerThread t = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            t.start();
            // getLooper blocks until the started thread has prepared its Looper, so the handler
            // below always binds to a live looper.
            Looper l = t.getLooper();
            handlers[i] = new WorkerHandler(l);
        }
    }

    public void post(Runnable task) {
        postOnLooper(task, false);
    }

    /**
     * 选择一个合适的线程分发事件
     *
     * @param task
     * @param force
     */
    public void postOnLooper(Runnable task, boolean force) {
        if (task == null) {
            return;
        }

        Handler h = pickLeastBusyHandler();
        if (h != null) {
            // Runs the task inline when the caller already is on the chosen worker's looper and
            // force is false. Otherwise it is queued, even from that same thread.
            if (Looper.myLooper() == h.getLooper() && !force) {
                task.run();
            } else {
                h.post(task);
            }
        }
    }

    public void postDelayed(Runnable task, long delayMillis) {
        if (task == null) {
            return;
        }

        Handler h = pickLeastBusyHandler();
        if (h != null) {
            // The handler is chosen when the task is posted, not when it runs. A delayed task
            // stays counted as pending on that handler for its whole delay.
            h.postDelayed(task, delayMillis);
        }
    }

    public void removeCallbacks(Runnable task) {
        if (task == null) {
            return;
        }

        for (WorkerHandler h : handlers) {
            h.removeCallbacks(task);
        }
    }

    /**
     * 选择一个“最空闲”的WorkerHandler。
     * 效率方式是找到消息队列中最少消息的那个
     * @return
     */
    private WorkerHandler pickLeastBusyHandler() {
        // Keeps the first handler with the strictly smallest count, so ties go to the lower index.
        // For example, counts [3, 1] pick index 1, and counts [2, 2] pick index 0.
        if (handlers.length > 0) {
            WorkerHandler firstHandler = handlers[0];
            for (WorkerHandler h: handlers) {
                if (h.pendingCount < firstHandler.pendingCount) {
                    firstHandler = h;
                }
            }
            return firstHandler;
        }
        return null;
    }

    //添加统计数值
    //简单的数值统计。用于判定各个线程任务分配的平均程度
    private static class WorkerHandler extends Handler {
        /**
         * Incremented for every send, because Handler.post and postDelayed both reach
         * sendMessageAtTime. Decremented only after a message has been dispatched.
         */
        private int pendingCount = 0;
        WorkerHandler(Looper lp) {
            super(lp);
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            //增加线程的任务数量
            pendingCount++;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            //修改线程的任务数量
            pendingCount--;
        }
    }
}
