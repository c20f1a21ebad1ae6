/*
 * Follows the Xiaoman scene from entrance to page. ContentManager creates the entrance for a key,
 * and its startActivity launches SceneXiaomanActivity from a host activity. That activity, built
 * from the captured intent, must end in its error state because no content server answers.
 */
package com.telmeno.core.contentsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telmeno.core.contentsdk.scene.xiaoman.SceneXiaomanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.XiaomanSceneEntrance;

@RunWith(RobolectricTestRunner.class)
public class SceneLauncherTest {

    @Test
    public void xiaomanSceneOpensItsActivityWhichShowsTheErrorViewWithNoServer() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // ContentSdk's manager hands out the Xiaoman scene entrance for a config key
        XiaomanSceneEntrance scene = new ContentManager().createContent("scene_key");
        scene.startActivity(host);

        // Robolectric records started activities instead of running them, so the intent is read
        // back here and replayed by hand below.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SceneXiaomanActivity.class.getName(), started.getComponent().getClassName());

        SceneXiaomanActivity activity = Robolectric.buildActivity(SceneXiaomanActivity.class, started).setup().get();
        // Runs the queued main-thread work, including delivery of the failed config request.
        // Before this, the loading view may still be the one showing.
        ShadowLooper.idleMainLooper();
        // the scene page asked the content server for the scene config: with no server it shows its error view
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_sdk_scene_xiaoman_layout_error).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.content_sdk_scene_xiaoman_layout_loading).getVisibility());
    }
}
