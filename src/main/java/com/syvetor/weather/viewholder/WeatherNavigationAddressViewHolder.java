/*
 * Drives the title bar shown above a pager of weather-detail fragments. It shows the current city,
 * one dot per saved address, the current temperature and icon, and the add and back controls. When
 * no address is saved, the constructor queues a location request that runs once launch finishes;
 * otherwise it quietly re-locates and stores the result. Scroll and page-selection callbacks from
 * the base class update the shared fields lastScrollY, backWeather and gradientDis, which set
 * background opacity, tints, status-bar mode and whether the bar takes touches. In the
 * UserGroupState matched state, the background is colored by sky condition and faded by list
 * position; otherwise it switches between transparent and opaque at a 100-unit scroll threshold.
 */
package com.syvetor.weather.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.basis.widget.SpaceItemDecoration;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.WeatherDetailItemFragment;
import com.syvetor.weather.activity.WeatherCheckPermissionActivity;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDataCallback;
import com.syvetor.weather.model.WeatherDetail;
import com.syvetor.weather.util.LocationPermissionHelper;
import com.syvetor.weather.util.ReminderAdScheduler;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.util.UserGroupTestManager;
import com.syvetor.weather.util.WeatherUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.EventReporter;
import unnamed.RunnableHolder;
import unnamed.StatisticsReporter;
import unnamed.ThreadHelper;

/**
 * Also acts as the click listener for the location-tips text and the add-city button, which are
 * wired up in the constructor.
 */
public class WeatherNavigationAddressViewHolder extends WeatherNavigationViewHolder implements View.OnClickListener {
    /**
     * Dark gray used for every tint in light mode and for the opaque-bar state in dark mode.
     */
    private static final int COLOR_BLACK = 0xff333333;
    private static final int COLOR_GRAY = 0xff999999;
    /**
     * Scroll offset at which updateTitleBarBackground switches the bar between transparent and
     * opaque; IndicatorViewHolder compares against it too.
     */
    private static final int NAVIGATION_BAR_SCROLL_HEIGHT = 100;

    private final View weatherTitleBar;
    private ImageView backView;
    private View titleBarBackgroundView;
    private TextView cityTextView;
    private TextView locationTipsView;
    private ImageView cityAddView;
    private View weatherContainer;
    private ImageView weatherTypeImageView;
    private TextView weatherTypeTextView;
    private RecyclerView cityIndicatorRecyclerView;
    private RecyclerView.Adapter<IndicatorViewHolder> cityAdapter;

    private Drawable locationDrawable;
    /**
     * Holds the offset from the most recent style switch, not from every scroll, so
     * IndicatorViewHolder can tell which style is active.
     */
    private int lastScrollY = 0;
    /**
     * The last backWeather value applied by updateTitleBarStatus, kept so repeated calls with the
     * same value can return early.
     */
    private boolean backWeather;
    // 10000 means the gradient distance has not been measured yet
    private float gradientDis = 10000.0F;
    /**
     * Passed to WeatherAddressManager.addAddress when the constructor's silent relocation
     * succeeds.
     */
    private boolean locationChangePosition = true;

    /**
     * Takes effect only if called before that relocation callback fires.
     */
    public void locationChangePosition(boolean change){
        locationChangePosition = change;
    }

