/*
 * A title-less activity that reads crash text from the Intent that launched it and lets the user
 * send or drop it. onCreate closes the activity when no text came, wires the send and cancel
 * buttons and cancels notification 1008. Sending hands the text and the application context to a
 * new CrashUploader.UploadTask, starts it and then finishes; cancelling only finishes. Both button
 * clicks are also passed to the analytics click tracker.
 */
package com.syvetor.basis.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.basis.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity{
	
	private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

	/** 崩溃信息在 Intent 中的键（CrashHandler 放入） */
	public static final String EXTRA_CRASH_INFO = StringDecoder.decode(new byte[]{}, new byte[]{});

	String crashInfo = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because a window feature cannot be requested once
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.layout_crash);
		
		crashInfo = this.getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// finish() only schedules the close, so the rest of onCreate still runs and the buttons
		// are still wired.
		if(crashInfo == null) {
			finish();
		}

		Button sureBtn = (Button) this.findViewById(R.id.sure_report);
		Button cancelBtn = (Button) this.findViewById(R.id.cancel_report);
		sureBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                sendReport();
                
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                dismiss();
                
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		this.cancelNotification();
	}
	
	protected void cancelNotification() {
		NotificationManager notificationManager = (NotificationManager) this.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
		notificationManager.cancel(1008);
	}
	
	private void sendReport(){
        try{
            CrashUploader crashUploader = CrashUploader.getInstance();
            // UploadTask is an inner class, so it is created through the CrashUploader singleton
            // instance.
            CrashUploader.UploadTask uploadTask = crashUploader.new UploadTask();
            uploadTask.setCrashInfo(crashInfo);
            // The application context is passed because this activity finishes right after
            // start().
            uploadTask.setContext(this.getApplicationContext());
            uploadTask.start();
        }catch(Exception e){
        	CrashLogger.logError(TAG , "" , e);
        }
		// This runs after the try block, so the prompt closes even when the upload setup threw an
		// Exception.
		this.finish();
	}
	
	
	private void dismiss(){
		this.finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.crashInfo = null;
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
}
