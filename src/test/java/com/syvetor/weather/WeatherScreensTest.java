/*
 * Drives each weather screen through its real entry point and checks the state the screen leaves
 * behind. The cases are the city picker's callback, the permission screen's refusal, a new travel
 * card, voice timing settings, the warning switch, the font scale, widget transparency and the
 * notification tap. Screens started through startActivity are caught on the application's shadow
 * and built with next. List entries are tapped by their visible text with tap. Area lists are
 * handed straight to WeatherAddressManager's private response handler.
 */
package com.syvetor.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syvetor.weather.activity.CheckPermissionBaseActivity;
import com.syvetor.weather.activity.WeatherAddCityActivity;
import com.syvetor.weather.activity.WeatherAddTravelActivity;
import com.syvetor.weather.activity.WeatherCheckPermissionActivity;
import com.syvetor.weather.activity.deskcomponents.DeskComponentsSettingActivity;
import com.syvetor.weather.activity.font.SettingFontActivity;
import com.syvetor.weather.appwidget.notification.NotificationPolytechnicActivity;
import com.syvetor.weather.model.CityCallback;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherAreaBean;
import com.syvetor.weather.service.WeatherVoicePlayer;
import com.syvetor.weather.warningreminder.WarningReminderActivity;
import com.syvetor.weather.warningreminder.WarningReminderModule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.Arrays;

import unnamed.AppPrefs;
import unnamed.FontScaleStorage;
import unnamed.TravelCardStore;

