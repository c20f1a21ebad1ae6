/*
 * Wraps an ad manager obtained from the component provider's ad provider, choosing the factory
 * overload by the constructor's arguments, and forwards display and lifecycle calls to it. Only
 * the no-argument show() and pause() first ask CacheManager whether ads are allowed and do nothing
 * when they are not; the other methods delegate unconditionally. The wrapped manager is fixed at
 * construction and is the only state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.AdListener;
import com.syvetor.basis.componentprovider.syh.AdManager;
import com.syvetor.basis.componentprovider.syh.bean.AdInfo;
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;
import com.syvetor.basis.utils.CacheManager;

public class AdManagerWrapper {
    /**
     * Set once in whichever constructor runs; every method below reads it.
     */
    private final AdManager adManager;

    public AdManagerWrapper(AdRequestBuilder builder) {
        adManager = ComponentProvider.SettingComponentProvider.getInstance().getAdProvider().createAdManager(builder);
    }

    public AdManagerWrapper(Context context, String adUnitId, AdListener listener) {
        adManager =
                ComponentProvider.SettingComponentProvider.getInstance().getAdProvider().createAdManager(context, adUnitId, listener);
    }

    public AdManagerWrapper(Context context, String adUnitId, ViewGroup container,
                            AdListener listener) {
        adManager = ComponentProvider.SettingComponentProvider.getInstance().getAdProvider()
                .createAdManager(context, adUnitId, container, listener);
    }

    public AdManagerWrapper(AdRequestBuilder builder, AdListener listener) {
        adManager = ComponentProvider.SettingComponentProvider.getInstance().getAdProvider().createAdManager(builder, listener);
    }

    /**
     * The isAdAllowed check runs on each call, so a change to that flag takes effect on the next
     * show.
     */
    public void show() {
        if (CacheManager.getInstance().isAdAllowed()) {
            adManager.show();
        }
    }

    /**
     * Gated by the same flag as show(); resume(), stop() and destroy() are not.
     */
    public void pause() {
        if (CacheManager.getInstance().isAdAllowed()) {
            adManager.pause();
        }
    }

    /**
     * Unlike show(), this overload skips the isAdAllowed check and always forwards.
     */
    public void show(Activity activity) {
        adManager.show(activity);
    }

    public void hide() {
        adManager.hide();
    }

    public void resume() {
        adManager.resume();
    }

    public void destroy() {
        adManager.destroy();
    }

    public AdInfo getInfo() {
        return adManager.getInfo();
    }

    public boolean isReady() {
        return adManager.isReady();
    }

    /**
     * Sets the listener on the manager's listener holder; the listener given to a constructor is
     * not otherwise referenced here.
     */
    public void setListener(AdListener listener) {
        adManager.getListenerHolder().setListener(listener);
    }

    public void stop() {
        adManager.stop();
    }
}
