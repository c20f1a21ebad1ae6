/*
 * Launches MainActivity with a cached tab list and accepts the agreement. It then waits until the
 * weather main fragment has filled its tab bar from that cache. The tab RecyclerView is then laid
 * out at a fixed size so its rows exist, and their labels must keep the cached order.
 * WeatherTestData.reset runs before the test so the cache holds only what this test stores.
 */
package com.syvetor.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeatherMainScreenTest {

    @Before
    public void setUp() {
        WeatherTestData.reset();
    }

    @Test
    public void mainActivityShowsTheWeatherMainFragmentWithTheCachedTabs() throws Exception {
        // the tab list an earlier start cached; with no server the request for it ends in its error path.
        // The home tab (the hidden type) comes second: its layout stops at the background view (README)
        WeatherTestData.storeHiddenEntry(Arrays.asList(WeatherTestData.tab("mine", "我的"), WeatherTestData.homeTab("天气")));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent is used so the activity starts exactly as it does from the home
        // screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // The tab container is only looked for after this tap, so both waits below start from
        // here.
        activity.findViewById(com.valnemex.weather.raindrop.R.id.splash_agree).performClick();

        // Waits up to 5000 ms for the tab container to appear, and fails if it does not.
        assertTrue(WeatherTestData.idleUntil(() -> activity.findViewById(R.id.weather_tab_container) != null, 5000));
        RecyclerView tabList = activity.findViewById(R.id.weather_tab_container);
        // Allows up to 20 seconds for the tab request to fail without a server, after which the
        // adapter must hold the two cached tabs.
        assertTrue(WeatherTestData.idleUntil(() -> tabList.getAdapter().getItemCount() == 2, 20000));
        // The fragment in main_container must be WeatherMainFragment, which shows that the tab bar
        // belongs to the weather screen.
        Fragment main = activity.getSupportFragmentManager().findFragmentById(com.valnemex.weather.raindrop.R.id.main_container);
        assertTrue(main instanceof WeatherMainFragment);

        // A RecyclerView creates its rows only during layout, so it is measured at exactly 720 px
        // wide and at most 200 px tall and laid out by hand; without this getChildCount would be
        // 0.
        tabList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        tabList.layout(0, 0, 720, tabList.getMeasuredHeight());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabList.getChildCount(); i++) {
            names.add(((TextView) tabList.getChildAt(i).findViewById(R.id.weather_tab_text)).getText().toString());
        }
        // The labels follow the cached order, with the home tab second.
        assertEquals(Arrays.asList("我的", "天气"), names);
    }
}
