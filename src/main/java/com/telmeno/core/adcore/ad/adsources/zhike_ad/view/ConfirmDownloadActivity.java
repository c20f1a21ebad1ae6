/*
 * Shows a confirmation screen before an ad-promoted app is downloaded. onCreate reads a serialized
 * CommonAdDownloadInfo from the launching intent under KEY_DATA, puts the app name into the tip
 * text and wires the two buttons to onClick. Confirming passes the info's URL, app name, package
 * name and notify flag to AdDownloadManager and then closes. Cancelling only closes. Closes go
 * through the overridden finish, which drops the exit transition.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AdDownloadManager;

/**
 * Description: 确认下载的中转页面
 */
public class ConfirmDownloadActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which the launcher must put the CommonAdDownloadInfo; without that
     * extra the activity closes as soon as it is created.
     */
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set only when the extra is present. onClick can use it without a null check because the
     * buttons get their listener only in that same branch.
     */
    private CommonAdDownloadInfo mAdDownloadInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long costWatcherStartTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdk_activity_confirm_download);
        Intent intent = getIntent();
        if(intent != null && intent.getSerializableExtra(KEY_DATA) != null) {
            mAdDownloadInfo = (CommonAdDownloadInfo)(intent.getSerializableExtra(KEY_DATA));
            TextView textView = (TextView) findViewById(R.id.download_tip);
            textView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdDownloadInfo.getAppName()));
            findViewById(R.id.cancel_btn).setOnClickListener(this);
            findViewById(R.id.ok_btn).setOnClickListener(this);
        }else{
            // A missing intent or extra closes the page at once, and the buttons are never wired.
            finish();
        }
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998100L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void finish() {
        long costWatcherStartTime = System.currentTimeMillis();
        super.finish();
        // Passing (0,0) turns off the exit animation, so the page disappears without a visible
        // transition.
        overridePendingTransition(0,0);
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998100L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onClick(View v) {
        long costWatcherStartTime = System.currentTimeMillis();
        int i = v.getId();
        if (i == R.id.cancel_btn) {
            finish();
        } else if (i == R.id.ok_btn) {
            // The download is started before finish, so the task is queued even though this page
            // goes away right after.
            AdDownloadManager.getInstance(this).startDownloadTask(mAdDownloadInfo.getDownloadUrl(), mAdDownloadInfo.getAppName(), mAdDownloadInfo.getPackageName(),mAdDownloadInfo.isNeedNotify());
            finish();
        }
        // The click is reported to SensorsData after it is handled; for either button this runs
        // after finish has already been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long cost = System.currentTimeMillis() - costWatcherStartTime;
        if (cost > 1663733998100L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}
            ));
        }
    }
}
