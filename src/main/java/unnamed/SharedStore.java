/*
 * Process-wide singleton that passes a close listener and a pending pair of class name and module
 * base class between callers. Each take method returns the stored value and clears it, so a value
 * set once is consumed at most once.
 */
package unnamed;

import android.util.Pair;

import com.telmeno.core.base.common.ModuleBase;

public class SharedStore {
    private volatile static SharedStore INSTANCE;
    private CloseListener closeListener;
    
    
    private Pair<String, Class<? extends ModuleBase>> pendingTarget;
    
    public static SharedStore getInstance() {
        // Double-checked locking; volatile on INSTANCE lets other threads see only a fully
        // constructed instance.
        if (INSTANCE == null) {
            synchronized (SharedStore.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SharedStore();
                }
            }
        }
        return INSTANCE;
    }
    
    
    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }
    
    public CloseListener takeCloseListener() {
        CloseListener listener = closeListener;
        this.closeListener = null;
        return listener;
    }
    
    public void setPendingTarget(String targetClass, Class<? extends ModuleBase> baseClazz) {
        // Overwrites any earlier target that was never taken.
        pendingTarget = new Pair<>(targetClass, baseClazz);
    }
    
    /**
     * Returns null when nothing was set or the target was already taken.
     */
    public Pair<String, Class<? extends ModuleBase>> takePendingTarget() {
        Pair<String, Class<? extends ModuleBase>> pair = pendingTarget;
        pendingTarget = null;
        return pair;
    }
    
}
