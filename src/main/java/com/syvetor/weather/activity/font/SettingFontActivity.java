/*
 * Lets the user pick one of three options, numbered 0, 1 and 2, and apply it after confirming in a
 * dialog. A row click only sets currentSettingFontSize and re-syncs the three checkboxes through
 * checkedStatusChange. Nothing is stored until the dialog's B button, which saves the value with
 * AppPrefs.setSessionCount, reports it, finishes the screen and restarts the process with
 * ProcessPhoenix. The A button only reports and dismisses.
 */
package com.syvetor.weather.activity.font;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.syvetor.basis.base.activity.BaseTitleBarActivity;
import com.syvetor.basis.base.activity.TitleBarOptions;
import com.syvetor.basis.utils.AppContext;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.dialog.CommonConfirmDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AnalyticsReporter;
import unnamed.AppPrefs;

public class SettingFontActivity extends BaseTitleBarActivity {

    private RelativeLayout defaultRl;
    private CheckBox defaultChecked;
    private RelativeLayout standardRl;
    private CheckBox standardChecked;
    private RelativeLayout bigRl;
    private CheckBox bigChecked;
    private View sure;

    @Override
    protected TitleBarOptions titleBarOptions() {
        return TitleBarOptions.create(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected int layoutResID() {
        return R.layout.weather_setting_font_activity;
    }

    @Override
    protected void initView() {
        defaultRl = findViewById(R.id.default_rl);
        defaultRl.setOnClickListener(v -> {
            // This changes only the pending selection and the checkboxes. Saving waits for the B
            // button in the confirm dialog.
            currentSettingFontSize = 0;
            checkedStatusChange();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        defaultChecked = findViewById(R.id.default_checked);

        standardRl = findViewById(R.id.standard_rl);
        standardRl.setOnClickListener(v -> {
            currentSettingFontSize = 1;
            checkedStatusChange();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        standardChecked = findViewById(R.id.standard_checked);

        bigRl = findViewById(R.id.big_rl);
        bigRl.setOnClickListener(v -> {
            currentSettingFontSize = 2;
            checkedStatusChange();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        bigChecked = findViewById(R.id.big_checked);

        sure = findViewById(R.id.sure);
        sure.setOnClickListener(v -> {
            final CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(SettingFontActivity.this);
            commonConfirmDialog.setTitleText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            commonConfirmDialog.setSubTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
            commonConfirmDialog.setBtnAText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            commonConfirmDialog.setBtnBText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            commonConfirmDialog.setOnBtnClickListener(new CommonConfirmDialog.ButtonClickListener() {
                @Override
                public void onBtnAClick() {
                    // Reports the value currently in AppPrefs. Because this branch saves nothing,
                    // that is still the previously stored choice, not the pending one.
                    AnalyticsReporter.reportTriple(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            SettingFontActivity.currentSettingFontSizeDesc(),
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                    );

                    commonConfirmDialog.dismiss();
                }

                @Override
                public void onBtnBClick() {
                    commonConfirmDialog.dismissNoAnimation();
                    // This must run before the report below. currentSettingFontSizeDesc reads
                    // AppPrefs, so saving first makes the report describe the newly chosen option.
                    AppPrefs.setSessionCount(SettingFontActivity.this.currentSettingFontSize);
                    AnalyticsReporter.reportTriple(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            SettingFontActivity.currentSettingFontSizeDesc(),
                            ""
                    );
                    finish();
                    // ProcessPhoenix.triggerRebirth restarts the application process, so the saved
                    // value takes effect from a fresh launch.
                    ProcessPhoenix.triggerRebirth(AppContext.getContext());
                }
            });
            commonConfirmDialog.show();

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Seeds the pending selection from the stored value so the matching box starts checked. It
        // must come after the three checkbox fields are assigned, because checkedStatusChange
        // dereferences them.
        currentSettingFontSize = AppPrefs.getSessionCount();
        checkedStatusChange();
    }

    /**
     * Maps the stored value 0, 1 or 2 to one of three labels. Any other stored value keeps the
     * default label assigned first. Being static and reading AppPrefs, it never sees an unsaved
     * pending selection.
     */
    public static String currentSettingFontSizeDesc() {
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        int current = AppPrefs.getSessionCount();
        switch (current) {
            case 0:
                ret = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;

            case 1:
                ret = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;

            case 2:
                ret = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        return ret;
    }

    /**
     * Pending selection in the range 0 to 2. It is written by the three row listeners and by
     * initView from AppPrefs.
     */
    int currentSettingFontSize;

    /**
     * Checks exactly one box for 0, 1 or 2. Any other value leaves all three boxes as they were;
     * for example, a stored 3 keeps whatever state the layout or the last call gave them.
     */
    private void checkedStatusChange() {
        switch (currentSettingFontSize) {
            case 0:
                defaultChecked.setChecked(true);
                standardChecked.setChecked(false);
                bigChecked.setChecked(false);
                break;

            case 1:
                defaultChecked.setChecked(false);
                standardChecked.setChecked(true);
                bigChecked.setChecked(false);
                break;

            case 2:
                defaultChecked.setChecked(false);
                standardChecked.setChecked(false);
                bigChecked.setChecked(true);
                break;
        }
    }

    @Override
    protected int backgroundColor() {
        return R.color.weather_page_background_common;
    }
}
