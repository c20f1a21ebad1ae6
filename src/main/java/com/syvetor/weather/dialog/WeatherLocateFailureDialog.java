/*
 * Shows a dialog after a location attempt fails and offers retry or manual entry through
 * LocateFailureCallback. The init() method runs initView, which binds both buttons and then sets
 * the message. One message is used when isLocServiceEnable reports the provider on, and another
 * when it reports it off. Each button calls the callback, if one is set, and then dismisses.
 */
package com.syvetor.weather.dialog;

import android.content.Context;
import android.location.LocationManager;
import android.widget.TextView;

import com.syvetor.basis.base.dialog.AnimationDialog;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 定位失败
 */
public class WeatherLocateFailureDialog extends AnimationDialog {

	private TextView contentTv;
	private TextView touchRetryTv;
	private TextView addManuallyTv;
	/**
	 * The constructor's context, used only for the location service check in setContent.
	 */
	private Context mContext;

	private LocateFailureCallback locateFailureCallback;

	public WeatherLocateFailureDialog(Context context, LocateFailureCallback locateFailureCallback) {
		super(context);
		mContext = context;
		// Back presses and outside touches cannot close the dialog; only the two buttons can.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		this.locateFailureCallback = locateFailureCallback;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.weather_locate_failure_dialog;
	}

	@Override
	protected void init() {
		initView();
	}

	private void initView() {
		contentTv = (TextView) findViewById(R.id.content_tv);
		touchRetryTv = (TextView) findViewById(R.id.touch_retry_tv);
		if (touchRetryTv != null) {
			touchRetryTv.setOnClickListener(v -> {
				// Goes through the getter at click time, so a callback swapped in after show() is
				// used.
				if (getLocateFailureCallback() != null) {
					getLocateFailureCallback().onRetryClick();
				}
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			});
		}
		addManuallyTv = (TextView) findViewById(R.id.add_manually_tv);
		if (addManuallyTv != null) {
			addManuallyTv.setOnClickListener(v -> {
				if (getLocateFailureCallback() != null) {
					getLocateFailureCallback().onAddManuallyClick();
				}
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			});
		}
		// Runs after the buttons are bound and reads contentTv, which must already have been found
		// above.
		setContent();
	}

	private void setContent() {
		// The message is chosen once, when the dialog is built; it is not refreshed if the user
		// changes the setting while the dialog is shown.
		if (isLocServiceEnable(mContext)) {
			contentTv.setText(getContext().getString(R.string.locate_failure_content));
		} else {
			contentTv.setText(getContext().getString(R.string.locate_failure_content_for_service));
		}
	}

	/**
	 * Static, so callers can use it without a dialog instance. It gets the system service named by
	 * one decoded string, casts it to LocationManager, and returns whether the provider named by
	 * another decoded string is enabled.
	 */
	public static boolean isLocServiceEnable(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		boolean gps = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));

		if (gps) {
			return true;
		}

		return false;
	}

	public LocateFailureCallback getLocateFailureCallback() {
		return locateFailureCallback;
	}

	public void setLocateFailureCallback(LocateFailureCallback locateFailureCallback) {
		this.locateFailureCallback = locateFailureCallback;
	}

	public interface LocateFailureCallback {
		void onRetryClick();

		void onAddManuallyClick();
	}

}
