/*
 * Launches whatever activity the manifest names as launcher, flushes the main looper and prints
 * three things: the application class, the activity class, and every shown, non-empty text in the
 * window, in depth-first order. The only assertion is that the screen reached is MainActivity, so
 * the printed listing is the main output.
 */
package com.syvetor.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts the app as Android would, from the manifest's Application and launcher intent,
 * and prints the screen it reached with the text it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded from the launcher component's name, so any launcher activity can be
        // built; asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Lets work posted during startup run, so the texts read below reflect the settled screen.
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        assertTrue(activity instanceof MainActivity);
    }

    /**
     * Visits a parent before its children. isShown is false when the view or any ancestor is not
     * visible, so a hidden branch is skipped whole.
     */
    static void collectTexts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields extend TextView and are collected too; views with empty text add
        // nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
