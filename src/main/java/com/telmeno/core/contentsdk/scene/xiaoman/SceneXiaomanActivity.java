/*
 * Full-screen host for a single content fragment under an action bar. onCreate picks the fragment
 * from the launching intent. It takes either a launcher built from a string extra, or a
 * SceneXiaomanFragment given a Serializable extra as its arguments. The activity then registers
 * itself as the fragment's ExtraFunction, so the fragment can set the bar title and close the
 * screen. Back presses and destruction are forwarded to that fragment first.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.base.views.base.BaseActivity;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.XiaomanSceneLauncher;
import com.telmeno.core.contentsdk.base.scene.xiaoman.ExtraFunction;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;
import com.telmeno.core.widget.CommonActionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;

public final class SceneXiaomanActivity extends BaseActivity implements ExtraFunction {
    private CommonActionBar actionBar;
    /**
     * Null when the intent carried neither expected extra; every use checks for that.
     */
    private XiaomanFragment xiaomanFragment;

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        XiaomanFragment xiaomanFragment2 = this.xiaomanFragment;
        // The fragment gets the first chance to consume back, for example to go back inside its
        // own content. Only if it returns false, or there is no fragment, does the activity handle
        // it.
        if (xiaomanFragment2 == null || !xiaomanFragment2.backPressed()) {
            super.onBackPressed();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1663733997298L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onCreate(bundle);
        setContentView(R.layout.content_sdk_activity_xiaoman);
        this.actionBar = (CommonActionBar) findViewById(R.id.content_sdk_xiaoman_layout_actionbar);
        this.actionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                // Routed through onBackPressed so the toolbar back button follows the same
                // fragment-first rule as the system back key.
                SceneXiaomanActivity.this.onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1663733997303L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        XiaomanFragment xiaomanFragment2 = null;
        Intent intent = getIntent();
        // The string extra takes precedence; the Serializable extra is only read when the first
        // key is absent.
        if (!(intent == null || !intent.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            xiaomanFragment2 = new XiaomanSceneLauncher(intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}))).createFragment();
        } else if (!(intent == null || !intent.hasExtra(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            Serializable serializableExtra = intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wraps the extra in a fresh Bundle so the fragment reads it from its arguments.
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), serializableExtra);
            SceneXiaomanFragment sceneXiaomanFragment = new SceneXiaomanFragment();
            sceneXiaomanFragment.setArguments(bundle2);
            xiaomanFragment2 = sceneXiaomanFragment;
        }
        this.xiaomanFragment = xiaomanFragment2;
        XiaomanFragment xiaomanFragment3 = this.xiaomanFragment;
        // With no fragment the content container stays empty and only the action bar shows.
        if (xiaomanFragment3 != null) {
            // Registered before the commit so title and finish callbacks from the fragment reach
            // this activity.
            xiaomanFragment3.setExtraFunction(this);
            // commitAllowingStateLoss avoids an exception if the state has already been saved, at
            // the cost of the transaction possibly being lost on restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_sdk_scene_xiaoman_layout_content, this.xiaomanFragment.getNativeFragment()).commitAllowingStateLoss();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1663733997298L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDestroy() {
        long currentTimeMillis = System.currentTimeMillis();
        XiaomanFragment xiaomanFragment2 = this.xiaomanFragment;
        if (xiaomanFragment2 != null) {
            // Lets the fragment release its resources before the activity's own teardown.
            xiaomanFragment2.destroy();
        }
        super.onDestroy();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1663733997298L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onFinishActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        finish();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1663733997298L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onReceivedTitle(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        CommonActionBar commonActionBar = this.actionBar;
        // Null or empty titles are ignored, so the bar keeps its previous title.
        if (commonActionBar != null && !TextUtils.isEmpty(str)) {
            commonActionBar.setTitle(str);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1663733997298L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
