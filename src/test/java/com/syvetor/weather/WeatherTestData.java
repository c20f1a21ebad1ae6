/*
 * Builds the starting state for the weather tests: library setup, an empty preference store, model
 * objects and simulated server answers. Cities and other values are serialized with fastjson into
 * the default shared preferences file under one key. Tab lists and weather are wrapped in org.json
 * objects and handed by reflection to WeatherAddressManager's private response handlers, as if
 * they came back from the network. The usual order is start, then reset, then stores and server
 * answers, because everything reads the context that start registers. idleUntil and shownText let
 * a test wait for, and then inspect, what the app displays.
 */
package com.syvetor.weather;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.weather.model.DailyWeather;
import com.syvetor.weather.model.TabCallback;
import com.syvetor.weather.model.TabItem;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDetail;
import com.syvetor.weather.model.WeatherModule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * Input a user's earlier use leaves behind, for the weather tests.
 * <p>
 * Every key and path of WeatherAddressManager is a hidden string (""), so the city list, the tab list and the weather
 * cache share one preferences entry, and the server's host is fixed: a test gives one of them through that entry and
 * hands the others to the manager as a server answer, through the manager's own response handlers (the answer's
 * fields sit under the hidden key "" as the manager reads them).
 */
final class WeatherTestData {

    private WeatherTestData() {
    }

    static Context context() {
        return AppContext.getContext();
    }

