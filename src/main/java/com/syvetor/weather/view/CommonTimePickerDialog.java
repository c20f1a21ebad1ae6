/*
 * Shows an hour and minute picker as a DialogFragment whose dialog holds two LoopView wheels, 0–23
 * and 0–59. Callers set the starting time and a listener before showing it. The wheels start at
 * those values and write each selection straight back into the fragment's hour and minute fields.
 * Confirm passes the current pair to the listener and dismisses; cancel only dismisses. The
 * lifecycle overrides only forward events to the analytics fragment tracker.
 */
package com.syvetor.weather.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.view.loopview.LoopView;
import com.syvetor.weather.view.loopview.OnItemSelectedListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;

public class CommonTimePickerDialog extends DialogFragment implements View.OnClickListener {

    private OnTimeSelectedListener timePickerListener;

    /**
     * Defaults to 10:00. These fields hold both the wheels' starting positions and the latest
     * selection.
     */
    private int hour = 10;
    private int minute = 0;

    public CommonTimePickerDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // hour, minute and the listener are plain fields not written to the Bundle. A fragment
        // recreated through the no-argument constructor therefore starts again at 10:00 with no
        // listener.
        return new TimePickerDialogImplement(getContext());
    }

    /**
     * Takes effect only if called before the dialog's onCreate builds the wheels. The values are
     * not range-checked here.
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
        // Only records the click. The picker's buttons are wired to the inner dialog's onClick
        // instead.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(CommonTimePickerDialog.this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(CommonTimePickerDialog.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(CommonTimePickerDialog.this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(CommonTimePickerDialog.this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(CommonTimePickerDialog.this, isVisibleToUser);
    }

    class TimePickerDialogImplement extends Dialog implements View.OnClickListener {

        TimePickerDialogImplement(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getWindow().setBackgroundDrawableResource(R.color.transparent);
            setContentView(R.layout.common_time_picker_dialog);

            LoopView hourLoopView = findViewById(R.id.weather_time_picker_hour);
            // The method references write each selected value into the outer fragment's fields,
            // where confirm reads them.
            setupLoopView(hourLoopView, 0, 23, hour, this::updateHour);

            LoopView minuteLoopView = findViewById(R.id.weather_time_picker_minute);
            setupLoopView(minuteLoopView, 0, 59, minute, this::updateMinute);

            findViewById(R.id.weather_time_picker_cancel).setOnClickListener(this);
            findViewById(R.id.weather_time_picker_confirm).setOnClickListener(this);
        }

        private void updateHour(int hour) {
            CommonTimePickerDialog.this.hour = hour;
        }

        private void updateMinute(int minute) {
            CommonTimePickerDialog.this.minute = minute;
        }

        /**
         * Builds one label for each value from startValue to endValue inclusive and starts the
         * wheel at index selectValue − startValue. For example, minute 30 on the 0–59 wheel starts
         * at index 30.
         */
        private void setupLoopView(LoopView loopView, int startValue, int endValue, int selectValue, OnItemSelectedListener selectedListener) {
            ArrayList<String> numbers = new ArrayList<>();
            for (int i = startValue; i <= endValue; i += 1) {
                // Each item formats startValue + i with a decoded pattern. Both callers pass
                // startValue 0, so item i shows the value i.
                numbers.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), startValue + i));
            }
            loopView.setListener(selectedListener);
            loopView.setItems(numbers);
            loopView.setInitPosition(selectValue - startValue);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.weather_time_picker_cancel) {
                dismiss();
            } else if (v.getId() == R.id.weather_time_picker_confirm) {
                // The listener is optional; without one, confirm only dismisses.
                if (timePickerListener != null) {
                    timePickerListener.onTimeSelected(hour, minute);
                }
                dismiss();
            }
            // Every click is tracked after it has been handled, including clicks that match
            // neither button.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
