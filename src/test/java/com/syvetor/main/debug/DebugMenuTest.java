/*
 * Builds the settings and route debug menus, passes them to b.a(activity) and calls show, then
 * opens the DebugToolsActivity that this starts. It checks that the panel holds one view per menu
 * header and per item, and that clicking a switch item stores its state in PreferenceStore.
 */
package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Switch;

import com.syvetor.basis.utils.PreferenceStore;
import com.telmeno.core.debugtools.DebugToolsActivity;
import com.telmeno.core.debugtools.b;
import com.telmeno.core.debugtools.model.DebugModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugMenuTest {

    @Test
    public void debugMenusBuildTheirItemsIntoTheDebugPanel() {
        // A plain Activity serves as host; the panel is started from it, so the started intent is
        // read from the host's shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DebugModel settings = DebugModelProvider.createDebugModel();
        DebugModel routes = new DebugCreateRoute().getDebugModel(activity);
        // The settings menu must hold 7 items and the route menu 1, which gives the row count
        // checked below.
        assertEquals(7, settings.getItems().size());
        assertEquals(1, routes.getItems().size());

        b.a(activity).a(settings).a(routes).show();
        // The captured intent is replayed to build DebugToolsActivity with the same extras.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DebugToolsActivity.class.getName(), started.getComponent().getClassName());
        DebugToolsActivity panel = Robolectric.buildActivity(DebugToolsActivity.class, started).setup().get();
        // The panel's content view is a ScrollView wrapping one ViewGroup that holds all headers
        // and item views in order.
        ViewGroup content = (ViewGroup) ((ScrollView) ((ViewGroup) panel.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(0);
        // one header per menu plus one view per item
        assertEquals(2 + 7 + 1, content.getChildCount());

        // the items act: the settings menu's third item is a switch that stores its state (under a hidden key)
        ViewGroup switchRow = (ViewGroup) content.getChildAt(1 + 2);
        ((Switch) switchRow.getChildAt(1)).performClick();
        // The index 1 + 2 above skips the settings header at 0 to reach the third item, whose
        // Switch is the row's second child. One click must store the string "true".
        assertEquals("true", PreferenceStore.getInstance().getString("", null));
    }
}
