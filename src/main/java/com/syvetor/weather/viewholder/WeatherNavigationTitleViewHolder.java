/*
 * Top navigation holder for the weather page. It sets up the background once at construction and
 * otherwise hands every scroll, page and weather callback straight to WeatherNavigationViewHolder.
 */
package com.syvetor.weather.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.weather.WeatherDetailItemFragment;
import com.syvetor.weather.model.WeatherData;

/**
 * 功能描述 天气页面顶部View
 */
public class WeatherNavigationTitleViewHolder extends WeatherNavigationViewHolder {

    public WeatherNavigationTitleViewHolder(View itemView) {
        super(itemView);
        // Adds 118dp + 50dp = 168dp below the bar to the mask's starting offset; a height of 0
        // makes the base class use its 433dp default image height.
        showBackground(DensityUtils.dp2px(118f + 50f), 0);
    }

    public void onWeatherChange(WeatherData dataBean) {
        super.onWeatherChange(dataBean);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onPageSelected(WeatherDetailItemFragment f, int position) {
        super.onPageSelected(f, position);
    }
}
