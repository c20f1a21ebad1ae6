/*
 * Implements PlatformHandler by reporting itself unsupported and doing nothing in every other
 * method; launch never calls its callback, so a caller waiting on it gets no result.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.basis.componentprovider.syh.bean.LaunchInfo;

public class NoOpPlatformHandler implements PlatformHandler {

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public void attach(Activity activity) {

    }

    @Override
    public void launch(LaunchInfo intent, StringCallback callback) {

    }

    @Override
    public void onEvent(String event) {

    }

    @Override
    public void detach() {

    }

}
