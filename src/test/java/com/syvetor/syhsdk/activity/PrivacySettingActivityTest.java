/*
 * Opens PrivacySettingActivity with a PrivacySettingBean in its intent and checks two things. The
 * bean decides which panels show, and the notification switch image turns on when tapped. The on
 * state must still show when a new activity opens with the same bean, so the state is kept outside
 * the activity.
 */
package com.syvetor.syhsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.syvetor.basis.componentprovider.syh.bean.PrivacySettingBean;
import com.syvetor.syhsdk.R;
import com.syvetor.vipgift.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    /**
     * Passes the bean as an intent extra the way the settings row does; setup runs the full
     * lifecycle so the views are bound before the test reads them.
     */
    private PrivacySettingActivity open(PrivacySettingBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacySettingActivity.class);
        // the extra key the settings row uses (hidden)
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), bean);
        return Robolectric.buildActivity(PrivacySettingActivity.class, intent).setup().get();
    }

    @Test
    public void panelsFollowTheBeanAndTheNotificationSwitchPersists() {
        PrivacySettingBean bean = new PrivacySettingBean();
        // With showRollback false, the rollback panel is expected gone while the notification
        // panel stays visible.
        bean.showRollback = false;
        PrivacySettingActivity first = open(bean);
        assertEquals(View.GONE, first.findViewById(R.id.rollback_panel).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.notification_panel).getVisibility());
        ImageView notificationSwitch = first.findViewById(R.id.setting_open_notification);
        // The drawable is identified by the resource it was created from; the switch starts in its
        // off image.
        assertEquals(R.mipmap.ssdk_setting_switch_off, shadowOf(notificationSwitch.getDrawable()).getCreatedFromResId());

        notificationSwitch.performClick();
        assertEquals(R.mipmap.ssdk_setting_switch_on, shadowOf(notificationSwitch.getDrawable()).getCreatedFromResId());

        // The same bean opens a second activity; its on image can only come from stored state,
        // since the first activity's views are not shared.
        PrivacySettingActivity second = open(bean);
        ImageView reopened = second.findViewById(R.id.setting_open_notification);
        assertEquals(R.mipmap.ssdk_setting_switch_on, shadowOf(reopened.getDrawable()).getCreatedFromResId());
    }
}
