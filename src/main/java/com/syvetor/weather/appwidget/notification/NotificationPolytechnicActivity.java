/*
 * Invisible trampoline for notification clicks. The intent action chooses which sticky EventBus
 * event to post. The app's launcher activity is then brought forward, and this activity finishes
 * at once.
 */
package com.syvetor.weather.appwidget.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.KeyedValue;

/**
 * 通知栏天气的点击入口：天气区域回到首页，15 日区域打开 15 日预报，然后拉起主界面
 */
public class NotificationPolytechnicActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        if (TextUtils.equals(action, WeatherNotificationRemoteViews.ENCODED_A_ENCODED_B)) {
            // Posted as sticky so a subscriber that registers only after the main screen comes up
            // still receives it; any other action posts nothing and just opens the app.
            EventBus.getDefault().postSticky(KeyedValue.ofSecondary());
        } else if (TextUtils.equals(action, WeatherNotificationRemoteViews.ENCODED_A_ENCODED_C)) {
            EventBus.getDefault().postSticky(KeyedValue.ofTertiary());
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            // CLEAR_TOP removes activities stacked above an existing launcher instance, so the
            // main screen comes to the front.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(launch);
        }
        finish();
    }
}
