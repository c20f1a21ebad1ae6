/*
 * Shows a DialogFragment with a title, a detail text and a confirm button; confirming calls the
 * listener's onComplete and then dismisses. Title and detail come from the two-argument
 * constructor and are saved to the instance-state Bundle and restored from it, so they survive
 * recreation through the no-argument constructor. The listener is not saved and has to be set
 * again after recreation. The lifecycle overrides only forward events to the analytics fragment
 * tracker.
 */
package com.syvetor.weather.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.syvetor.weather.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class ConfirmDialog extends DialogFragment implements View.OnClickListener {
    private String title;
    private String detail;
    private Callback2 confirmDialogListener;

    /**
     * Bundle keys shared by onSaveInstanceState and onCreateDialog; both must use the same
     * strings.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_DETAIL = "detail";

    public ConfirmDialog() {
    }

    public ConfirmDialog(String title, String detail) {
        this.title = title;
        this.detail = detail;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After recreation the no-argument constructor leaves both fields null, so they are read
        // back from the Bundle.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(KEY_TITLE);
            detail = savedInstanceState.getString(KEY_DETAIL);
        }
        return new ConfirmDialogImplement(getContext());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved on every state save, so the next onCreateDialog can restore the texts even if they
        // are null.
        outState.putString(KEY_TITLE, title);
        outState.putString(KEY_DETAIL, detail);
    }

    public void setConfirmDialogListener(Callback2 confirmDialogListener) {
        this.confirmDialogListener = confirmDialogListener;
    }

    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(ConfirmDialog.this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(ConfirmDialog.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(ConfirmDialog.this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(ConfirmDialog.this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(ConfirmDialog.this, isVisibleToUser);
    }

    class ConfirmDialogImplement extends Dialog implements View.OnClickListener {

        ConfirmDialogImplement(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getWindow().setBackgroundDrawableResource(R.color.transparent);
            // The transparent window background lets the layout's own background define the
            // dialog's visible shape.
            setContentView(R.layout.weather_confirm_dialog);

            ((TextView) findViewById(R.id.weather_dialog_title)).setText(title);
            ((TextView) findViewById(R.id.weather_dialog_detail)).setText(detail);

            // Only the confirm button is wired to a listener here.
            findViewById(R.id.weather_dialog_confirm).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.weather_dialog_confirm) {
                // The listener may be null, for example after recreation; the dialog still
                // dismisses.
                if (confirmDialogListener != null) {
                    confirmDialogListener.onComplete();
                }
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
