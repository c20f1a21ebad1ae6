package unnamed;

import android.os.SystemClock;

public abstract class NetworkCallback<T> {
    /**
     * Set at construction and reset in onStart, so elapsed time counts from onStart when it is
     * called.
     */
    protected long startTime = SystemClock.elapsedRealtime();

    public void onStart(NetRequest request) {
        startTime = SystemClock.elapsedRealtime();
    }
    public void onSuccess(NetRequest request, NetResponse<T> response) {
    }

    public void onError(NetRequest request, int errorCode, String errorMessage, Throwable exception) {
    }

    public void onFinish(NetRequest request) {
    }
    /**
     * Defaults to String.class unless a subclass overrides it; the other hooks are empty no-ops.
     */
    public Class<?> getType() {
        return String.class;
    }
}
