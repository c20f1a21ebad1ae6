/*
 * Robolectric tests of ComponentProvider's wiring. The first test checks that every way of
 * reaching the setting provider returns one shared instance: the companion, static getters and
 * classes in two other packages. It also checks that the many accessor names map onto the same ad,
 * user, account, launch and settings modules. The second test checks that LaunchManager queues
 * tasks until launch completes, runs them once in order and runs later tasks at once. The third
 * loads an ad with no server and checks the order of the failure callbacks.
 */
package com.syvetor.basis.componentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.basis.componentprovider.syh.AdListener;
import com.syvetor.basis.componentprovider.syh.AdLoader;
import com.syvetor.basis.componentprovider.syh.bean.AdError2;
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComponentProviderTest {

    @Test
    public void eachModuleIsHandedOutOnceWhicheverFormTheCallerUses() {
        ComponentProvider provider = ComponentProvider.Companion.getInstance();
        ComponentProvider.SettingComponentProvider settings = ComponentProvider.settingProvider.get();

        assertSame(ComponentProvider.getInstance(), provider);
        assertSame(settings, ComponentProvider.SettingComponentProvider.getInstance());
        assertSame(settings, provider.getSettingProvider());
        // Fully qualified names reach same-named classes in other packages, and all of them must
        // resolve to the one instance.
        assertSame(settings, com.syvetor.basis.componentprovider.setting.SettingComponentProvider.getInstance());
        assertSame(settings, com.syvetor.basis.componentprovider.core.SettingComponentProvider.getInstance());

        assertSame(provider.getAdModule(), settings.getAdProvider());
        assertSame(provider.getAdModule(), settings.getAdService());
        assertSame(provider.getAdModule(), settings.getAdComponent());
        assertSame(provider.getUserModule(), settings.getUserService());
        assertSame(provider.getUserModule(), settings.getUserComponent());
        assertSame(provider.getAccountModule(), settings.getAccountService());
        assertSame(provider.getLaunchManager(), settings.getLaunchService());
        assertSame(provider.getLaunchManager(), settings.getExecutor());
        assertSame(ComponentProvider.SettingComponentProvider.getSettings(), settings.getSettingService());

        // the main screen's business is the weather module's, found by name
        assertEquals("WeatherMainBusinessService", provider.getMainBusinessService().getClass().getSimpleName());
    }

    @Test
    public void launchTasksWaitForTheLaunchThenRunOnceInOrder() {
        LaunchManager launch = new LaunchManager();
        List<String> ran = new ArrayList<>();

        launch.runAfterLaunch(() -> ran.add("first"));
        launch.addLaunchListener(() -> ran.add("second"));
        assertTrue(ran.isEmpty());

        launch.onLaunchComplete();
        // A second completion must not replay the queued tasks; if it did, the expected list would
        // show duplicates.
        launch.onLaunchComplete();
        // After completion, execute runs the task immediately, so "after" comes last without
        // another completion call.
        launch.execute(() -> ran.add("after"));

        assertEquals(Arrays.asList("first", "second", "after"), ran);
    }

    @Test
    public void withNoAdSourceARequestFailsAndBothNamesOfEachCallbackHearIt() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        AdListener listener = new AdListener() {
            @Override
            public void onAdFailed(String msg) {
                // super.onAdFailed runs before this entry is added, and the expected order puts
                // onFailed first, so the base method is what forwards to onFailed.
                super.onAdFailed(msg);
                heard.add("onAdFailed");
            }

            @Override
            public void onFailed(String errMsg) {
                heard.add("onFailed");
            }

            @Override
            public void onAdShowFailed(AdError2 error) {
                heard.add("onAdShowFailed");
            }
        };

        // the debug menu's way: a loader for a position, shown once loaded
        AdLoader loader = ComponentProvider.SettingComponentProvider.getInstance().getAdService()
                .createAdLoader(new AdRequestBuilder().setActivity(activity).setPositionId("pos"));
        loader.setListener(listener);
        loader.load();
        // the position's config is fetched first: with no server it fails later, on the main thread
        for (int i = 0; i < 1000 && !heard.contains("onAdFailed"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Showing a loader whose load failed reports onAdShowFailed rather than throwing.
        loader.show(activity);

        assertEquals(Arrays.asList("onFailed", "onAdFailed", "onAdShowFailed"), heard);
        // No ad loaded, so there is no ad info.
        assertNull(loader.getAdInfo());
    }
}
