/*
 * Builds the weather-warning reminder settings screen: a notification switch, a list of reminder
 * addresses, an edit toggle that reveals delete buttons, and an add button that locates the
 * device. Each user gesture becomes an action object sent to the activity-scoped view model. Apart
 * from the switch, whose content visibility is set directly on click, the screen changes only in
 * response to the events that view model posts back. initView wires the views, registers one
 * observer, and then dispatches a load of the addresses and a query of the switch state to fill
 * the screen.
 */
package com.syvetor.weather.warningreminder;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvetor.basis.base.activity.BaseTransparentActivity;
import com.syvetor.basis.base.activity.TitleBarOptions;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.util.WeatherUtils;
import com.syvetor.weather.view.AddressRecyclerView;
import com.syvetor.weather.view.WeatherWithNoRealStyleSwitch;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class WarningReminderActivity extends BaseTransparentActivity {

    private AddressRecyclerView addressRecyclerView;
    private TextView weatherAddressEdit;

    private View weatherAddressAdd;

    private WeatherWithNoRealStyleSwitch weatherSettingNotification;

    private WarningReminderAddressAdapter warningReminderAddressAdapter;
    WarningReminderViewModule warningReminderViewModule;

    private ViewGroup contentGroup;

    private NestedScrollView nsvContent;

    @Override
    protected TitleBarOptions titleBarOptions() {
        return TitleBarOptions.create(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected int layoutResID() {
        return R.layout.weather_warning_reminder_activity;
    }

    @Override
    protected void initView() {
        titleBar.applyDefaultStyle();
        titleBar.setBackgroundColor(getColor(R.color.transparent));

        addressRecyclerView = findViewById(R.id.recycler_view);
        weatherAddressEdit = findViewById(R.id.weather_address_edit);
        weatherAddressAdd = findViewById(R.id.weather_address_add);
        weatherSettingNotification = findViewById(R.id.weather_setting_notification);
        // Shows the switch as on until the stored state arrives through a SwitchStateEvent, which
        // replaces this value.
        weatherSettingNotification.updateChecked(true, false);
        contentGroup = findViewById(R.id.content_group);
        nsvContent = findViewById(R.id.nsv_content);

        // Scoped to this activity, so the view model, its module and the cached address list
        // survive configuration changes.
        warningReminderViewModule = new ViewModelProvider(this).get(WarningReminderViewModule.class);

        // isChecked() is read here both as the state to persist and to show or hide the address
        // content at once; SetSwitchAction only stores the value and posts no event, so no
        // observer update follows.
        weatherSettingNotification.setOnClickListener(v -> {
            WarningReminderViewModule.WarningReminderAction.SetSwitchAction action = new WarningReminderViewModule.WarningReminderAction.SetSwitchAction();
            action.enabled = weatherSettingNotification.isChecked();
            contentGroup.setVisibility(weatherSettingNotification.isChecked() ? View.VISIBLE : View.GONE);
            warningReminderViewModule.action(action);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // cutoverEditable flips the adapter between showing and hiding each row's delete view and
        // returns the new mode; the label is switched to match, with true meaning edit mode is now
        // on.
        weatherAddressEdit.setOnClickListener(v -> {
            if (warningReminderAddressAdapter.cutoverEditable()) {
                weatherAddressEdit.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else {
                weatherAddressEdit.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        weatherAddressAdd.setOnClickListener(v -> {
            // On success the located address is added to the reminder list; failure and permission
            // denial dispatch nothing, so the list stays as it is.
            WeatherUtils.locate(v.getContext(), false, new WeatherUtils.LocationCallback() {
                @Override
                public void onSuccess(WeatherAddressBean weatherAddressBean) {
                    WarningReminderViewModule.WarningReminderAction.AddAddressAction action = new WarningReminderViewModule.WarningReminderAction.AddAddressAction();
                    action.address = weatherAddressBean;
                    warningReminderViewModule.action(action);
                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onDenied() {

                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        warningReminderAddressAdapter = new WarningReminderAddressAdapter();
        // Receives clicks on the delete view registered by the adapter; position indexes the
        // adapter's current data, which is the list from the latest AddressListEvent.
        warningReminderAddressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WeatherAddressBean bean = warningReminderAddressAdapter.getData().get(position);
            WarningReminderViewModule.WarningReminderAction.DeleteAddressAction action = new WarningReminderViewModule.WarningReminderAction.DeleteAddressAction();
            action.address = bean;
            warningReminderViewModule.action(action);
        });

        // The divider between rows is a one-pixel-high light gray bar spanning the screen width.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        ColorDrawable colorDrawable = new ColorDrawable(0xffeeeeee);
        colorDrawable.setBounds(0, 0, DensityUtils.getScreenWidth(), 1);
        dividerItemDecoration.setDrawable(colorDrawable);

        // Vertical scrolling is disabled so the list does not scroll on its own and moves as part
        // of nsvContent instead.
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        addressRecyclerView.addItemDecoration(dividerItemDecoration);
        addressRecyclerView.setAdapter(warningReminderAddressAdapter);


        // Both AddressListEvent subtypes replace the adapter data. An update after an add or
        // delete then scrolls to the bottom, and an initial load scrolls to the top. Each scroll
        // is posted so it is queued behind the layout triggered by the new rows.
        warningReminderViewModule.observe(this, event -> {
            if (event instanceof WarningReminderViewModule.WarningReminderEvent.AddressListEvent) {
                List<WeatherAddressBean> addresses = ((WarningReminderViewModule.WarningReminderEvent.AddressListEvent) event).addresses;
                warningReminderAddressAdapter.setNewData(addresses);
                if (event instanceof WarningReminderViewModule.WarningReminderEvent.AddressListEvent.AddressListUpdatedEvent) {
                    nsvContent.post(() -> {
                        nsvContent.fullScroll(View.FOCUS_DOWN);
                    });
                }
                if (event instanceof WarningReminderViewModule.WarningReminderEvent.AddressListEvent.AddressListLoadedEvent) {
                    nsvContent.post(() -> {
                        nsvContent.fullScroll(View.FOCUS_UP);
                    });
                }
            } else if (event instanceof WarningReminderViewModule.WarningReminderEvent.SwitchStateEvent) {
                // Applies the stored switch state and shows or hides the address content to match
                // it.
                weatherSettingNotification.updateChecked(((WarningReminderViewModule.WarningReminderEvent.SwitchStateEvent) event).enabled, false);
                contentGroup.setVisibility(weatherSettingNotification.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
        // The address list comes back as an AddressListLoadedEvent and the switch state as a
        // SwitchStateEvent, both through the observer above.
        warningReminderViewModule.action(new WarningReminderViewModule.WarningReminderAction.LoadAddressesAction());
        warningReminderViewModule.action(new WarningReminderViewModule.WarningReminderAction.QuerySwitchAction());
    }

    @Override
    protected int activityBackgroundColor() {
        return R.color.color_f1f3fc;
    }

    @Override
    protected int backgroundColor() {
        return R.color.transparent;
    }
}
