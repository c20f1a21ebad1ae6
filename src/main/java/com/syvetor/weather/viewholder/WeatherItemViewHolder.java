/*
 * Base holder for weather cards. It keeps the bound module, address and date, and sends a one-time
 * exposure event once the card's bottom edge is on screen. onBind arms a flag and tries to report
 * at once. trackModuleShow can be called again later and reports only while the flag is armed,
 * clearing it on success, so each bind sends at most one exposure event. The lifecycle and refresh
 * methods have empty bodies in this class.
 */
package com.syvetor.weather.viewholder;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.model.TabItem;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherModule;

import unnamed.EventReporter;
import unnamed.LaunchListener;

/**
 * 功能描述 实况天气中的普通卡片
 */
public class WeatherItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private so card subclasses can read the data from the last onBind.
     */
    WeatherModule moduleBean;
    WeatherAddressBean addressBean;
    String date;
    String tabType;
    /**
     * Armed by onBind and cleared once an exposure report is queued.
     */
    private boolean callOnBindTrackModuleShow;

    public WeatherItemViewHolder(View itemView, String tabType) {
        super(itemView);
        this.tabType = tabType;
    }

    /**
     * Must run before trackModuleShow or trackModuleClick can report, since both read moduleBean.
     */
    public void onBind(WeatherModule moduleBean, WeatherAddressBean addressBean, String date) {
        this.moduleBean = moduleBean;
        this.addressBean = addressBean;
        this.date = date;
        callOnBindTrackModuleShow = true;
        trackModuleShow();
        // The module's tab and name are logged only in debug builds.
        if (DebugUtils.isDebug()) {
            TabItem tabItem = WeatherAddressManager.getInstance().findModuleGroup(tabType);
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + tabItem.tabName + StringDecoder.decode(new byte[]{}, new byte[]{}) + moduleBean.moduleName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断元素是否完全展现到屏幕上
     */
    public boolean checkViewFullVisible() {
        // Returns true only when the view has been laid out (height > 0) and its visible rect
        // reaches the bottom edge; for example, a 200px card showing just its top 150px gives
        // rect.bottom 150, so it returns false.
        int height = this.itemView.getHeight();
        Rect rect = new Rect();
        this.itemView.getLocalVisibleRect(rect);
        return (height > 0 && rect.bottom >= height);
    }

    public void trackModuleShow() {
        if (!callOnBindTrackModuleShow) {
            return;
        }
        // Holders without a tab type never report, and their flag stays armed.
        if (TextUtils.isEmpty(tabType)) {
            return;
        }
        if (checkViewFullVisible()) {
            TabItem tabItem = WeatherAddressManager.getInstance().findModuleGroup(tabType);
            // The event is deferred through the launch service's runAfterLaunch, but the flag is
            // cleared at once, not when the deferred report runs.
            ComponentProvider.SettingComponentProvider.getInstance().getLaunchService()
                    .runAfterLaunch((LaunchListener) () -> {
                        EventReporter.sendTaggedEventDetailed(tabItem.tabName, tabItem.tabType, moduleBean.moduleName, moduleBean.moduleCode);
                    });
            callOnBindTrackModuleShow = false;
        }
    }

    /**
     * Sends a click event with the caller's location label for the module from the last onBind.
     */
    void trackModuleClick(String location) {
        TabItem tabItem = WeatherAddressManager.getInstance().findModuleGroup(tabType);
        EventReporter.sendLabeledEventDetailed(tabItem.tabName, tabItem.tabType, moduleBean.moduleName, moduleBean.moduleCode, location);
    }

    /**
     * No-op here, as are onResume, onPause and enforceRefreshData.
     */
    public void onDestroy() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void enforceRefreshData() {
    }

}
