/*
 * Shows two wheel pickers, hours 0–23 and minutes 0–59, inside an inner Dialog and reports the
 * chosen time to a listener on confirm. The inner dialog shares hour and minute with the fragment.
 * They seed the wheels in its onCreate, each wheel change overwrites them, and confirm reads them.
 * The fragment lifecycle overrides only forward events to the analytics tracking helpers.
 */
package com.syvetor.weather.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.view.loopview.LoopView;
import com.syvetor.weather.view.loopview.OnItemSelectedListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;

public class TimePickerDialog extends DialogFragment implements View.OnClickListener {
    private OnTimeSelectedListener timePickerListener;
    /**
     * The time shown when setInitTime is not called is 10:00.
     */
    private int hour = 10;
    private int minute = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new TimePickerDialogImplement(getContext());
    }

    /**
     * Call this before the dialog is created, because the inner dialog's onCreate reads these
     * fields for the wheels' start positions. No range check is made.
     */
    public void setInitTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public void setTimePickerListener(OnTimeSelectedListener timePickerListener) {
        this.timePickerListener = timePickerListener;
    }

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    class TimePickerDialogImplement extends Dialog implements View.OnClickListener {
        TimePickerDialogImplement(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A transparent window background leaves only the layout's own drawing visible.
            getWindow().setBackgroundDrawableResource(R.color.transparent);
            setContentView(R.layout.weather_time_picker_dialog);
            setupLoopView(findViewById(R.id.weather_time_picker_hour), 0, 23, hour, this::onHourChanged);
            setupLoopView(findViewById(R.id.weather_time_picker_minute), 0, 59, minute, this::onMinuteChanged);
            findViewById(R.id.weather_time_picker_cancel).setOnClickListener(this);
            findViewById(R.id.weather_time_picker_confirm).setOnClickListener(this);
        }

        private void onHourChanged(int hour) {
            // Writes straight into the fragment's fields, so the scrolled values remain there even
            // if the dialog is then cancelled.
            TimePickerDialog.this.hour = hour;
        }

        private void onMinuteChanged(int minute) {
            TimePickerDialog.this.minute = minute;
        }

        private void setupLoopView(LoopView loopView, int minValue, int maxValue, int initValue, OnItemSelectedListener listener) {
            ArrayList<String> items = new ArrayList<>();
            // The bounds are inclusive, giving 24 hour items and 60 minute items.
            for (int i = minValue; i <= maxValue; i++) {
                items.add(String.format(StringDecoder.decode(new byte[]{},
                        new byte[]{}
                ), minValue + i));
            }
            loopView.setListener(listener);
            loopView.setItems(items);
            // The wheel index is offset from minValue; both wheels start at 0, so hour 10 is index
            // 10.
            loopView.setInitPosition(initValue - minValue);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.weather_time_picker_cancel) {
                dismiss();
            } else if (v.getId() == R.id.weather_time_picker_confirm) {
                // Confirm reports the current fields only when a listener is set and then
                // dismisses; cancel dismisses without reporting.
                if (timePickerListener != null) {
                    timePickerListener.onTimeSelected(hour, minute);
                }
                dismiss();
            }
            // Tracking runs after either button's action, including after dismiss.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
