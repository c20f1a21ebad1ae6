/*
 * Shared RxJava Scheduler whose tasks go to ThreadHelper.runOnMainThread, so scheduled work runs
 * on the main thread.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx 主线程调度器：任务交给主线程 Handler 执行
 */
public class MainThreadScheduler {

    private static final Scheduler MAIN = Schedulers.from(command -> ThreadHelper.runOnMainThread(command));

    private MainThreadScheduler() {
    }

    public static Scheduler get() {
        return MAIN;
    }
}
