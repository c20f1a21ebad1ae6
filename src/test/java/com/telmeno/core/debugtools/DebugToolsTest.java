package com.telmeno.core.debugtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugToolsTest {

    @Test
    public void panelShowsTheModelsAndItsItemsAct() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> clicks = new ArrayList<>();
        DebugModelItem channel = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String showTitle() {
                return "channel";
            }

            @Override
            public String defaultValue() {
                return "20016";
            }
        });
        DebugModelItem clear = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton("clear") {
            @Override
            public void onClick(Context context) {
                clicks.add("clear");
            }
        });
        // the way com.syvetor.main.debug opens the panel
        b.a(app).a(DebugModel.newDebugModel(app, "device").appendItem(channel).appendItem(clear)).c();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugToolsActivity.class.getName(), started.getComponent().getClassName());
        DebugToolsActivity activity = Robolectric.buildActivity(DebugToolsActivity.class, started).setup().get();

        ViewGroup content = (ViewGroup) ((ScrollView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(3, content.getChildCount()); // title, copy row, button row
        content.getChildAt(1).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("20016", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ((ViewGroup) content.getChildAt(2)).getChildAt(1).performClick();
        assertTrue(clicks.contains("clear"));
    }
}
