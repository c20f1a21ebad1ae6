/*
 * A leave-confirmation dialog with a stay button, a quit button and an ad area. It is enabled only
 * when a module group looked up by a fixed key holds a module whose moduleCode hash equals
 * WeatherDetailItemFragment.MODULE_LEAVE_AD. That match also supplies the ad placement, read from
 * its moduleInfo JSON, and the module used for tracking. When disabled, the runnable runs instead
 * of the dialog appearing. Otherwise stay dismisses, and quit dismisses without animation and then
 * runs the runnable. init loads the ad into ad_container and sends one tracking event; preLoadA
 * separately requests an ad for the placement in the module's info text.
 */
package com.syvetor.weather.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.base.dialog.AnimationDialog;
import com.syvetor.basis.componentprovider.syh.AdListener;
import com.syvetor.basis.componentprovider.syh.bean.AdError2;
import com.syvetor.basis.componentprovider.syh.bean.AdRequestBuilder;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.WeatherDetailItemFragment;
import com.syvetor.weather.model.TabItem;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherModule;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.AdManagerWrapper;
import unnamed.EventReporter;

public class PersuadeToStayDialog extends AnimationDialog {
    /**
     * The leave action, run on quit or whenever the dialog turns out to be disabled.
     */
    private Runnable runnable;
    private AdManagerWrapper adLoader;
    /**
     * Stays empty until isEnable finds the module; loadAndShowAd skips the ad while it is empty.
     */
    private String adPlacement = "";

    private FrameLayout adContainer;
    private WeatherModule mModuleBean;

    public PersuadeToStayDialog(Context context, Runnable runnable) {
        super(context);
        this.runnable = runnable;
    }

    public static void show(Context context, Runnable runnable) {
        PersuadeToStayDialog dialog = new PersuadeToStayDialog(context, runnable);
        // isEnable also fills adPlacement and mModuleBean on this instance, which init later
        // relies on.
        if (!dialog.isEnable()) {
            runnable.run();
            return;
        }
        dialog.show();
    }

    /**
     * The container is detached, with left 0 and right dp(304), so its laid-out width is 304 dp.
     * The wrapper is created and paused, not kept. The placement here comes from getInfoText, not
     * from the moduleInfo JSON used by isEnable.
     */
    public static void preLoadA(Context context) {
        if (context == null) {
            return;
        }
        WeatherModule module = findModuleBean();
        if (module != null) {
            String adPlacement = module.getInfoText();
            if (!TextUtils.isEmpty(adPlacement)) {
                AdRequestBuilder adRequest = new AdRequestBuilder();
                adRequest.setContext(context);
                adRequest.setPlacement(adPlacement);
                FrameLayout adContainer = new FrameLayout(context);
                adContainer.setLeft(0);
                adContainer.setRight(DensityUtils.dp(304.0F));
                adRequest.setContainer(adContainer);
                new AdManagerWrapper(adRequest).pause();
            }
        }
    }

    public static WeatherModule findModuleBean() {
        TabItem tabItem = WeatherAddressManager.getInstance().findModuleGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<WeatherModule> moduleBeanList = tabItem != null ? tabItem.modules : null;
        if (moduleBeanList != null) {
            for (WeatherModule moduleBean : moduleBeanList) {
                // Codes are compared by String.hashCode, and a null code counts as 0. If several
                // modules match, the first in list order wins.
                int moduleCode = moduleBean.moduleCode != null ? moduleBean.moduleCode.hashCode() : 0;
                if (WeatherDetailItemFragment.MODULE_LEAVE_AD == moduleCode) {
                    return moduleBean;
                }
            }
        }
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.weather_persuade_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Checked again here, so an instance shown without the static helper still runs the
        // runnable and skips super.onCreate when disabled.
        if (!isEnable()) {
            runnable.run();
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {

        findViewById(R.id.keep_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stay only closes the dialog; the leave action is not run.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quit closes without animation before running the leave action.
                dismissNoAnimation();
                runnable.run();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Must be assigned before loadAndShowAd, which hands this container to the ad wrapper.
        adContainer = findViewById(R.id.ad_container);
        loadAndShowAd();
        track();
    }

    private void track() {
        TabItem tabItem = WeatherAddressManager.getInstance().findModuleGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // tabItem is not null-checked. init runs only after onCreate found isEnable true, and that
        // implies the group existed.
        String tabName = tabItem.tabName;
        String cityType = tabItem.tabType;
        // Without a matched module, fixed strings are reported for name and type.
        String moduleName = mModuleBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : mModuleBean.moduleName;
        String moduleType = mModuleBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : mModuleBean.moduleCode;
        EventReporter.sendTaggedEventDetailed(tabName, cityType, moduleName, moduleType);
    }

    private boolean isEnable() {
        TabItem tabItem = WeatherAddressManager.getInstance().findModuleGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<WeatherModule> moduleBeanList = tabItem != null ? tabItem.modules : null;
        if (moduleBeanList != null) {
            for (WeatherModule moduleBean : moduleBeanList) {
                int moduleCode = moduleBean.moduleCode != null ? moduleBean.moduleCode.hashCode() : 0;
                if (WeatherDetailItemFragment.MODULE_LEAVE_AD == moduleCode) {
                    adPlacement = getAdPlacement(moduleBean.moduleInfo);
                    mModuleBean = moduleBean;
                    return true;
                }
            }
        }
        return false;
    }

    private void loadAndShowAd() {
        // No placement means an error is logged and no ad is requested.
        if (TextUtils.isEmpty(adPlacement)) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        adLoader = new AdManagerWrapper(getContext(), adPlacement, adContainer, new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // On close, the container is cleared and show is called again with the activity
                // behind the dialog's context. The other callbacks only delegate to the base
                // AdListener.
                adContainer.removeAllViews();
                adLoader.show(ActivityUtils.getActivityByContext(getContext()));
            }

            @Override
            public void onAdFailed(String error) {
                super.onAdFailed(error);
            }

            @Override
            public void onAdError(AdError2 adError) {
                super.onAdError(adError);
            }

            @Override
            public void onAdShown() {
                super.onAdShown();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
        adLoader.show();
    }

    private String getAdPlacement(String moduleInfo) {
        if (!TextUtils.isEmpty(moduleInfo)) {
            // fastjson's getString returns null for a missing key, which loadAndShowAd treats the
            // same as empty.
            JSONObject jsonObject = (JSONObject) JSONObject.parse(moduleInfo);
            if (jsonObject != null) {
                return jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return "";
    }


}