    /** What the app's Application does before the weather part runs (tests that don't start the whole app). */
    static void start() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // the framework's clock starts near 1970 under Robolectric; the app's own clock reads the wall time
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // AppContext.init must run before anything here calls context(), since reset and
        // storeHiddenEntry both reach the preferences through it.
        AppContext.init(app);
        com.tencent.mmkv.MMKV.initialize(app);
        com.alibaba.android.arouter.launcher.ARouter.init(app);
    }

    /** Whether a view showing this text is on screen. */
    static boolean shownText(android.app.Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search of the view tree. A view that is not shown is skipped together with its
     * whole subtree, so text inside hidden or gone views never counts.
     */
    private static boolean findText(android.view.View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        // contentEquals compares characters with any CharSequence, so styled text matches too, but
        // the whole text must be equal; containing the string is not enough.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (findText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Forgets the manager of an earlier test and the stored entries. */
    static void reset() {
        // release drops the singleton so the next getInstance builds a fresh manager. The default
        // preferences file is cleared with commit, so the wipe is finished before the test writes.
        WeatherAddressManager.release();
        context().getSharedPreferences(context().getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().clear().commit();
    }

    /** The one preferences entry every hidden key of the weather part reads. */
    static void storeHiddenEntry(Object value) {
        // commit writes synchronously, so a reader created right after sees the value. Each call
        // replaces what an earlier call stored.
        context().getSharedPreferences(context().getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putString("", JSON.toJSONString(value)).commit();
    }

    /**
     * Every city is a selected one of the same area type; only the name, code and coordinates
     * differ between calls.
     */
    static WeatherAddressBean city(String name, String areaCode, double lat, double lng) {
        WeatherAddressBean bean = new WeatherAddressBean();
        bean.type = WeatherAddressBean.WEATHER_TYPE_SELECT;
        bean.areaType = WeatherAddressBean.WEATHER_AREA_TYPE_SYVETOR;
        bean.city = name;
        bean.areaCode = areaCode;
        bean.latitude = lat;
        bean.longitude = lng;
        return bean;
    }

    /** A tab whose type is the hidden home type, with one module of the hidden code (the "now" card). */
    static TabItem homeTab(String name) {
        TabItem tab = new TabItem();
        tab.tabType = "";
        tab.tabName = name;
        WeatherModule now = new WeatherModule();
        now.moduleCode = "";
        now.moduleName = name;
        tab.modules = new ArrayList<>(Arrays.asList(now));
        return tab;
    }

    static TabItem tab(String type, String name) {
        TabItem tab = new TabItem();
        tab.tabType = type;
        tab.tabName = name;
        tab.modules = new ArrayList<>();
        return tab;
    }

    /**
     * Adds the offset in days to the current date, rolling over month and year ends, so an offset
     * of -1 gives yesterday as yyyy-MM-dd.
     */
    static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * One sky code and description fill the whole day, the daytime and the night. The aqi grows
     * with the offset, so an offset of 3 gives 43, and the label is D followed by the offset.
     */
    static DailyWeather daily(int offset, int min, int max, String skycon, String desc) {
        DailyWeather d = new DailyWeather();
        d.date = day(offset);
        d.dateDesc = "D" + offset;
        d.temperatureMin = min;
        d.temperatureMax = max;
        d.skycon = skycon;
        d.skyconDesc = desc;
        d.daySkycon = skycon;
        d.daySkyconDesc = desc;
        d.nightSkycon = skycon;
        d.nightSkyconDesc = desc;
        d.aqi = 40 + offset;
        d.aqiDesc = "良";
        d.sunrise = "06:00";
        d.sunset = "18:00";
        return d;
    }

    /** A city's weather; the weather codes the app knows are hidden strings, so the code given is usually "". */
    static WeatherData weather(int temperature, String skycon, String skyconDesc, String windDirection) {
        WeatherData data = new WeatherData();
        WeatherDetail now = new WeatherDetail();
        now.temperature = temperature;
        now.skycon = skycon;
        now.skyconDesc = skyconDesc;
        now.windDirection = windDirection;
        now.aqi = 42;
        now.aqiDesc = "优";
        data.realtimeWeather = now;
        List<DailyWeather> days = new ArrayList<>();
        // Builds 15 days, from yesterday through 13 days ahead. Java's % keeps the sign of the
        // left operand, so with temperature 21, i = -1 gives a min of 15 and a max of 23, and i =
        // 4 gives 17 and 24.
        for (int i = -1; i < 14; i++) {
            days.add(daily(i, temperature - 5 + i % 3, temperature + 3 + i % 2, skycon, skyconDesc));
        }
        data.dailyWeatherList = days;
        return data;
    }

    /** The server's answer with the tab list, handed to the manager's response handler. */
    static void serverTabs(TabItem... tabs) throws Exception {
        // fastjson turns the tabs into a JSON array string, which org.json parses again so it can
        // be nested. The array sits inside data, which the call below wraps once more, giving the
        // two levels the handler unwraps.
        JSONObject data = new JSONObject().put("", new JSONArray(JSON.toJSONString(Arrays.asList(tabs))));
        // getDeclaredMethod needs the exact parameter types, so a renamed or retyped handler
        // throws NoSuchMethodException before any assertion runs.
        Method method = WeatherAddressManager.class.getDeclaredMethod("onModuleGroupsLoaded", TabCallback.class, JSONObject.class);
        method.setAccessible(true);
        method.invoke(WeatherAddressManager.getInstance(), null, new JSONObject().put("", data));
    }

    /** The server's answer with a city's weather, handed to the manager's response handler (it caches it). */
    static void serverWeather(String areaCode, WeatherData weather) throws Exception {
        // The weather object is wrapped only once, one level fewer than the tab answer.
        JSONObject response = new JSONObject().put("", new JSONObject(JSON.toJSONString(weather)));
        Method method = WeatherAddressManager.class.getDeclaredMethod("onAreaWeatherLoaded", String.class, JSONObject.class);
        method.setAccessible(true);
        method.invoke(WeatherAddressManager.getInstance(), areaCode, response);
        // Runs whatever the handler posted to the main looper, so the cache is filled before the
        // test reads it.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (requests to the unreachable host end on other threads). */
    static boolean idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // Alternates 20 ms of main-looper time with 20 ms of real sleep, so background threads get
        // a chance to post results. The condition is checked once more after the deadline, so a
        // timeout of 0 just evaluates it once.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
