/*
 * Wraps a TabsNewsView as a list item. The constructor gives it full width and either the passed
 * height or, when that is zero or less, the screen height minus two 48 dp bands. The first onBind
 * initialises the view with the module and the parent fragment, and each later bind only refreshes
 * its news.
 */
package com.syvetor.weather.viewholder;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.view.panglenews.TabsNewsView;

import unnamed.DensityUtils;

public class WeatherItemNewsViewHolder extends WeatherItemViewHolder {
    private Fragment parentFragment;
    private TabsNewsView tabsNewsView;
    private boolean tabsNewsViewHasInit;

    public WeatherItemNewsViewHolder(Fragment fragment, int i, TabsNewsView tabsNewsView, String str) {
        super(tabsNewsView, str);
        if (i <= 0) {
            // Example: on a 2000 px screen where dpToPx turns 48 into 144, the height is 2000 -
            // 144 - 144 = 1712 px.
            i = (ScreenUtils.getAppScreenHeight() - DensityUtils.dpToPx(48.0f)) - DensityUtils.dpToPx(48.0f);
        }
        // -1 is MATCH_PARENT, so the view spans the full width.
        tabsNewsView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, i));
        this.tabsNewsView = tabsNewsView;
        this.parentFragment = fragment;
    }

    @Override
    public void onBind(WeatherModule weatherModule, WeatherAddressBean weatherAddressBean, String str) {
        super.onBind(weatherModule, weatherAddressBean, str);
        // The flag belongs to each holder, so onDataLoaded runs once for it however many times it
        // is rebound.
        if (!this.tabsNewsViewHasInit) {
            this.tabsNewsView.onDataLoaded(weatherModule, this.parentFragment);
            this.tabsNewsViewHasInit = true;
            return;
        }
        this.tabsNewsView.refreshNews();
    }

    @Override
    public boolean checkViewFullVisible() {
        // This is true when the view's top coordinate is no greater than the value getTabIndex
        // returns.
        return this.tabsNewsView.getTop() <= this.tabsNewsView.getTabIndex();
    }
}
