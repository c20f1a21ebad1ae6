/*
 * Wraps a CountDownLatch so that each distinct int index counts down at most once. Waiters are
 * released when the constructor's count of distinct indices has arrived.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class IndexedLatch {
    private final CountDownLatch latch;
    private final SparseBooleanArray markedIndices;
    
    public IndexedLatch(int count) {
        latch = new CountDownLatch(count);
        markedIndices = new SparseBooleanArray();
    }
    
    /**
     * The method is synchronized so two callers with the same index cannot both pass the check and
     * count down twice.
     */
    public synchronized void recordArrival(int index) {
        if (!isMarked(index)) {
            markIndex(index);
            latch.countDown();
        }
    }
    
    public void awaitAll() throws Exception {
        latch.await();
    }
    
    public boolean awaitWithTimeout(long timeout, TimeUnit unit) throws Exception {
        return latch.await(timeout, unit);
    }
    
    private boolean isMarked(int i) {
        return markedIndices.get(i);
    }
    
    private void markIndex(int i) {
        markedIndices.put(i, true);
    }
}
