/*
 * Settings screen where a seek bar value, stored through AppPrefs.setLaunchCount, drives a preview
 * view and a widget refresh. initView first wires two click rows to ApiUrls prefetch calls. It
 * then loads the stored value into the label and the seek bar, and only after that attaches the
 * change listener. Each progress step saves the value, rewrites the label and refreshes the
 * preview. Releasing the thumb reports the label text to analytics and calls
 * WidgetRefresher.refreshAll.
 */
package com.syvetor.weather.activity.deskcomponents;

import android.widget.SeekBar;
import android.widget.TextView;

import com.syvetor.basis.base.activity.BaseTitleBarActivity;
import com.syvetor.basis.base.activity.TitleBarOptions;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.appwidget.WidgetRefresher;
import com.syvetor.weather.view.deskcomponents.RealTimeWeatherView4x1;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AnalyticsReporter;
import unnamed.ApiUrls;
import unnamed.AppPrefs;

public class DeskComponentsSettingActivity extends BaseTitleBarActivity {

    private RealTimeWeatherView4x1 demoRewardItemLayout;
    private SeekBar transparencySeekBar;
    private TextView transparencyValue;

    @Override
    protected TitleBarOptions titleBarOptions() {
        return TitleBarOptions.create(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected int layoutResID() {
        return R.layout.weather_desk_components_setting_activity;
    }

    @Override
    protected void initView() {
        findViewById(R.id.how_add).setOnClickListener(v -> {
            ApiUrls.prefetchConfig();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.fix_caton).setOnClickListener(v -> {
            ApiUrls.prefetchHome();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        demoRewardItemLayout = findViewById(R.id.demo_reward_item_layout);
        transparencySeekBar = findViewById(R.id.transparency_seek_bar);
        transparencyValue = findViewById(R.id.transparency_value);

        // The stored value seeds the label and the seek bar before the listener is attached, so
        // this setProgress does not run the save-and-refresh path below.
        int launchCount = AppPrefs.getLaunchCount();
        transparencyValue.setText(launchCount + StringDecoder.decode(new byte[]{}, new byte[]{}));
        transparencySeekBar.setProgress(launchCount);

        transparencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs on every step, whether the user or code moved the bar, because
                // fromUser is ignored. The value is saved at once, not on release.
                AppPrefs.setLaunchCount(progress);
                transparencyValue.setText(progress + StringDecoder.decode(new byte[]{}, new byte[]{}));
                RealTimeWeatherView4x1.refreshWidget(demoRewardItemLayout);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Runs once per drag. The label text is reported, not the raw progress, so the
                // report includes the string appended after the number in onProgressChanged.
                finishSetting(transparencyValue.getText().toString());
                WidgetRefresher.refreshAll(DeskComponentsSettingActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    private void finishSetting(String data){
        AnalyticsReporter.reportTyped(data);
    }


    @Override
    protected int backgroundColor() {
        return R.color.weather_page_background_common;
    }
}
