/*
 * Remembers a timestamp both in memory and in a preferences store. saveTimestamp writes both
 * copies. getTimestamp rereads the store only when the remembered value is more than 30 seconds
 * behind the current clock.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class TimestampCache {
  private static final int TIMEOUT_MS = 30000;
  private final PrefsHelper store = new PrefsHelper(AdCoreConfig.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

  /**
   * Starts at 0, so the first getTimestamp call always finds it older than the timeout and reads
   * the store.
   */
  private long lastTimestamp = 0;

  public void saveTimestamp(long timestamp) {
    long startTime = System.currentTimeMillis();
    store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
    lastTimestamp = timestamp;
    long costTime = System.currentTimeMillis()-startTime;
    if (costTime>1663733998308L){
      System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public long getTimestamp() {
    long startTime = System.currentTimeMillis();
    long now = System.currentTimeMillis();
    // The age is measured from the timestamp value itself, not from when it was loaded. With now =
    // 100000, a saved 80000 gives 20000 and the memory copy is returned. A saved 60000 gives 40000
    // and triggers a reload on every call until a newer value is saved. A future timestamp gives a
    // negative age and never reloads.
    long initTime = now - lastTimestamp;
    // reload from storage once the cached value is older than the timeout
    if (initTime > TIMEOUT_MS) {
      lastTimestamp = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    long costTime = System.currentTimeMillis()-startTime;
    if (costTime>1663733998308L){
      System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return lastTimestamp;
  }

  /**
   * Exposes the same 30000 ms threshold that getTimestamp compares against.
   */
  public long getTimeout() {
    long startTime = System.currentTimeMillis();
    long costTime = System.currentTimeMillis()-startTime;
    if (costTime>1663733998308L){
      System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return TIMEOUT_MS;
  }
}
