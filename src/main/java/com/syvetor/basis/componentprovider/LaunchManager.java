/*
 * Holds a one-way launched flag and a queue of listeners, both guarded by the instance lock.
 * runAfterLaunch queues a listener before launch and dispatches it after. onLaunchComplete flips
 * the flag once and drains the queue in insertion order. Listeners are always invoked outside the
 * lock, on the main thread.
 */
package com.syvetor.basis.componentprovider;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import unnamed.LaunchListener;

/**
 * 启动完成后执行的任务：启动完成前加入的任务排队，启动完成时在主线程依次执行，之后加入的任务直接执行
 */
public class LaunchManager {

    private final List<LaunchListener> pending = new ArrayList<>();

    private boolean launched;

    public synchronized boolean isLaunched() {
        return launched;
    }

    public void runAfterLaunch(LaunchListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (this) {
            if (!launched) {
                pending.add(listener);
                return;
            }
        }
        // Called outside the synchronized block, so a listener that calls back into this manager
        // does not run while the lock is held.
        runOnMainThread(listener);
    }

    public void addLaunchListener(LaunchListener listener) {
        runAfterLaunch(listener);
    }

    public void execute(LaunchListener listener) {
        runAfterLaunch(listener);
    }

    /**
     * 启动完成（同意协议、服务已启动），执行排队的任务
     */
    public void onLaunchComplete() {
        List<LaunchListener> listeners;
        synchronized (this) {
            if (launched) {
                return;
            }
            launched = true;
            // Copying and clearing under the lock lets the listeners run after it is released. A
            // second onLaunchComplete returns early, so no listener runs twice.
            listeners = new ArrayList<>(pending);
            pending.clear();
        }
        for (LaunchListener listener : listeners) {
            runOnMainThread(listener);
        }
    }

    private static void runOnMainThread(LaunchListener listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.OnLaunchComplete();
        } else {
            new Handler(Looper.getMainLooper()).post(listener::OnLaunchComplete);
        }
    }
}
