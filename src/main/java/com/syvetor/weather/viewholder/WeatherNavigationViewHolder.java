/*
 * Controls the background behind the weather page's top bar and acts as a RecyclerView scroll
 * listener. showBackground adds an image and a mask behind the root's children, chooses their
 * resources by user group state, and places the mask's top at the bar height plus the requested
 * offset. On each scroll the mask moves up by the list's scroll offset and stops at the bar
 * height, so it slides up over the image. In test state the mask stays where showBackground put
 * it. Page and weather callbacks only store the current fragment and data.
 */
package com.syvetor.weather.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.weather.R;
import com.syvetor.weather.WeatherDetailItemFragment;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.util.UserGroupState;

/**
 * 功能描述 天气页面顶部View状态View控制器
 */
public class WeatherNavigationViewHolder extends RecyclerView.OnScrollListener {
    View itemView;
    WeatherDetailItemFragment currentFragment;
    WeatherData weatherMainBean;

    /**
     * Bar height in px (48dp plus the status bar), and the lowest Y the mask can reach while
     * scrolling.
     */
    private int height;
    /**
     * The mask's starting Y: the bar height plus the offset passed to showBackground.
     */
    private int backgroundHeight;
    private View backgroundMaskView;
    private ImageView backgroundImageView;

    public WeatherNavigationViewHolder(View itemView) {
        this.itemView = itemView;
    }

    // 顶部背景 height   显示背景高度
    public void showBackground(int backgroundHeight, int height) {
        // The height parameter shadows this field: the field always gets the bar height, while the
        // parameter only sizes the added views.
        this.height = DensityUtils.dp2px(48) + BarUtils.getStatusBarHeight();
        this.backgroundHeight = this.height + backgroundHeight;
        // The cast requires itemView to be a ViewGroup, or it throws ClassCastException.
        ViewGroup root = (ViewGroup) this.itemView;
        backgroundImageView = new ImageView(this.itemView.getContext());
        backgroundMaskView = new View(this.itemView.getContext());
        int userGroupState = UserGroupState.getInstance().getState();
        // Each state pairs a background image with a mask colour; unlisted states fall back to the
        // 15-day image.
        switch (userGroupState) {
            case UserGroupState.STATE_TEST:
                backgroundImageView.setImageResource(R.drawable.weather_type_background_a);
                backgroundMaskView.setBackgroundResource(R.color.weather_page_background_common);
                break;
            case UserGroupState.STATE_MATCHED:
                // 现实天气页面背景
                backgroundImageView.setImageResource(R.drawable.weather_nav_bg_real);
                backgroundMaskView.setBackgroundResource(R.color.weather_page_background_common_real);
                break;
            default:
                //15天
                backgroundImageView.setImageResource(R.drawable.weather_15days_tab_bg);
                backgroundMaskView.setBackgroundResource(R.color.weather_page_background_common);
                break;
        }
        backgroundImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Negative Z keeps the background behind sibling views at default elevation.
        backgroundImageView.setTranslationZ(-5);
        // A height of 0 means 353dp + 80dp = 433dp. The same params object sizes both the image
        // and the mask.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height == 0 ? DensityUtils.dp2px(353 + 80) : height);
        root.addView(backgroundImageView, params);
        backgroundMaskView.setTranslationZ(-5);
        // The mask starts below the image's top band, which stays uncovered until the list
        // scrolls.
        backgroundMaskView.setTranslationY(this.backgroundHeight);
        root.addView(backgroundMaskView, params);
    }

    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        setBackgroundTranslationY(recyclerView);
    }

    public void setBackgroundTranslationY(RecyclerView recyclerView) {
        // Returns early until showBackground has created the mask.
        if (this.backgroundMaskView == null) return;
        // For example, with backgroundHeight 700px and height 200px, a 300px scroll moves the mask
        // to 400px, and a 650px scroll gives 50px, which is clamped to 200px.
        float backgroundEndY = this.backgroundHeight - recyclerView.computeVerticalScrollOffset();
        // In test state the mask is never moved on scroll.
        if (!UserGroupState.getInstance().isTestState()) {
            backgroundEndY = Math.max(backgroundEndY, this.height);// 处理背景层最小高度
            this.backgroundMaskView.setTranslationY(backgroundEndY);
        }
    }

    /**
     * 当前显示 tab 页面切换
     */
    public void onPageSelected(WeatherDetailItemFragment f, int position) {
        // Only stored here; the current fragment and weather data are not used in this class.
        currentFragment = f;
    }

    public void onWeatherChange(WeatherData dataBean) {
        this.weatherMainBean = dataBean;
    }
}
