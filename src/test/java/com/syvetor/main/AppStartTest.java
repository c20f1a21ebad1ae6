/*
 * Starts the application named in the manifest and its launcher activity, then walks the first-run
 * path. The splash and its agreement panel show, and tapping agree stores the acceptance, runs the
 * post-agreement setup and hides the splash. No @Config overrides the application here, so the
 * first assertion confirms that the manifest's application is MainApplication.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.vipgift.MainApplication;
import com.valnemex.weather.raindrop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSplashAndAgreeingRunsInitAfterAgreement() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent resolved from the manifest must name MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // AppBootstrap.start() ran from the Application and named MainActivity the launch activity
        assertEquals(MainActivity.class, ComponentProvider.getInstance().getAppModule().getLaunchConfig().launchActivity);

        // setup drives create, start, resume and visible, so the splash views exist and have their
        // visibility set before the checks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        View splash = activity.findViewById(R.id.main_splash);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.splash_agreement).getVisibility());
        // Nothing has been stored at first start, so the agreement reads as not accepted.
        assertFalse(CacheManager.getInstance().isAgreementAccepted());

        activity.findViewById(R.id.splash_agree).performClick();
        // Runs any work the click posted to the main looper before the stored flag and the splash
        // are checked.
        ShadowLooper.idleMainLooper();

        assertTrue(CacheManager.getInstance().isAgreementAccepted());
        // initAfterAgreement -> trackLaunch handed the SDK launch config to the app module
        assertNotNull(ComponentProvider.getInstance().getAppModule().getSdkConfig());
        // The same splash view fetched before the tap must now be gone.
        assertEquals(View.GONE, splash.getVisibility());
    }
}
