/*
 * Returns MMKV instances by id and runs MMKV.initialize once, lazily, with the globally held
 * context before the first instance is handed out.
 */
package com.telmeno.core.base.utils;

import android.content.Context;

import com.telmeno.core.base.AppContextHolder;
import com.tencent.mmkv.MMKV;

/**
 * 按名字取 MMKV 存储（第一次使用时初始化 MMKV）
 */
public final class MmkvProvider {

    /**
     * Volatile so the unsynchronized fast-path read sees the flag set by another thread.
     */
    private static volatile boolean initialized;

    private MmkvProvider() {
    }

    public static MMKV getMmkv(String name) {
        ensureInitialized();
        return MMKV.mmkvWithID(name);
    }

    private static void ensureInitialized() {
        if (initialized) {
            return;
        }
        synchronized (MmkvProvider.class) {
            if (!initialized) {
                Context context = AppContextHolder.getContext();
                if (context != null) {
                    MMKV.initialize(context);
                }
                // Set even when no context was available, so initialization is not attempted again
                // on later calls.
                initialized = true;
            }
        }
    }
}
