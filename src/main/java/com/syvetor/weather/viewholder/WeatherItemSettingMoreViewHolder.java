/*
 * A settings card in the weather list that holds a notification toggle and a font-size label, and
 * sends taps on the widget, font and "more" rows to other screens. onBind sets the toggle from a
 * stored switch only while notification permission is granted for the push channel, and both
 * onBind and onResume refresh the font label. onClick records a module click for every tap, then
 * either navigates through ARouter or passes toggle taps to onCheckedChanged. onCheckedChanged
 * saves the new state through WeatherAddressManager.setSwitch and shows or cancels the
 * notification when the save succeeds. clickSetting and finishSetting report when a setting action
 * starts and how it ends.
 */
package com.syvetor.weather.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.syh.bean.PrivacySettingBean;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.NotificationPermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.activity.font.SettingFontActivity;
import com.syvetor.weather.appwidget.WidgetRefresher;
import com.syvetor.weather.appwidget.notification.WeatherNotificationManagement;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.view.WeatherWithRealStyleSwitch;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONObject;

import unnamed.AppPrefs;
import unnamed.AnalyticsReporter;
import unnamed.ResultCallback3;
import unnamed.BlockListChecker;

public class WeatherItemSettingMoreViewHolder extends WeatherItemViewHolder implements View.OnClickListener {

    /**
     * The switch's click listener, not a checked-change listener, is what drives onCheckedChanged.
     */
    private WeatherWithRealStyleSwitch notificationSwitch;
    private TextView fontSizeTextView;
    private final TextView weatherSettingWidget,weatherSettingFontDesc, weatherSettingMore;
    /**
     * Read once in the constructor and used only by onBind's permission check.
     */
    private final String pushChannelId;

    public WeatherItemSettingMoreViewHolder(View itemView, String module) {
        super(itemView, module);
        notificationSwitch = itemView.findViewById(R.id.weather_setting_notification);
        notificationSwitch.setOnClickListener(this);
        fontSizeTextView = itemView.findViewById(R.id.weather_setting_font_size);
        weatherSettingWidget = itemView.findViewById(R.id.weather_setting_widget);
        weatherSettingFontDesc = itemView.findViewById(R.id.weather_setting_font_desc);
        weatherSettingWidget.setOnClickListener(this);
        itemView.findViewById(R.id.weather_setting_font).setOnClickListener(this);
        weatherSettingMore = itemView.findViewById(R.id.weather_setting_more);
        weatherSettingMore.setOnClickListener(this);
        pushChannelId = WeatherNotificationManagement.getInstance().getChannelInfo().channelId;
    }

    /**
     * Picks the label from AppPrefs.getSessionCount(). Only the values 0, 1 and 2 set text, and
     * any other value leaves the previous text in place.
     */
    private void fontStatus(){
        switch (AppPrefs.getSessionCount()) {
            case 0:
                fontSizeTextView.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
                break;
            case 1:
                fontSizeTextView.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
                break;
            case 2:
                fontSizeTextView.setText(StringDecoder.decode(new byte[]{},new byte[]{}));
                break;
        }
    }

    @Override
    public void onBind(WeatherModule bean, WeatherAddressBean addressBean, String orderId) {
        super.onBind(bean, addressBean, orderId);
        // Checking permission first makes the toggle show off whenever notifications are blocked,
        // even if the stored switch is on.
        if (NotificationPermissionUtils.isPermissionGranted(Utils.getApp(), pushChannelId)) {
            notificationSwitch.setCheckedWithAnimation(WeatherAddressManager.getInstance().isSwitchOn(StringDecoder.decode(new byte[]{},new byte[]{})), false);
        } else {
            notificationSwitch.setCheckedWithAnimation(false, false);
        }
        fontStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the preference so the label is current whenever the card comes back into view.
        fontStatus();
    }

