/*
 * Passes a hand-built push notification through PushSupportReceiver's arrived and opened callbacks
 * and checks that opening it starts MainActivity. It also checks, by simple class name, that the
 * push service held by the settings component provider is PushProviderService.
 */
package com.syvetor.vipgift.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.push.receiver.PushSupportReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.NotificationMessage;

@RunWith(RobolectricTestRunner.class)
public class PushAndNotificationTest {

    /**
     * The manifest's application is both the context given to the receiver and the place where the
     * started activity is looked up.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void openedPushLaunchesTheApp() throws Exception {
        // the push module hands its calls to PushProviderService
        assertEquals("PushProviderService", ComponentProvider.SettingComponentProvider.getInstance()
                .getPushService().getClass().getSimpleName());

        NotificationMessage message = new NotificationMessage();
        message.msgId = "m1";
        message.notificationTitle = "title";
        message.notificationContent = "content";
        // extras carry the push type and its value (both under the hidden keys)
        message.notificationExtras = new JSONObject().put("", "").toString();
        PushSupportReceiver receiver = new PushSupportReceiver();
        // Arrival is reported before the tap, as for a notification that is first shown and then
        // opened.
        receiver.onNotifyMessageArrived(app, message);
        receiver.onNotifyMessageOpened(app, message);

        // The receiver is given the application as its context, so the start is recorded on the
        // application's shadow.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
