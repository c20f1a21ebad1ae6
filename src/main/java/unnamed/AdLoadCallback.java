/*
 * Holds the callback type that delivers a load result: a list of ads, or an error code and
 * message.
 */
package unnamed;

import java.util.List;

/**
 * 广告加载的回调
 */
public final class AdLoadCallback {

    private AdLoadCallback() {
    }

    public interface LoadListener {
        void onSuccess(List<AdObject> ads);

        void onError(int code, String msg);
    }
}