    @Override
    public void onClick(View v) {
        // Every branch records a module click. An unknown view id records null, and the
        // SensorsData click tracking after the chain runs for all taps.
        if (v.getId() == R.id.weather_setting_widget) {
            trackModuleClick(weatherSettingWidget.getText().toString());
            AnalyticsReporter.reportEmpty();
            ARouter.getInstance().build(StringDecoder.decode(new byte[]{},new byte[]{})).navigation();
        } else if (v.getId() == R.id.weather_setting_notification) {
            trackModuleClick(notificationSwitch.getText().toString());
            // Passes the state the switch holds after the tap. onCheckedChanged then decides
            // whether that state can be kept.
            onCheckedChanged(notificationSwitch, notificationSwitch.isChecked());
        } else if (v.getId() == R.id.weather_setting_font) {
            // Falls back to an empty label when the font description view is missing from the
            // layout.
            trackModuleClick(weatherSettingFontDesc == null ? "" :  weatherSettingFontDesc.getText().toString());
            AnalyticsReporter.reportTagged(SettingFontActivity.currentSettingFontSizeDesc());
            ARouter.getInstance().build(StringDecoder.decode(new byte[]{},new byte[]{})).navigation();
        } else if (v.getId() == R.id.weather_setting_more) {
            trackModuleClick(weatherSettingMore.getText().toString());
            goToSettingActivity(itemView.getContext());
            // The click and a successful finish are both reported right after navigation starts,
            // with a null state, so the report never waits for the settings screen.
            clickSetting(StringDecoder.decode(new byte[]{},new byte[]{}), null);
            finishSetting(StringDecoder.decode(new byte[]{},new byte[]{}), null, true, null);
        } else {
            trackModuleClick(null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    private void clickSetting(String clickWhere,Boolean closeOrOpen) {
        // A null state is reported as an empty string, and otherwise as one of two decoded labels.
        AnalyticsReporter.reportKeyValue(clickWhere, null == closeOrOpen ? "" : (closeOrOpen ? StringDecoder.decode(new byte[]{},new byte[]{}) : StringDecoder.decode(new byte[]{},new byte[]{})));
    }

    private void finishSetting(String clickWhere,Boolean closeOrOpen,boolean success,String error) {
        // The outcome is mapped to one of two decoded labels, and error is passed through
        // unchanged (null on the success paths).
        AnalyticsReporter.reportDetailedOptional(clickWhere, null == closeOrOpen ? "" : (closeOrOpen ? StringDecoder.decode(new byte[]{},new byte[]{}) : StringDecoder.decode(new byte[]{},new byte[]{})), success ? StringDecoder.decode(new byte[]{},new byte[]{}) : StringDecoder.decode(new byte[]{},new byte[]{}), error);
    }

    /**
     * Acts only for the notification switch id. Without permission, it unchecks the switch, opens
     * the system permission settings and reports a failure, and the stored switch is not written.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.weather_setting_notification) {
            clickSetting(StringDecoder.decode(new byte[]{},new byte[]{}), isChecked);
            // Fetches the channel id again here instead of using the cached pushChannelId.
            if (!NotificationPermissionUtils.isPermissionGranted(Utils.getApp(), WeatherNotificationManagement.getInstance().getChannelInfo().channelId)) {
                buttonView.setChecked(false);
                NotificationPermissionUtils.openPermissionSettings(Utils.getApp());
                finishSetting(StringDecoder.decode(new byte[]{},new byte[]{}), isChecked, false, StringDecoder.decode(new byte[]{},new byte[]{}));
                return;
            }
            // The first callback runs when the save succeeds: it shows or cancels the ongoing
            // notification to match isChecked, then reports success. The second callback only
            // reports the error string s.
            WeatherAddressManager.getInstance().setSwitch(StringDecoder.decode(new byte[]{},new byte[]{}), isChecked, new ResultCallback3<String>() {
                @Override
                public void onResult(String s) {
                    if (isChecked) {
                        WidgetRefresher.updateNotification(buttonView.getContext());
                    } else {
                        WidgetRefresher.cancelNotification(buttonView.getContext());
                    }
                    finishSetting(StringDecoder.decode(new byte[]{},new byte[]{}), isChecked, true, null);
                }
            }, new ResultCallback3<String>() {
                @Override
                public void onResult(String s) {
                    finishSetting(StringDecoder.decode(new byte[]{},new byte[]{}), isChecked, false, s);
                }
            });
        }
    }

    /**
     * Logged-in users, and logged-out users for whom BlockListChecker.isInGroupOne returns true,
     * get the setting service with an empty JSON object. Everyone else is routed to a decoded path
     * with a new PrivacySettingBean as a serializable extra.
     */
    private void goToSettingActivity(Context context) {
        if (CacheManager.getInstance().isLogin()) {
            ComponentProvider.SettingComponentProvider.getInstance()
                    .getSettingService()
                    .openSetting(context, new JSONObject());
        } else {
            if (BlockListChecker.isInGroupOne(AppContext.getContext())) {
                ComponentProvider.SettingComponentProvider.getInstance()
                        .getSettingService()
                        .openSetting(context, new JSONObject());
            } else {
                ARouter.getInstance().build(StringDecoder.decode(new byte[]{},new byte[]{}))
                        .withSerializable(StringDecoder.decode(new byte[]{},new byte[]{}), new PrivacySettingBean()).navigation();
            }
        }
    }
}
