package com.syvetor.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDataCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The home tab as WeatherMainFragment creates it for the home tab type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherHomeTabTest {

    @Before
    public void setUp() {
        WeatherTestData.start();
        WeatherTestData.reset();
    }

    @Test
    public void homeTabShowsEachCitysCachedWeatherAndARefreshWithNoServerKeepsIt() throws Exception {
        WeatherAddressBean beijing = WeatherTestData.city("北京", "101010100", 39.9, 116.4);
        WeatherAddressBean shanghai = WeatherTestData.city("上海", "101020100", 31.2, 121.4);
        WeatherTestData.storeHiddenEntry(Arrays.asList(beijing, shanghai));
        WeatherTestData.serverTabs(WeatherTestData.homeTab("天气"));
        WeatherTestData.serverWeather(beijing.areaCode, WeatherTestData.weather(21, "", "晴", "东北风"));
        WeatherTestData.serverWeather(shanghai.areaCode, WeatherTestData.weather(25, "", "小雨", "东南风"));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WeatherHomeDetailFragment home = WeatherHomeDetailFragment.create();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewPager2 pager = home.getView().findViewById(R.id.viewpager);
        assertTrue(WeatherTestData.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2, 5000));

        // the first city's "now" card
        assertTrue(WeatherTestData.idleUntil(() -> WeatherTestData.shownText(activity, "晴"), 5000));
        assertTrue(WeatherTestData.shownText(activity, "东北风"));

        pager.setCurrentItem(1, false);
        assertTrue(WeatherTestData.idleUntil(() -> WeatherTestData.shownText(activity, "小雨"), 5000));
        assertEquals(1, WeatherAddressManager.getInstance().getCurrentIndex());

        // the cache is older than its 15 minutes: the refresh asks the server, which can't be reached
        WeatherData cached = WeatherAddressManager.getInstance().getAreaWeather(shanghai);
        cached.updateTime = System.currentTimeMillis() - 20 * 60 * 1000L;
        WeatherDetailItemFragment page = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof WeatherDetailItemFragment && f.isResumed()
                    && shanghai.equals(f.getArguments().getSerializable(WeatherDetailItemFragment.ARG_ADDRESS))) {
                page = (WeatherDetailItemFragment) f;
            }
        }
        assertNotNull(page);
        String[] result = new String[1];
        page.setWeatherListener(new WeatherDataCallback() {
            @Override
            public void onSuccess(WeatherData weatherData) {
                result[0] = "ok";
            }

            @Override
            public void onError(String message) {
                result[0] = "error";
            }
        });
        result[0] = null;
        page.manualControlRefreshData();
        assertTrue(WeatherTestData.idleUntil(() -> result[0] != null, 20000));
        assertEquals("error", result[0]);
        assertTrue(WeatherTestData.shownText(activity, "小雨"));
        assertEquals("小雨", WeatherAddressManager.getInstance().getAreaWeather(shanghai).realtimeWeather.skyconDesc);
    }

}
