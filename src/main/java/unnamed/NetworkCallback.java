/*
 * Base class for request callbacks; every hook is an empty method to override, and getType reports
 * String unless a subclass changes it.
 */
package unnamed;

import android.os.SystemClock;

public abstract class NetworkCallback<T> {
    /**
     * Also set at construction, so startTime holds a value even if onStart is never called.
     */
    protected long startTime = SystemClock.elapsedRealtime();

    public void onStart(NetCall request) {
        startTime = SystemClock.elapsedRealtime();
    }
    public void onSuccess(NetCall request, NetResponse<T> response) {
    }

    public void onError(NetCall request, int errorCode, String errorMessage, Throwable exception) {
    }

    public void onFinish(NetCall request) {
    }
    public Class<?> getType() {
        return String.class;
    }
}
