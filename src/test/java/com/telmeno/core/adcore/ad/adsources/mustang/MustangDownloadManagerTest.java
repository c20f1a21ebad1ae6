/*
 * Robolectric test showing that asking MustangDownloadManager to download a package that has a
 * launchable activity starts that activity rather than downloading. The shadow package manager is
 * given the package's activity with a MAIN/LAUNCHER filter. download() is then called with that
 * package name, and the next started activity must be that component.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MustangDownloadManagerTest {

    @Test
    public void downloadingAnAppThatIsAlreadyInstalledOpensIt() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName game = new ComponentName("com.example.game", "com.example.game.MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without this launcher filter the package would have no launch intent to open.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);

        MustangDownloadManager.getInstance(app).download("Game", "https://example.com/game.apk", "com.example.game");

        assertEquals(game, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
