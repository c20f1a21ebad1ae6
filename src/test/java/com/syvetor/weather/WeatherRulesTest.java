/*
 * Checks the weather module's rules without opening its screens. It covers how
 * WeatherAddressManager keeps its city list and current index, and how each weather reply reaches
 * its own city's callback. It also checks that the warning reminder switch persists, how many
 * clips the voice player queues, and that the 4x1 widget shows the saved city. Each test first
 * calls WeatherTestData.start and then reset. Server replies are handed in through
 * WeatherTestData.serverWeather instead of the network.
 */
package com.syvetor.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDataCallback;
import com.syvetor.weather.service.WeatherVoicePlayer;
import com.syvetor.weather.view.deskcomponents.RealTimeWeatherView4x1;
import com.syvetor.weather.warningreminder.WarningReminderModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherRulesTest {

    @Before
    public void setUp() {
        // start comes before reset, so each test runs with the weather part started and its stored
        // data cleared.
        WeatherTestData.start();
        WeatherTestData.reset();
    }

    @Test
    public void cityListAddRemoveAndSelectKeepTheCurrentIndex() {
        WeatherAddressManager manager = WeatherAddressManager.getInstance();
        WeatherAddressBean beijing = WeatherTestData.city("北京", "101010100", 39.9, 116.4);
        WeatherAddressBean shanghai = WeatherTestData.city("上海", "101020100", 31.2, 121.4);
        WeatherAddressBean guangzhou = WeatherTestData.city("广州", "101280101", 23.1, 113.3);

        manager.addAddress(beijing);
        manager.addAddress(shanghai);
        // a new city goes in at the second place and becomes the current one
        manager.addAddress(guangzhou);
        // Trace: Beijing alone; Shanghai at place 1 gives [Beijing, Shanghai]; Guangzhou at place
        // 1 gives [Beijing, Guangzhou, Shanghai] with current index 1.
        assertEquals(3, manager.getAddressCount());
        assertEquals(guangzhou, manager.getAddress(1));
        assertEquals(1, manager.getCurrentIndex());
        // the same place again replaces the entry instead of adding one
        manager.addAddress(WeatherTestData.city("广州", "101280101", 23.1, 113.3));
        // The repeat has the same name, code and coordinates as Guangzhou, so the count stays at
        // 3.
        assertEquals(3, manager.getAddressCount());

        manager.setCurrentIndex(2);
        assertEquals(shanghai, manager.getCurrentAddress());
        // Removing index 2, Shanghai, which is the current entry, moves the current index down to
        // 1.
        manager.removeAddressAt(2);
        assertEquals(1, manager.getCurrentIndex());
        manager.removeAddressAt(1);
        // After removing index 1 and then index 0, the list is empty.
        manager.removeAddressAt(0);
        // an empty list leaves the index at 0, and the current address is an empty one
        assertEquals(0, manager.getCurrentIndex());
        // On an empty list getCurrentAddress returns a bean rather than null, and that bean's
        // areaCode is null.
        assertNull(manager.getCurrentAddress().areaCode);
    }

    @Test
    public void eachCityGetsItsOwnWeatherAndAPlaceWithoutCodeGetsAnError() throws Exception {
        WeatherAddressManager manager = WeatherAddressManager.getInstance();
        WeatherAddressBean beijing = WeatherTestData.city("北京", "101010100", 39.9, 116.4);
        WeatherAddressBean shanghai = WeatherTestData.city("上海", "101020100", 31.2, 121.4);
        List<String> beijingResults = new ArrayList<>();
        List<String> shanghaiResults = new ArrayList<>();
        // Both requests are sent before any reply, and each callback records into its own list, so
        // a reply for Shanghai must reach Shanghai's list and no other.
        manager.fetchAreaWeather(beijing, record(beijingResults));
        manager.fetchAreaWeather(shanghai, record(shanghaiResults));
        // The injected reply takes effect at once: Shanghai's list already holds the sky
        // description on the next line.
        WeatherTestData.serverWeather(shanghai.areaCode, WeatherTestData.weather(25, "", "小雨", "东南风"));
        assertEquals(List.of("小雨"), shanghaiResults);
        // Beijing's request is still on its way; it ends in its error path (no server)
        assertTrue(WeatherTestData.idleUntil(() -> !beijingResults.isEmpty(), 20000));
        assertEquals(List.of("error"), beijingResults);

        List<String> nowhere = new ArrayList<>();
        // A bean with no area code ends in onError before fetchAreaWeather returns, with no looper
        // idling.
        manager.fetchAreaWeather(new WeatherAddressBean(), record(nowhere));
        assertEquals(List.of("error"), nowhere);
    }

    /**
     * Turns each outcome into one string, the realtime sky description on success or "error" on
     * failure, so a list compares the order of outcomes.
     */
    private static WeatherDataCallback record(List<String> results) {
        return new WeatherDataCallback() {
            @Override
            public void onSuccess(WeatherData weatherData) {
                // Reads realtimeWeather.skyconDesc, which is the third value given to
                // WeatherTestData.weather in these tests.
                results.add(weatherData.realtimeWeather.skyconDesc);
            }

            @Override
            public void onError(String message) {
                results.add("error");
            }
        };
    }

    @Test
    public void warningReminderSwitchPersists() {
        // Each call uses a new WarningReminderModule, so the value read must come from storage and
        // not from the instance that set it.
        new WarningReminderModule().setSwitchOn(true);
        assertTrue(new WarningReminderModule().isSwitchOn());
        new WarningReminderModule().setSwitchOn(false);
        assertFalse(new WarningReminderModule().isSwitchOn());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void voicePlaylistFollowsTheForecast() throws Exception {
        WeatherAddressBean beijing = WeatherTestData.city("北京", "101010100", 39.9, 116.4);
        WeatherAddressManager.getInstance().addAddress(beijing, false);
        WeatherData weather = WeatherTestData.weather(21, "", "晴", "东北风");
        WeatherTestData.serverWeather(beijing.areaCode, weather);
        // the voice pack's clips (their paths are hidden formats, so every clip path reads "")
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(""),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(800, 0));
        // Every clip path is registered above with ShadowMediaPlayer as an 800 ms clip that
        // prepares with no delay, so the player can prepare clips under Robolectric.
        WeatherVoicePlayer player = WeatherVoicePlayer.getInstance(WeatherTestData.context());
        // The private playlist is read by reflection to count the clips queued for the forecast.
        Field field = WeatherVoicePlayer.class.getDeclaredField("playlist");
        field.setAccessible(true);

        player.buildPlaylist();
        // greeting, now (4), today: weather (1), low and high (4), wind, wind grade, air
        int sameDayAndNight = ((List<String>) field.get(player)).size();
        assertEquals(14, sameDayAndNight);

        player.stopPlayback();
        // Only the night description of day index 1 changes, and the reply is served again so the
        // next buildPlaylist reads the changed forecast.
        weather.dailyWeatherList.get(1).nightSkyconDesc = "阴";
        WeatherTestData.serverWeather(beijing.areaCode, weather);
        player.buildPlaylist();
        // a day that changes in the night says the day's weather, "turning" and the night's
        assertEquals(sameDayAndNight + 2, ((List<String>) field.get(player)).size());
    }

    @Test
    public void widgetShowsTheSavedCitysWeather() throws Exception {
        WeatherAddressBean beijing = WeatherTestData.city("北京", "101010100", 39.9, 116.4);
        WeatherTestData.serverWeather(beijing.areaCode, WeatherTestData.weather(21, "", "晴", "东北风"));
        // the saved city is stored last: every stored value of the weather part shares one (hidden) key
        WeatherAddressManager.getInstance().saveCurrentAddress(beijing);

        // The texts are checked right after construction, so the widget must read the saved city
        // and its weather in its constructor.
        RealTimeWeatherView4x1 widget = new RealTimeWeatherView4x1(WeatherTestData.context());
        assertEquals("北京", ((TextView) widget.findViewById(R.id.city)).getText().toString());
        // 21 is the first value given to WeatherTestData.weather above.
        assertEquals("21", ((TextView) widget.findViewById(R.id.apparent_temperature)).getText().toString());
        assertEquals("晴", ((TextView) widget.findViewById(R.id.skycon)).getText().toString());
    }
}
