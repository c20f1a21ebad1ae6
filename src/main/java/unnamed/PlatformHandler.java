/*
 * Contract for a platform integration that reports support, attaches to and detaches from an
 * Activity, launches with a string result callback, and receives events.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.bean.LaunchInfo;

public interface PlatformHandler {

    boolean isSupported();

    void attach(Activity activity);

    void launch(LaunchInfo intent, StringCallback callback);

    void onEvent(String event);

    void detach();

    interface StringCallback {
        void onResult(String value);
    }
}
