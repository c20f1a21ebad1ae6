/*
 * Defines a tracker that turns ad loads and flushes into string values, delivered through a
 * callback and tagged by its id.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface AdTracker {

    interface Callback2 {
        void onValue(String data);
    }

    void trackLoad(AdLoader adLoader, Callback2 callback);

    /**
     * @param attributionCallback flush 后需要跟踪数据时，需要回调。
     */
    void trackAttribution(Callback2 attributionCallback);

    /**
     * 返回tracker id
     */
    public int getTrackerId();
}
