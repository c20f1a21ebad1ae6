/*
 * Turns a routed launch into a sticky EventBus post and then closes at once. onCreate lets ARouter
 * fill params from the intent, queues a background comparison of params against two keys, and
 * finishes.
 */
package com.syvetor.weather.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;

import unnamed.KeyedValue;
import unnamed.TextHolder;

public class WeatherPushPolytechnicActivity extends BaseActivity {

    String params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the task is queued, since the task reads params that this injection
        // fills.
        ARouter.getInstance().inject(this);
        ComponentProvider.SettingComponentProvider.getInstance().getExecutor()
                .execute(() -> {
                    // params is the argument to equals, so a null params matches neither key and
                    // nothing is posted.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(params)) {
                        // Sticky posts are kept by EventBus for subscribers that register later,
                        // so the event survives this activity finishing before any handler runs.
                        EventBus.getDefault().postSticky(new TextHolder(params));
                    } else if (StringDecoder.decode(new byte[]{},
                            new byte[]{}).equals(params)) {
                        EventBus.getDefault().postSticky(KeyedValue.ofPrimary());
                    }
                });
        // finish runs right after queueing, so the background task may run while the activity is
        // already finishing. The task only reads params.
        finish();
    }
}
