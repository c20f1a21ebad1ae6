/*
 * Builds the rows of a push-settings card and keeps each row's switch in step with the push
 * switches stored by WeatherAddressManager. The constructor sets up three rows through
 * findViewInParent, which fills in each row's icon, title and tips and appends its address view
 * and switch to two lists. notifyPushAddress writes the saved address into every address view and
 * sets each switch from the key stored in its tag. A tap on a switch goes from onClick to
 * onCheckedChanged, which saves the new state through setSwitch and reports the start and outcome
 * of the change.
 */
package com.syvetor.weather.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.view.WeatherWithRealStyleSwitch;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsReporter;
import unnamed.ResultCallback3;

public class WeatherItemSettingPushViewHolder extends WeatherItemViewHolder implements View.OnClickListener {

    /**
     * Filled only by findViewInParent, in the order the rows are built. The lists are not
     * index-matched to each other by any lookup, only walked separately.
     */
    private List<TextView> addressTextViewList = new ArrayList<>();
    private List<WeatherWithRealStyleSwitch> switchViewList = new ArrayList<>();

    public WeatherItemSettingPushViewHolder(View itemView, String module) {
        super(itemView, module);
        findViewInParent(StringDecoder.decode(new byte[]{},new byte[]{}), R.id.weather_setting_push_weather, R.drawable.weather_setting_icon_weather, StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        findViewInParent(StringDecoder.decode(new byte[]{},new byte[]{}), R.id.weather_setting_push_aqi, R.drawable.weather_setting_icon_aqi, StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        findViewInParent(StringDecoder.decode(new byte[]{},new byte[]{}), R.id.weather_setting_push_alert, R.drawable.weather_setting_icon_alert, StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * The tag is the push key for this row. notifyPushAddress and onCheckedChanged read it back
     * from the switch to query and save the stored state.
     */
    private void findViewInParent(String tag, int parentId, int iconId, String title, String tips) {
        ViewGroup rootView = itemView.findViewById(parentId);

        ((ImageView) rootView.findViewById(R.id.weather_item_icon)).setImageResource(iconId);
        ((TextView) rootView.findViewById(R.id.weather_item_title)).setText(title);
        ((TextView) rootView.findViewById(R.id.weather_item_tips)).setText(tips);

        addressTextViewList.add((TextView) rootView.findViewById(R.id.weather_item_address));

        WeatherWithRealStyleSwitch switchView = rootView.findViewById(R.id.weather_item_switch);
        switchView.setTag(tag);
        switchView.setOnClickListener(this);
        switchViewList.add(switchView);
    }

    @Override
    public void onBind(WeatherModule bean, WeatherAddressBean addressBean, String orderId) {
        super.onBind(bean, addressBean, orderId);
        notifyPushAddress();
    }

    public void notifyPushAddress() {
        if (addressTextViewList == null) {
            return;
        }
        WeatherAddressBean addressBean = WeatherAddressManager.getInstance().getSavedAddress();
        // With no saved address, neither the address texts nor the switch states are refreshed.
        if (addressBean == null) {
            return;
        }
        for (int i = 0; i < addressTextViewList.size(); i++) {
            // Every row shows the same text, built from the bean's toString().
            addressTextViewList.get(i).setText(addressBean.toString());
        }
        for (int i = 0; i < switchViewList.size(); i++) {
            WeatherWithRealStyleSwitch switchView = switchViewList.get(i);
            // setCheckedWithAnimation sets each switch directly, without going through
            // onCheckedChanged, so refreshing saves nothing.
            switchView.setCheckedWithAnimation(WeatherAddressManager.getInstance().isSwitchOn((String) switchView.getTag()), false);
        }
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Object tag = buttonView.getTag();
        // A switch whose tag is not a String is ignored.
        if (tag instanceof String) {
            String pushKey = (String) tag;
            if (isChecked != WeatherAddressManager.getInstance().isSwitchOn(pushKey)) { // 两个不一样的时候才触发
                // Declared final so both callbacks can capture it.
                final String clickWhere;
                if (pushKey.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    clickWhere = StringDecoder.decode(new byte[]{},new byte[]{});
                } else if (pushKey.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    clickWhere = StringDecoder.decode(new byte[]{},new byte[]{});
                } else if (pushKey.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    clickWhere = StringDecoder.decode(new byte[]{},new byte[]{});
                } else {
                    // A key that matches none of the three decoded keys is still saved, but it is
                    // reported with an empty label.
                    clickWhere = "";
                }
                clickSetting(clickWhere, isChecked);
                // Both callbacks only report the result. A failed save does not change the switch
                // back.
                WeatherAddressManager.getInstance().setSwitch(pushKey, isChecked, new ResultCallback3<String>() {
                    @Override
                    public void onResult(String s) {
                        finishSetting(clickWhere, isChecked, true, null);
                    }
                }, new ResultCallback3<String>() {
                    @Override
                    public void onResult(String s) {
                        finishSetting(clickWhere, isChecked, false, s);
                    }
                });

            }
        }
    }
    /**
     * Takes a primitive boolean, so unlike the null-aware reporting on the "more" card there is no
     * empty-state case.
     */
    private void clickSetting(String clickWhere,boolean closeOrOpen) {
        AnalyticsReporter.reportIdentity(clickWhere, closeOrOpen ? StringDecoder.decode(new byte[]{},new byte[]{}) : StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private void finishSetting(String clickWhere,boolean closeOrOpen,boolean success,String error) {
        AnalyticsReporter.reportDetailed(clickWhere, closeOrOpen ? StringDecoder.decode(new byte[]{},new byte[]{}) : StringDecoder.decode(new byte[]{},new byte[]{}), success ? StringDecoder.decode(new byte[]{},new byte[]{}) : StringDecoder.decode(new byte[]{},new byte[]{}), error);
    }
    @Override
    public void onClick(View v) {
        // Only switch taps are forwarded, carrying the state the switch holds after the tap. Any
        // other view records a null module click.
        if (v instanceof WeatherWithRealStyleSwitch) {
            WeatherWithRealStyleSwitch switchView = (WeatherWithRealStyleSwitch) v;
            trackModuleClick(switchView.getText().toString());
            onCheckedChanged(switchView, switchView.isChecked());
        }else {
            trackModuleClick(null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
