/*
 * Keeps one string value in a preferences store, opened through PrefsHelper under a decoded store
 * name. getStoredValue reads it with getString, and setStoredValue writes it with putString.
 * Nothing is held in memory, so each read goes to the store.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

public class StringCache {

  /**
   * The application is read from AdCoreConfig when each StringCache is constructed, and every
   * instance opens its own PrefsHelper.
   */
  private final PrefsHelper store = new PrefsHelper(AdCoreConfig.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

  /**
   * Returns whatever PrefsHelper.getString yields for the key; PrefsHelper decides what comes back
   * for a key that was never stored.
   */
  public String getStoredValue() {
    long startTime = System.currentTimeMillis();
    String costTime1 = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    long costTime = System.currentTimeMillis()-startTime;
    if (costTime>1663733998309L){
      System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return costTime1;
  }

  public void setStoredValue(String value) {
    long startTime = System.currentTimeMillis();
    store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    long costTime = System.currentTimeMillis()-startTime;
    if (costTime>1663733998309L){
      System.out.println(costTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}
