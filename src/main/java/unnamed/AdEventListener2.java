/*
 * Callback contract for ad lifecycle events: one generic onEvent carrying an int code and a
 * message, plus nine specific events that each receive a map of details.
 */
package unnamed;

import java.util.Map;

public interface AdEventListener2 {
    /**
     * 通用回调
     */
    void onEvent(int pos, String msg, Map<String, Object> jo);

    void onShow(Map<String, Object> jo);

    void onClick(Map<String, Object> jo);

    void onClose(Map<String, Object> jo);

    void onReward(Map<String, Object> jo);

    void onError(Map<String, Object> jo);

    void onSkip(Map<String, Object> jo);

    void onComplete(Map<String, Object> jo);

    void onVideoStart(Map<String, Object> jo);

    void onVideoEnd(Map<String, Object> jo);
}
