/*
 * Shows the fifteen-day forecast card: a ViewPager2 of pages with a dot indicator, a summary line
 * for the temperature range and the rainy-day count, and a detail link that reports analytics and
 * then navigates by route. The holder subscribes to EventBus while attached. An unlock marker
 * event refreshes both adapters, removes the sticky event and unsubscribes. onBind calls setData
 * only when at least fifteen days exist. The indicator's item count mirrors the page adapter, and
 * its dots highlight currentIndex, which page selection updates.
 */
package com.syvetor.weather.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.widget.SpaceItemDecoration;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.adapter.FifteenDayCardPageAdapter;
import com.syvetor.weather.model.DailyWeather;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.util.StartupAdController;
import com.syvetor.weather.util.WeatherUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EmptyMarkerC;
import unnamed.EventReporter;
import unnamed.TrackHelper;

public class WeatherItem15DayViewHolder extends WeatherItemViewHolder {
    private final ViewPager2 viewPager;
    private final RecyclerView indicatorRv;
    private TextView temperatureRangeTextView;
    private TextView rainCountTextView;
    private TextView lookDetailTv;
    private FifteenDayCardPageAdapter pageAdapter;
    private RecyclerView.Adapter<IndicatorViewHolder> indicatorAdapter;
    /**
     * Index of the selected page, starting at 0. The indicator reads it when it binds each dot.
     */
    private int currentIndex;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLock15Day(EmptyMarkerC emptyMarker) {
        pageAdapter.notifyDataSetChanged();
        indicatorAdapter.notifyDataSetChanged();
        EventBus.getDefault().removeStickyEvent(emptyMarker);
        EventBus.getDefault().unregister(this);
    }

    public WeatherItem15DayViewHolder(View view, String cityType) {
        super(view, cityType);

        EventBus.getDefault().register(this);
        // registered only while on screen, so a dropped holder is not kept by the bus
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // EventBus throws if the same subscriber registers twice, and the constructor has
                // already registered this holder, so the check is required.
                if (!EventBus.getDefault().isRegistered(WeatherItem15DayViewHolder.this)) {
                    EventBus.getDefault().register(WeatherItem15DayViewHolder.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(WeatherItem15DayViewHolder.this);
            }
        });

        viewPager = view.findViewById(R.id.list_vp);
        indicatorRv = view.findViewById(R.id.indicator_rv);

        temperatureRangeTextView = view.findViewById(R.id.tempt_range_desc_tv);
        rainCountTextView = view.findViewById(R.id.tempt_rain_desc_tv);
        lookDetailTv = view.findViewById(R.id.look_detail_tv);
        lookDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the module click with the link's current text, sends two further events,
                // navigates to a decoded route path, and finally records the click for analytics.
                trackModuleClick(lookDetailTv.getText().toString());

                TrackHelper.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                EventReporter.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));

                ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Must run before initIndicator, because the indicator's getItemCount reads pageAdapter.
        initViewPager();

        initIndicator(view.getContext());
    }

    @Override
    public void onBind(WeatherModule weatherModule, @NonNull WeatherAddressBean weatherAddressBean, String widgetId) {
        super.onBind(weatherModule, weatherAddressBean, widgetId);

        // With no weather for the address, or fewer than 15 days, the pages and summary keep
        // whatever the last successful bind set.
        WeatherData weatherData = WeatherAddressManager.getInstance().getAreaWeather(weatherAddressBean);
        if (weatherData == null) {
            return;
        }
        List<DailyWeather> weatherList = weatherData.dailyWeatherList;
        if (weatherList == null || weatherList.size() < 15) {
            return;
        }
        setData(weatherList);
    }

    private void initViewPager() {
        pageAdapter = new FifteenDayCardPageAdapter();
        pageAdapter.setUnLockCallback(() -> {
            // Unlocking asks StartupAdController to show for the activity found from the item's
            // context, using a decoded placement name.
            StartupAdController.getInstance().show(ActivityUtils.getActivityByContext(itemView.getContext()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The index is stored before the refresh because bindIndicatorHolder reads
                // currentIndex while rebinding.
                currentIndex = position;
                updateIndicator();
            }
        });
        viewPager.setAdapter(pageAdapter);
    }

    private void initIndicator(Context context) {
        indicatorRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        indicatorAdapter = new RecyclerView.Adapter<IndicatorViewHolder>() {
            @Override
            public void onBindViewHolder(@NonNull IndicatorViewHolder holder, int position) {
                bindIndicatorHolder(holder, position);
            }

            @NonNull
            @Override
            public IndicatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return createIndicatorHolder(parent, viewType);
            }

            public IndicatorViewHolder createIndicatorHolder(@NonNull ViewGroup parent, int viewType) {
                return IndicatorViewHolder.create(parent.getContext());
            }

            public void bindIndicatorHolder(@NonNull IndicatorViewHolder holder, int position) {
                // Exactly one dot is selected while currentIndex lies within the page count.
                holder.updateSelected(currentIndex == position);
            }

            @Override
            public int getItemCount() {
                // One dot per page, because the count is read from pageAdapter each time it is
                // asked for.
                return pageAdapter.getItemCount();
            }
        };
        indicatorRv.setAdapter(indicatorAdapter);
        indicatorRv.setHasFixedSize(true);
        indicatorRv.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp(6.0F)));
    }

    private void updateIndicator() {
        // Rebinds every dot from 0 to count minus 1, which clears the old selection and marks the
        // new one in a single pass.
        indicatorAdapter.notifyItemRangeChanged(0, indicatorAdapter.getItemCount());
    }

    public void setData(List<DailyWeather> data) {
        pageAdapter.setData(data);
        pageAdapter.notifyDataSetChanged();

        // The seeds are extremes, so the first day replaces both. Days with (max 30, min 20) and
        // (max 28, min 18) give maxTemp 30 and minTemp 18. An empty list would leave the seeds in
        // place.
        int maxTemp = Integer.MIN_VALUE;
        int minTemp = Integer.MAX_VALUE;
        int rainCount = 0;
        for (int i = 0; i < data.size(); i++) {
            DailyWeather dailyBean = data.get(i);
            maxTemp = Math.max(maxTemp, dailyBean.temperatureMax);
            minTemp = Math.min(minTemp, dailyBean.temperatureMin);

            /** 下雨天统计个数 */
            if (WeatherUtils.isSpecialWeather(WeatherUtils.getWeatherType(dailyBean))) {
                // Counted once per day, so fifteen days give a value from 0 to 15.
                rainCount++;
            }
        }
        // The maximum is passed before the minimum, which is the reverse of the row holder's
        // order.
        temperatureRangeTextView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), maxTemp, minTemp));
        rainCountTextView.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), rainCount));
    }
}
