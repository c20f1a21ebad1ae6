/*
 * Robolectric test of ThridGGSdkService's news feed. loadNewsFragment must hold off while the
 * launch is incomplete. Once ComponentProvider's LaunchManager reports launch complete, it must
 * deliver exactly one NewsFragment for the requested channel and stop retrying. The test then runs
 * setupNewsFragment, hosts the fragment in an activity and checks that the feed's RecyclerView
 * sits directly under the SDK root view with one item decoration.
 */
package com.hh.pangle.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_lite.R;
import com.bytedance.sdk.dp.proguard.news.NewsFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.SessionInfo;

@RunWith(RobolectricTestRunner.class)
public class ThridGGSdkServiceTest {

    @Test
    public void newsFragmentWaitsForTheSdkInitThenIsCreatedForTheChannelAndSetUp() {
        Application app = RuntimeEnvironment.getApplication();
        ThridGGSdkService service = new ThridGGSdkService();
        List<Fragment> delivered = new ArrayList<>();

        service.loadNewsFragment(app, "news_local", SessionInfo.of("pos_1", "news", "tab"), fragment -> {
            delivered.add(fragment);
            return Unit.INSTANCE;
        });
        // the app has not finished starting: the Pangle SDK cannot init yet, the load retries
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(delivered.isEmpty());

        // Completes the launch on the shared singleton; the test relies on this being the same
        // LaunchManager the service waits on.
        ComponentProvider.getInstance().getLaunchManager().onLaunchComplete();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, delivered.size());
        // A further idle shows that no lingering retry delivers a second fragment.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("the wait stops once the SDK is ready", 1, delivered.size());

        NewsFragment news = (NewsFragment) delivered.get(0);
        assertEquals("news_local", news.getParams().mChannelCategory);

        // set up: once started, the feed list leaves the SDK's refresh layout and takes the list style
        service.setupNewsFragment(news, false, 2);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists before the looper is
        // drained.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, news).commitNow();
        ShadowLooper.idleMainLooper();

        ViewGroup root = news.requireView().findViewById(R.id.ttdp_root_view);
        RecyclerView list = null;
        // Scans only direct children, so a list nested deeper, such as one still inside a refresh
        // layout, leaves list null and fails the assertion.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof RecyclerView) {
                list = (RecyclerView) child;
            }
        }
        assertNotNull("the list sits directly in the feed's root view", list);
        assertEquals(1, list.getItemDecorationCount());
    }
}