    public WeatherNavigationAddressViewHolder(@NonNull View itemView) {
        super(itemView);
        locationChangePosition = true;

        weatherTitleBar = itemView.findViewById(R.id.weather_title_bar);
        backView = itemView.findViewById(R.id.weather_back);
        titleBarBackgroundView = itemView.findViewById(R.id.titlebar_background);
        cityTextView = itemView.findViewById(R.id.weather_city_text);
        locationTipsView = itemView.findViewById(R.id.weather_location_tips);
        locationTipsView.setOnClickListener(this);
        cityAddView = itemView.findViewById(R.id.weather_city_add);
        cityAddView.setOnClickListener(this);
        weatherContainer = itemView.findViewById(R.id.weather_type_container);
        weatherTypeImageView = weatherContainer.findViewById(R.id.weather_type_icon);
        weatherTypeTextView = weatherContainer.findViewById(R.id.weather_type_text);

        cityIndicatorRecyclerView = itemView.findViewById(R.id.weather_city_indicator);
        // The dots scroll horizontally with 8 dp between them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cityIndicatorRecyclerView.setLayoutManager(layoutManager);
        cityIndicatorRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(8.0F)));
        // Item count always equals the saved-address count, so notifyDataSetChanged keeps one dot
        // per address.
        cityAdapter = new RecyclerView.Adapter() {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                bindIndicatorHolder((IndicatorViewHolder) holder, position);
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return createIndicatorHolder(parent, viewType);
            }

            public IndicatorViewHolder createIndicatorHolder(ViewGroup parent, int viewType) {
                return WeatherNavigationAddressViewHolder.this.createViewHolder(parent.getContext());
            }

            public void bindIndicatorHolder(IndicatorViewHolder holder, int position) {
                // Marks the dot whose position matches the manager's current index;
                // setIndicatorSelected also re-picks its drawable from the current scroll style.
                holder.setIndicatorSelected(WeatherAddressManager.getInstance().getCurrentIndex() == position);
            }

            @Override
            public int getItemCount() {
                return WeatherAddressManager.getInstance().getAddressCount();
            }
        };
        cityIndicatorRecyclerView.setAdapter(cityAdapter);

        // mutate() gives this drawable its own state, so the color filters set later do not tint
        // other uses of the same resource.
        locationDrawable = itemView.getResources().getDrawable(R.drawable.weather_location, null).mutate();

        // With no saved address, the request waits for the launch listener. Groups C and D go
        // through the permission-helper flow, and every other group calls addAddress(true) so its
        // first success may show the reminder.
        if(WeatherAddressManager.getInstance().getAddressCount() == 0) {
            if (UserGroupTestManager.getInstance().isGroupC() || UserGroupTestManager.getInstance().isGroupD()) {
                ComponentProvider.SettingComponentProvider.getInstance().getLaunchHelper().addLaunchListener(this::newUserAddAddress);
            } else {
                ComponentProvider.SettingComponentProvider.getInstance().getLaunchHelper().addLaunchListener(() -> addAddress(true));
            }
        }else {
            // With addresses already saved, this locates only if permission is already granted, so
            // the user is never prompted here.
            WeatherUtils.locateIfPermitted(itemView.getContext(), new WeatherUtils.LocationCallback() {
                @Override
                public void onSuccess(WeatherAddressBean address) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + locationChangePosition);
                    WeatherAddressManager.getInstance().addAddress(address, locationChangePosition);
                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onDenied() {

                }
            });
        }

        refresh();
    }

    @Override
    public void onWeatherChange(WeatherData allWeatherData) {
        super.onWeatherChange(allWeatherData);

        // The base class handles the data first; the title bar then shows the new temperature and
        // icon.
        updateTitleBarWeather(allWeatherData);
    }

    @Override
    public void onClick(View v) {
        // A tap on the title bar scrolls back to the top only when the current fragment is at its
        // bottom.
        if (v.getId() == R.id.weather_title_bar) {
            if (currentFragment.reachBottom()) {
                currentFragment.scrollToTop();
            }
        } else if (v.getId() == R.id.weather_location_tips) {
            WeatherUtils.locateWithPermission(v.getContext(), true, new WeatherUtils.LocationCallback() {
                @Override
                public void onSuccess(WeatherAddressBean address) {
                    WeatherAddressManager.getInstance().addAddress(address);
                }

                @Override
                public void onFailure() {
                  
                }

                @Override
                public void onDenied() {

                }
            });
        } else if (v.getId() == R.id.weather_city_add) {

            // Reports the event, then locates without selecting, so a success never triggers the
            // first-address reminder.
            StatisticsReporter.reportStart(StringDecoder.decode(new byte[]{}, new byte[]{}));

            addAddress(false);
        }
        // Runs after whichever branch matched, so every click is reported and tracked.
        EventReporter.sendLabeledEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Adds the located address. When select is true and this is the very first address, a
     * RunnableHolder is posted on the default EventBus; its runnable waits 500 ms on the main
     * thread, then lets ReminderAdScheduler decide whether to show.
     */
    private void addAddress(boolean select) {
        WeatherUtils.locate(itemView.getContext(), select, new WeatherUtils.LocationCallback() {
            @Override
            public void onSuccess(WeatherAddressBean address) {
                WeatherAddressManager.getInstance().addAddress(address);
                // Checking for a count of exactly 1 confines the reminder to the first address
                // added.
                if (select && WeatherAddressManager.getInstance().getAddressCount() == 1) {
                    EventBus.getDefault().post(new RunnableHolder(this::scheduleShowDialog));
                }
            }

            private void scheduleShowDialog() {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadHelper.postOnMainThreadDelayed(this::showAddDialog, 500L);
            }

            private void showAddDialog() {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Casts the view's context to Activity, so the holder must be inflated with an
                // Activity context.
                new ReminderAdScheduler((Activity) itemView.getContext()).maybeShow(WeatherAddressManager.getInstance().findModuleGroup(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onFailure() {
                // Does nothing on failure once any address exists.
                if (WeatherAddressManager.getInstance().getAddressCount() != 0) {
                    return;
                }
              
                StatisticsReporter.reportStart(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ToastUtils2.showToast(itemView.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Retries with select false; the retry runs this same failure path, so each
                // failure while the list is empty shows the toast again and retries again.
                addAddress(false);
            }

            @Override
            public void onDenied() {

            }
        });
    }

    /**
     * Same success and failure handling as addAddress(true), except that the location comes from
     * LocationPermissionHelper and the reminder is scheduled whenever the count becomes 1.
     */
    private void newUserAddAddress() {
        LocationPermissionHelper.requestLocation(itemView.getContext(), new WeatherUtils.LocationCallback() {

            @Override
            public void onSuccess(WeatherAddressBean address) {
                WeatherAddressManager.getInstance().addAddress(address);
                if (WeatherAddressManager.getInstance().getAddressCount() == 1) {
                    EventBus.getDefault().post(new RunnableHolder(this::scheduleShowDialog));
                }
            }

            private void scheduleShowDialog() {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                ThreadHelper.postOnMainThreadDelayed(this::showAddDialog, 500L);
            }

            private void showAddDialog() {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                new ReminderAdScheduler((Activity) itemView.getContext()).maybeShow(WeatherAddressManager.getInstance().findModuleGroup(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            @Override
            public void onFailure() {
                if (WeatherAddressManager.getInstance().getAddressCount() != 0) {
                    return;
                }
               
                StatisticsReporter.reportStart(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ToastUtils2.showToast(itemView.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                addAddress(false);
            }

            @Override
            public void onDenied() {

            }
        });
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Measures gradientDis only once, the first time adapter position 2 is laid out in matched
        // state. For example, if that item's top is 400 at that moment, gradientDis becomes 400
        // for the rest of this holder's life.
        if (UserGroupState.getInstance().isMatchedState() && gradientDis == 10000.0F) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(2);
            if (holder != null) {
                gradientDis = holder.itemView.getTop();
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // backWeather becomes true once the list cannot scroll further down. Because force is
        // false, visibility changes only when this bottom state flips.
        updateTitleBarStatus(false, !recyclerView.canScrollVertically(1), false);
        if (UserGroupState.getInstance().isMatchedState()) {
            changeMaskAlpha(recyclerView);
        } else {
            // Outside matched state, the scroll offset drives the transparent/opaque switch.
            updateTitleBarBackground(recyclerView.computeVerticalScrollOffset(), false);
        }
    }

    @Override
    public void onPageSelected(WeatherDetailItemFragment fragment, int position) {
        super.onPageSelected(fragment, position);
        if (UserGroupState.getInstance().isMatchedState()) {
            // Starts an asynchronous recolor for the newly selected address, then realphas at once
            // from that fragment's list.
            updateTitleBarBgForReal();
            changeMaskAlpha(fragment.getRecyclerView());
        } else {
            // weatherChange true makes updateTitleBarBackground reapply the style for this page
            // even if the previous page had the same one.
            updateTitleBarBackground(fragment.getScrollY(), true);
        }

        // force true so tips, dots and buttons are recomputed for every page, even when the bottom
        // state did not change.
        updateTitleBarStatus(true, fragment.reachBottom(), true);
        updateTitleBarCity();
        updateTitleBarWeather(WeatherAddressManager.getInstance().getCurrentAreaWeather());
    }

    private void updateTitleBarCity() {
        WeatherAddressBean address = WeatherAddressManager.getInstance().getCurrentAddress();
        // getCurrentAddress must return a non-null address here.
        cityTextView.setText(address.toString());
        // Puts the tinted location icon after the city name only for addresses of the location
        // type.
        cityTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, address.type == WeatherAddressBean.WEATHER_TYPE_LOCATION ? locationDrawable : null, null);
        cityAdapter.notifyDataSetChanged();
    }

    private void updateTitleBarWeather(WeatherData allWeatherData) {
        if (null != allWeatherData) {
            if (null != allWeatherData.realtimeWeather) {
                WeatherDetail realTimeWeatherBean = allWeatherData.realtimeWeather;
                weatherTypeImageView.setImageResource(WeatherUtils.getWeatherIconByType(realTimeWeatherBean.skycon));

                // Formats the temperature with a decoded format pattern.
                weatherTypeTextView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), realTimeWeatherBean.temperature));
            }
        }
    }

    /**
     * When updateNeeded is set, only the first saved address decides the layout: a location
     * address with permission hides the tips and shows dots only when there are two or more
     * addresses. Any other case shows the tips, with text chosen by whether the type is 2, and
     * hides the dots.
     */
    public void updateTitleBarStatus(boolean updateNeeded, boolean backWeather, boolean force) {
        if (!force && this.backWeather == backWeather) {
            return;
        }
        this.backWeather = backWeather;
        if (updateNeeded) {
            WeatherAddressBean address = WeatherAddressManager.getInstance().getAddress(0);
            if (address != null) {
                if (address.type == WeatherAddressBean.WEATHER_TYPE_LOCATION && WeatherCheckPermissionActivity.hasLocationPermission()) {
                    locationTipsView.setVisibility(View.GONE);
                    cityIndicatorRecyclerView.setVisibility(WeatherAddressManager.getInstance().getAddressCount() > 1 ? View.VISIBLE : View.GONE);
                    cityAdapter.notifyDataSetChanged();
                } else {
                    locationTipsView.setVisibility(View.VISIBLE);
                    locationTipsView.setText(address.type == 2 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                    cityIndicatorRecyclerView.setVisibility(View.GONE);
                }
            }
        }
        // At the bottom, the back arrow and weather summary show and the add button hides; the add
        // button also hides when the manager refuses more addresses.
        backView.setVisibility(backWeather ? View.VISIBLE : View.GONE);
        cityAddView.setVisibility(!backWeather && WeatherAddressManager.getInstance().canAddAddress() ? View.VISIBLE : View.GONE);
        weatherContainer.setVisibility(backWeather ? View.VISIBLE : View.GONE);
    }

    /**
     * Two cases act. Going transparent: scrollY is below 100, and either weatherChange is set or
     * lastScrollY was at or above 100. Going opaque: scrollY is at least 100, and either
     * weatherChange is set or lastScrollY was below 100. Trace from lastScrollY 0: scroll 150
     * turns opaque and stores 150, then 180 does nothing, then 40 turns transparent and stores 40.
     */
    private void updateTitleBarBackground(int scrollY, boolean weatherChange) {
        if ((!weatherChange && lastScrollY >= NAVIGATION_BAR_SCROLL_HEIGHT) || scrollY < NAVIGATION_BAR_SCROLL_HEIGHT) {
            if ((weatherChange || lastScrollY >= NAVIGATION_BAR_SCROLL_HEIGHT) && scrollY < NAVIGATION_BAR_SCROLL_HEIGHT) {
                lastScrollY = scrollY;
                // Transparent style: light tints (selected true), light status-bar mode off, and a
                // touch listener returning false so touches reach the views beneath.
                titleBarBackgroundView.animate().alpha(0).setDuration(500).start();

                backView.setColorFilter(backViewColorFilter(true));
                cityTextView.setTextColor(cityTextViewColor(true));
                locationTipsView.setTextColor(locationTipsViewColor(true));
                cityAddView.setColorFilter(cityAddViewColor(true));
                weatherTypeTextView.setTextColor(weatherTypeTextViewColor(true));
                locationDrawable.setColorFilter(locationDrawableColorFilter(true), PorterDuff.Mode.SRC_ATOP);
                // Rebinds the dots so they pick the drawable that matches the new lastScrollY.
                cityAdapter.notifyDataSetChanged();
                BarUtils.setStatusBarLightMode(currentFragment.getActivity(), false);
                weatherTitleBar.setOnTouchListener((v, event)->false);
            }
        } else {
            // Opaque style: dark tints, light status-bar mode on, and the bar takes every touch,
            // scrolling to top when the fragment is at its bottom.
            lastScrollY = scrollY;
            titleBarBackgroundView.animate().alpha(1).setDuration(500).start();

            backView.setColorFilter(backViewColorFilter(false));
            cityTextView.setTextColor(cityTextViewColor(false));
            locationTipsView.setTextColor(locationTipsViewColor(false));
            cityAddView.setColorFilter(cityAddViewColor(false));
            weatherTypeTextView.setTextColor(weatherTypeTextViewColor(false));
            locationDrawable.setColorFilter(locationDrawableColorFilter(false), PorterDuff.Mode.SRC_ATOP);

            cityAdapter.notifyDataSetChanged();
            BarUtils.setStatusBarLightMode(currentFragment.getActivity(), true);
            weatherTitleBar.setOnTouchListener((v, event) -> {
                if (currentFragment.reachBottom()) {
                    currentFragment.scrollToTop();
                }
                return true;
            });
        }
    }

    /**
     * Colors the background by the realtime sky condition once the fetch returns; null data, a
     * missing skycon or an error leave the previous color.
     */
    private void updateTitleBarBgForReal() {
        WeatherAddressBean address = WeatherAddressManager.getInstance().getCurrentAddress();
        WeatherAddressManager.getInstance().fetchAreaWeather(address, new WeatherDataCallback() {
            @Override
            public void onSuccess(WeatherData weatherData) {
                if (null == weatherData ||
                        null == weatherData.realtimeWeather ||
                        null == weatherData.realtimeWeather.skycon) {
                    return;
                }
                titleBarBackgroundView.setBackgroundColor(UserGroupState.getInstance().colorForTag(weatherData.realtimeWeather.skycon));
                return;
            }

            @Override
            public void onError(String error) {
                return;
            }
        });
    }

    /**
     * Opacity is (gradientDis - top) / gradientDis for position 2's top. With gradientDis 400: top
     * 300 gives 0.25, and top 400 gives 0. A top of 0 or less makes the bar fully opaque.
     */
    private void changeMaskAlpha(RecyclerView recyclerView) {
        if (null == recyclerView) {
            return;
        }

        // Does nothing until onScrollStateChanged has measured the distance, or when position 2 is
        // not laid out.
        if (gradientDis != 10000.0F) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(2);
            if (null != holder) {
                int top = holder.itemView.getTop();
                if (top > 0) {
                    float alpha = (gradientDis - top) / gradientDis;
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + gradientDis
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + top + StringDecoder.decode(new byte[]{}, new byte[]{}) + alpha);

                    titleBarBackgroundView.setAlpha(alpha);

                    // Only fully transparent releases touches; partial alphas keep whichever
                    // listener was set last.
                    if (alpha == 0) {
                        weatherTitleBar.setOnTouchListener((v, event)->false);
                    }
                } else {
                    // Once position 2 reaches the top, the bar is opaque and takes touches like
                    // the opaque style in updateTitleBarBackground.
                    titleBarBackgroundView.setAlpha(1);
                    weatherTitleBar.setOnTouchListener((v, event) -> {
                        if (currentFragment.reachBottom()) {
                            currentFragment.scrollToTop();
                        }
                        return true;
                    });
                }
            }
        }
    }

    /**
     * In all tint helpers, selected true means the transparent style. Light mode always yields
     * dark gray; dark mode yields white when transparent and a fixed color when opaque.
     */
    private int backViewColorFilter(boolean selected) {
        if (CacheManager.getInstance().isDarkMode()) {
            return selected ? Color.WHITE : 0xff999999;
        } else {
            return COLOR_BLACK;
        }
    }

    /**
     * White only when dark mode and transparent style both hold; dark gray otherwise.
     */
    private int cityTextViewColor(boolean selected) {
        return CacheManager.getInstance().isDarkMode() && selected ? Color.WHITE : COLOR_BLACK;
    }

    private int locationTipsViewColor(boolean selected) {
        if (CacheManager.getInstance().isDarkMode()) {
            return selected ? Color.WHITE : 0xff999999;
        } else {
            return COLOR_BLACK;
        }
    }

    private int cityAddViewColor(boolean selected) {
        if (CacheManager.getInstance().isDarkMode()) {
            return selected ? Color.WHITE : 0xff0d71ff;
        } else {
            return COLOR_BLACK;
        }
    }

    private int weatherTypeTextViewColor(boolean selected) {
        return CacheManager.getInstance().isDarkMode() && selected ? Color.WHITE : COLOR_BLACK;
    }

    /**
     * Used with SRC_ATOP, so the icon's shape is kept and only its color changes.
     */
    private int locationDrawableColorFilter(boolean selected) {
        return CacheManager.getInstance().isDarkMode() && selected ? Color.WHITE : 0xff999999;
    }

    public void refresh() {

    }

    /**
     * Dots created by createViewHolder; a dot's drawable depends on dark mode and whether
     * lastScrollY is under the threshold, and unselected dots show at half alpha.
     */
    class IndicatorViewHolder extends RecyclerView.ViewHolder {
        public IndicatorViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void setIndicatorSelected(boolean selected) {
            if (CacheManager.getInstance().isDarkMode()) {
                itemView.setBackgroundResource(lastScrollY < NAVIGATION_BAR_SCROLL_HEIGHT ? R.drawable.weather_city_indicator : R.drawable.weather_city_indicator_black);
            } else {
                itemView.setBackgroundResource(lastScrollY < NAVIGATION_BAR_SCROLL_HEIGHT ? R.drawable.weather_city_indicator_black : R.drawable.weather_city_indicator_black_a);
            }
            itemView.setAlpha(selected ? 1 : 0.5f);
        }
    }

    /**
     * Builds a 6 dp square plain View; this first background depends only on dark mode and is
     * replaced on each bind.
     */
    public IndicatorViewHolder createViewHolder(Context context) {
        View indicatorView = new View(context);
        indicatorView.setBackgroundResource(CacheManager.getInstance().isDarkMode() ? R.drawable.weather_city_indicator : R.drawable.weather_city_indicator_black);
        indicatorView.setLayoutParams(new RecyclerView.LayoutParams(DensityUtils.dpToPx(6.0F), DensityUtils.dpToPx(6.0F)));
        return new IndicatorViewHolder(indicatorView);
    }
}
