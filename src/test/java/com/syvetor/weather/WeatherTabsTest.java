/*
 * Checks that weather cached for a stored city reaches both the system notification and the 15-day
 * forecast pager, under Robolectric. setUp prepares the app's libraries and wipes the stored
 * preferences and the manager before every run, so each run starts from the same state. The test
 * seeds cities and tabs through the single preferences entry and feeds a weather answer to the
 * manager's response handler so it is cached. It then has the widget refresher post the
 * notification and inflates that notification's remote views to read the shown texts. Finally it
 * hosts the forecast fragment in a bare activity and counts its pages.
 */
package com.syvetor.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.util.StartupAdController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The notification bar; the 15-day tab as WeatherMainFragment creates it for its tab type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherTabsTest {

    @Before
    public void setUp() {
        // start must come before reset, because reset reaches the preferences through the
        // application context that start registers with AppContext.
        WeatherTestData.start();
        WeatherTestData.reset();
    }

    @Test
    public void notificationBarAndFifteenDayTabShowTheCachedWeather() throws Exception {
        WeatherAddressBean beijing = WeatherTestData.city("北京", "101010100", 39.9, 116.4);
        WeatherAddressBean shanghai = WeatherTestData.city("上海", "101020100", 31.2, 121.4);
        // storeHiddenEntry always writes the same key, so this two-city list is replaced further
        // down when the single push city is stored.
        WeatherTestData.storeHiddenEntry(Arrays.asList(beijing, shanghai));
        // every tab type is hidden, so each tab reads the module list of the one (hidden) tab type
        WeatherTestData.serverTabs(WeatherTestData.homeTab("天气"));
        // Only Beijing's area code gets a weather answer, and the description passed here is the
        // one the notification is later asserted to show.
        WeatherTestData.serverWeather(beijing.areaCode, WeatherTestData.weather(21, "", "晴", "东北风"));

        // the notification bar shows the push city's weather
        android.content.Context app = WeatherTestData.context();
        // the push city the user chose earlier
        WeatherTestData.storeHiddenEntry(beijing);

        // the "notification bar weather" switch of the settings card
        com.syvetor.weather.appwidget.WidgetRefresher.updateNotification(WeatherTestData.context());
        // Draining the main looper runs any work the refresher posted before the notification
        // manager's shadow is queried.
        ShadowLooper.idleMainLooper();
        android.app.Notification notification = shadowOf((android.app.NotificationManager) app.getSystemService(
                android.content.Context.NOTIFICATION_SERVICE)).getNotification(
                com.syvetor.weather.appwidget.notification.WeatherNotificationManagement.NOTIFICATION_ID);
        assertNotNull(notification);
        // RemoteViews.apply inflates the notification's layout into a real view tree under a
        // throwaway FrameLayout parent, so its TextViews can be read like ordinary views.
        View shown = notification.contentView.apply(app, new android.widget.FrameLayout(app));
        assertEquals("北京", ((TextView) shown.findViewById(R.id.city)).getText().toString());
        assertEquals("晴", ((TextView) shown.findViewById(R.id.skycon)).getText().toString());

        // the 15-day tab: one page a day from the cached weather; while the forecast is locked only the first
        // 7 days (the 7th is the lock page). Each page is a detail fragment, whose arguments all go under the one
        // hidden key: it stops when the pager lays its pages out (README), as do the air, news and mine tabs,
        // which show nothing but such a fragment
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Weather15DayDetailFragment fragment = Weather15DayDetailFragment.create(false);
        // commitNow attaches the fragment synchronously, so its view and pager exist on the very
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ViewPager2 pager = fragment.getView().findViewById(R.id.viewpager);
        // The expected count depends on whether StartupAdController is enabled: 7 when it is,
        // otherwise 15, which matches the 15 daily entries weather() builds for offsets -1 through
        // 13.
        assertEquals(StartupAdController.getInstance().isEnabled() ? 7 : 15, pager.getAdapter().getItemCount());
    }
}
