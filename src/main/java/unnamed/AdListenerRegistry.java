/*
 * Maps each page's listener key to the host's ad listener in one shared concurrent map, so loaders
 * can look up the listener for a request.
 */
package unnamed;

import com.bytedance.sdk.dp.IDPAdListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 宿主的广告监听，按请求的监听键登记；加载器把请求、展示、点击和播放事件交给它
 */
public final class AdListenerRegistry {

    private static final AdListenerRegistry INSTANCE = new AdListenerRegistry();

    /**
     * Keys come from AdRequest.getListenerKey, the slot id as a string. A concurrent map lets
     * registration and lookup run on different threads.
     */
    public final Map<String, IDPAdListener> adListeners = new ConcurrentHashMap<>();

    private AdListenerRegistry() {
    }

    public static AdListenerRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores a call with a null request or listener. A second bind for the same slot id replaces
     * the earlier listener.
     */
    public void bind(int adType, AdRequest request, IDPAdListener listener) {
        if (request != null && listener != null) {
            adListeners.put(request.getListenerKey(), listener);
        }
    }
}
