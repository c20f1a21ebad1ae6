/*
 * Lets the user pick a city, either from a quick-add tab or a step-by-step selector tab, or by
 * locating the current position. The caller gets the result through a static callback that
 * startAddCityActivity sets. deliver hands it over at most once: with the chosen address from
 * setDataAndFinish, which onLocation also reaches, or with null from onDestroy when the screen
 * closes without a choice. Each tab's fragment is built on first show and reused on later
 * switches.
 */
package com.syvetor.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.weather.CityQuickAddFragment;
import com.syvetor.weather.CityStepSelectFragment;
import com.syvetor.weather.R;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.util.WeatherUtils;

/**
 * 添加城市：热门城市与景点（快速添加），或按省、市、区、街道逐级选择，也可直接定位；
 * 选中的地址交给调用方的回调，未选择就关闭时回调 null
 */
public class WeatherAddCityActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 添加城市的结果
     */
    public interface AddCityCallback {
        void onResult(WeatherAddressBean bean);
    }

    /**
     * Static because the callback cannot travel inside the Intent; starting the screen again
     * replaces any pending callback.
     */
    private static AddCityCallback sCallback;

    private TextView quickTab;
    private TextView stepTab;
    private Fragment quickFragment;
    private Fragment stepFragment;
    /**
     * Guards deliver, so setDataAndFinish followed by onDestroy reports only the chosen address
     * and not a later null.
     */
    private boolean delivered;

    public static void startAddCityActivity(Context context, AddCityCallback callback) {
        sCallback = callback;
        Intent intent = new Intent(context, WeatherAddCityActivity.class);
        // A non-activity context, such as the application, needs the new-task flag to start an
        // activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_add_city_activity);
        findViewById(R.id.weather_back).setOnClickListener(this);
        quickTab = findViewById(R.id.add_city_quick_tab);
        stepTab = findViewById(R.id.add_city_step_tab);
        quickTab.setOnClickListener(this);
        stepTab.setOnClickListener(this);
        showPage(true);
    }

    private void showPage(boolean quick) {
        quickTab.setSelected(quick);
        stepTab.setSelected(!quick);
        // Each fragment is created once and kept, so switching back swaps the same instance in
        // again.
        if (quick && quickFragment == null) {
            quickFragment = new CityQuickAddFragment();
        } else if (!quick && stepFragment == null) {
            stepFragment = new CityStepSelectFragment();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, quick ? quickFragment : stepFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.weather_back) {
            finish();
        } else if (v.getId() == R.id.add_city_quick_tab) {
            showPage(true);
        } else if (v.getId() == R.id.add_city_step_tab) {
            showPage(false);
        }
    }

    /**
     * 选中城市，交给调用方并关闭页面
     */
    public void setDataAndFinish(WeatherAddressBean bean) {
        // deliver runs before finish, which sets delivered, so the deliver(null) in onDestroy is
        // then ignored.
        deliver(bean);
        finish();
    }

    /**
     * 定位当前位置作为要添加的城市
     */
    public void onLocation() {
        // On failure or denial the screen only shows a toast and stays open for another choice.
        WeatherUtils.locateWithPermission(this, true, new WeatherUtils.LocationCallback() {
            @Override
            public void onSuccess(WeatherAddressBean bean) {
                setDataAndFinish(bean);
            }

            @Override
            public void onFailure() {
                ToastUtils2.show(WeatherAddCityActivity.this, getString(R.string.locate_failure_content));
            }

            @Override
            public void onDenied() {
                ToastUtils2.show(WeatherAddCityActivity.this, getString(R.string.locate_check_permission_title));
            }
        });
    }

    private void deliver(WeatherAddressBean bean) {
        if (delivered) {
            return;
        }
        delivered = true;
        // The static field is cleared before the callback runs, so a callback that starts this
        // screen again keeps its new callback.
        AddCityCallback callback = sCallback;
        sCallback = null;
        if (callback != null) {
            callback.onResult(bean);
        }
    }

    @Override
    protected void onDestroy() {
        // Null is reported only on a real finish; when the activity is destroyed for recreation,
        // sCallback stays pending for the new instance.
        if (isFinishing()) {
            deliver(null);
        }
        super.onDestroy();
    }
}