/** The weather screens, each opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherScreensTest {

    /**
     * Set in setUp from WeatherTestData.context after start and reset; its shadow records the
     * activities started through it.
     */
    private Application app;

    @Before
    public void setUp() {
        WeatherTestData.start();
        WeatherTestData.reset();
        app = (Application) WeatherTestData.context();
    }

    /** The activity the last startActivity asked for, created. */
    private <T extends Activity> T next(Class<T> type) {
        // Consumes one recorded started intent. The test fails if nothing was started or the
        // intent names another class; otherwise the activity is built from that intent so it sees
        // the same extras.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first search for the first view whose text equals the given text exactly; visibility
     * is not checked, so a hidden view with the same text can be found first. Returns null when
     * nothing matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(Activity activity, String text) throws InterruptedException {
        View view = findText(activity.getWindow().getDecorView(), text);
        // The text is the failure message, so a missing label is named in the report.
        assertNotNull(text, view);
        view.performClick();
        ShadowLooper.idleMainLooper();
        Thread.sleep(550); // the pickers ignore taps closer than half a second
    }

    /**
     * Every area gets the same coordinates. The test gives last = 1 to the districts, whose tap
     * ends the pick, and 0 to the levels above them.
     */
    private static WeatherAreaBean area(String name, String code, int last) {
        WeatherAreaBean area = new WeatherAreaBean();
        area.areaName = name;
        area.areaCode = code;
        area.latitude = 39.9;
        area.longitude = 116.4;
        area.isLastLevel = last;
        return area;
    }

    /** The server's answer with the areas under one area code, handed to the manager's response handler. */
    private static void serverAreas(String code, WeatherAreaBean... areas) throws Exception {
        // The areas are serialized with fastjson and wrapped in a JSONObject shaped like the
        // server's reply.
        JSONObject response = new JSONObject().put("", new JSONArray(com.alibaba.fastjson.JSON.toJSONString(Arrays.asList(areas))));
        // onDailyLoaded is private, so it is called by reflection, with a null callback because no
        // caller waits for this result.
        Method method = WeatherAddressManager.class.getDeclaredMethod("onDailyLoaded", CityCallback.class, String.class, JSONObject.class);
        method.setAccessible(true);
        method.invoke(WeatherAddressManager.getInstance(), null, code, response);
    }

    @Test
    public void addCityPicksProvinceCityAndDistrictAndKeepsTheDistrict() throws Exception {
        // Three lists are loaded before the screen opens: the top level, the cities under 110000
        // and the districts under 110100, so each tap below finds its next list ready.
        serverAreas("", area("北京市", "110000", 0));
        serverAreas("110000", area("北京城区", "110100", 0));
        serverAreas("110100", area("朝阳区", "110105", 1), area("海淀区", "110108", 1));
        WeatherAddressBean[] picked = new WeatherAddressBean[1];
        WeatherAddCityActivity.startAddCityActivity(app, bean -> picked[0] = bean);
        WeatherAddCityActivity activity = next(WeatherAddCityActivity.class);

        // The first tap is on the activity's own weather_add_city_step string, which must be shown
        // before the area lists.
        tap(activity, activity.getString(R.string.weather_add_city_step));
        tap(activity, "北京市");
        tap(activity, "北京城区");
        tap(activity, "朝阳区");

        // Picking a district finishes the screen and hands the callback the whole path, with the
        // district's area code.
        assertTrue(activity.isFinishing());
        assertEquals("北京市", picked[0].province);
        assertEquals("北京城区", picked[0].city);
        assertEquals("朝阳区", picked[0].district);
        assertEquals("110105", picked[0].areaCode);
    }

    @Test
    public void locationPermissionScreenShowsItsDialogAndReportsARefusal() {
        String[] result = new String[1];
        WeatherCheckPermissionActivity.requestLocationPermission(new CheckPermissionBaseActivity.PermissionCallback() {
            @Override
            public void allow() {
                result[0] = "allow";
            }

            @Override
            public void reject() {
                result[0] = "reject";
            }
        });
        WeatherCheckPermissionActivity activity = next(WeatherCheckPermissionActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The permission screen shows its dialog as soon as it is created.
        assertTrue(dialog.isShowing());
        // Cancel must both report a refusal to the callback and finish the screen.
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertEquals("reject", result[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void travelTabAddsATripThroughTheAddTravelScreen() throws Exception {
        // A bare FragmentActivity hosts the travel fragment, added with commitNow so its view
        // exists at once.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        WeatherTravelDetailFragment travel = WeatherTravelDetailFragment.create();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, travel).commitNow();
        // The card count before saving, so the new card's index is known below.
        int cards = TravelCardStore.getInstance().getCards().size();

        travel.getView().findViewById(R.id.travel_school_rl).performClick();
        // The fragment starts the add screen from its host activity, so the intent is read from
        // the host's shadow, not the application's.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WeatherAddTravelActivity.class.getName(), intent.getComponent().getClassName());
        WeatherAddTravelActivity add = Robolectric.buildActivity(WeatherAddTravelActivity.class, intent).setup().get();
        add.findViewById(R.id.travel_save).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(add.isFinishing());
        assertEquals(cards + 1, TravelCardStore.getInstance().getCards().size());
        // The new card is appended at index cards and must have travelType 1.
        assertEquals(1, TravelCardStore.getInstance().getCards().get(cards).travelType);
        // After the save the fragment's card list must be visible.
        assertEquals(View.VISIBLE, travel.getView().findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void voiceScreenSavesItsTimedBroadcastSettings() {
        WeatherVoiceActivity activity = Robolectric.buildActivity(WeatherVoiceActivity.class).setup().get();
        CheckBox timing = activity.findViewById(R.id.weather_voice_timing);
        // The stored flag is read before the click so the check holds whatever the starting value
        // is.
        boolean before = WeatherVoicePlayer.getInstance(app).getSettings().voiceTiming;
        timing.performClick();
        assertEquals(!before, WeatherVoicePlayer.getInstance(app).getSettings().voiceTiming);
        ((CheckBox) activity.findViewById(R.id.weather_voice_day_6)).performClick();
        assertTrue(WeatherVoicePlayer.getInstance(app).getSettings().voiceTimingDays.get(6));
        // 存的设置里没有星期列表时，勾选某天也能存下
        WeatherVoicePlayer.getInstance(app).getSettings().voiceTimingDays = null;
        // The screen is rebuilt after the day list is cleared, so it starts from settings that
        // have no day list.
        activity = Robolectric.buildActivity(WeatherVoiceActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.weather_voice_day_2)).performClick();
        // Ticking day 2 must then create the list and store that day.
        assertTrue(WeatherVoicePlayer.getInstance(app).getSettings().voiceTimingDays.get(2));
    }

    @Test
    public void warningReminderScreenTurnsTheReminderOn() {
        WarningReminderActivity activity = Robolectric.buildActivity(WarningReminderActivity.class).setup().get();
        // Idled so work posted during creation has run before the switch is tapped.
        ShadowLooper.idleMainLooper();
        View content = activity.findViewById(R.id.content_group);
        activity.findViewById(R.id.weather_setting_notification).performClick();
        ShadowLooper.idleMainLooper();
        // The expected visibility follows the stored switch after the tap, so the check holds
        // whichever way the tap turned it.
        assertEquals(new WarningReminderModule().isSwitchOn() ? View.VISIBLE : View.GONE, content.getVisibility());
    }

    @Test
    public void fontScreenStoresTheChosenSizeOnConfirm() {
        SettingFontActivity activity = Robolectric.buildActivity(SettingFontActivity.class).setup().get();
        activity.findViewById(R.id.big_rl).performClick();
        // Choosing big must tick its box and untick the default one.
        assertTrue(((CheckBox) activity.findViewById(R.id.big_checked)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.default_checked)).isChecked());
        activity.findViewById(R.id.sure).performClick();
        // Confirming opens a dialog; clicking tv_b in it commits the choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_b).performClick();
        // The big option is stored as mode 2, and toFontScale turns that mode into 1.3.
        assertEquals(2, FontScaleStorage.getFontScaleMode());
        assertEquals(1.3f, FontScaleStorage.toFontScale(), 0.001f);
    }

    @Test
    public void widgetSettingStoresTheTransparency() {
        DeskComponentsSettingActivity activity = Robolectric.buildActivity(DeskComponentsSettingActivity.class).setup().get();
        SeekBar seekBar = activity.findViewById(R.id.transparency_seek_bar);
        // setProgress triggers the seek bar's change listener, which stores 70; the test reads the
        // value back through AppPrefs.getLaunchCount.
        seekBar.setProgress(70);
        assertEquals(70, AppPrefs.getLaunchCount());
        // The label starts with the stored 70, whatever follows it.
        assertTrue(((TextView) activity.findViewById(R.id.transparency_value)).getText().toString().startsWith("70"));
    }

    @Test
    public void notificationTapOpensTheApp() {
        // Opened with a plain explicit intent that has no extras.
        NotificationPolytechnicActivity activity = Robolectric.buildActivity(NotificationPolytechnicActivity.class,
                new Intent(app, NotificationPolytechnicActivity.class)).setup().get();
        // The screen finishes during setup without waiting for any input.
        assertTrue(activity.isFinishing());
        Intent launch = shadowOf(activity).getNextStartedActivity();
        assertNotNull(launch);
        // Components are compared, so the started intent must target the same launcher activity
        // the manifest names.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), launch.getComponent());
    }
}
