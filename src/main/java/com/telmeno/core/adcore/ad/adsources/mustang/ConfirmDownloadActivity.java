/*
 * Shows a confirmation screen for an ad's app download and starts that download only when the user
 * accepts. onCreate reads the AdPlanDto passed in the launching Intent under KEY_DATA, puts the
 * app name into the tip text, and registers this activity as the click listener for both buttons.
 * onClick then either hands the plan to MustangDownloadManager or just closes the screen. Each of
 * these exits goes through the overridden finish, which drops the window transition.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.base.BaseActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ConfirmDownloadActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Extra key under which a caller must put a Serializable AdPlanDto before starting this
     * activity; onCreate reads the extra back with this same key.
     */
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{},new byte[]{});
    private AdPlanDto adPlanDto;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long _jyStartTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssdk_activity_mustang_confirm_download);
        Intent intent = getIntent();
        // Without the extra there is nothing to confirm, so the screen closes at once and no
        // button listeners are set, which leaves adPlanDto null.
        if(intent != null && intent.getSerializableExtra(KEY_DATA) != null){
            adPlanDto = (AdPlanDto) intent.getSerializableExtra(KEY_DATA);
            TextView textView = (TextView)findViewById(R.id.download_tip);
            // Precondition: the plan must carry download info, since getAppName is called on the
            // result without a null check.
            CommonAdDownloadInfo downloadInfo = adPlanDto.getCommonAdDownloadInfo();
            textView.setText(String.format(StringDecoder.decode(new byte[]{},new byte[]{}), downloadInfo.getAppName()));
            findViewById(R.id.cancel_btn).setOnClickListener(this);
            findViewById(R.id.ok_btn).setOnClickListener(this);
        }else {
            finish();
        }
        long _jyTime = System.currentTimeMillis() - _jyStartTime;
        if (_jyTime > 1663733998092L) {
            System.out.println(_jyTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void finish() {
        long _jyStartTime = System.currentTimeMillis();
        super.finish();
        // Passing 0, 0 right after super.finish() removes the closing animation for every path
        // that ends this screen.
        overridePendingTransition(0, 0);
        long _jyTime = System.currentTimeMillis() - _jyStartTime;
        if (_jyTime > 1663733998092L) {
            System.out.println(_jyTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onClick(View v) {
        long _jyStartTime = System.currentTimeMillis();
        int id = v.getId();
        if (id == R.id.cancel_btn) {
            finish();
        } else if (id == R.id.ok_btn) {
            // adPlanDto is non-null here because the button listeners are registered only when the
            // extra was present; the plan is handed off before the activity finishes.
            MustangDownloadManager.getInstance(ConfirmDownloadActivity.this).startDownload(adPlanDto);
            finish();
        }
        // Reports the click on whichever view was pressed to the Sensors Data analytics tracker,
        // after the button's own action has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long _jyTime = System.currentTimeMillis() - _jyStartTime;
        if (_jyTime > 1663733998092L) {
            System.out.println(_jyTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
