/*
 * Shows a swipeable pager of per-day weather detail pages for the current address, with a
 * navigation header that follows the selected page. refreshData fetches WeatherData and stores it
 * in mainBean and weatherAddressBean, then resets the ViewPager2 adapter, whose item count follows
 * the daily list. That count is capped at seven while StartupAdController is enabled. Page
 * fragments are made lazily and cached in the fragments map, which is shared with the navigation
 * holder. The selected page becomes currentFragment and feeds its scroll events to the header. The
 * first page selection jumps to a default date, and sticky EventBus events can set that date or
 * unlock the full list.
 */
package com.syvetor.weather;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.setting.SettingComponentProvider;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.basis.utils.date.DateFormatUtils;
import com.syvetor.basis.utils.date.DateStyle;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.model.DailyWeather;
import com.syvetor.weather.model.TabItem;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDataCallback;
import com.syvetor.weather.util.StartupAdController;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.viewholder.WeatherNavigationDayViewHolder;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EmptyMarkerC;
import unnamed.EventReporter;
import unnamed.LaunchListener;
import unnamed.ThreadHelper;
import unnamed.ValueHolder;

public class Weather15DayDetailFragment extends LayoutBaseFragment {

    /**
     * Page cap used while the startup ad controller is enabled; position 6, the last page then
     * shown, gets a lock page in createDetailItemFragment.
     */
    public static final int LOCK_DATE_SHOW_SIZE = 7;
    /**
     * Page fragments keyed by adapter position, filled by createDetailItemFragment and also handed
     * to the navigation holder; nothing here removes entries, so a position keeps reusing its
     * first fragment.
     */
    private ArrayMap<Integer, WeatherDetailItemFragment> fragments = new ArrayMap<>();

    /**
     * The mode picks the header state set after init (1 in activity mode, 3 otherwise) and is
     * passed to the navigation holder.
     */
    public static Weather15DayDetailFragment create(boolean isActivityMode) {
        Weather15DayDetailFragment instance = new Weather15DayDetailFragment();
        instance.setActivityMode(isActivityMode);
        return instance;
    }

    ViewPager2 viewPager;
    FragmentStateAdapter fragmentStateAdapter;
    WeatherNavigationDayViewHolder navigationViewHolder;
    private WeatherAddressBean weatherAddressBean;
    private WeatherData mainBean;
    private WeatherDetailItemFragment currentFragment;
    /**
     * Page to open after init; 0 means not set and is replaced by today's index, so a request for
     * page 0 also ends on today.
     */
    private int defaultIndex = 0;
    /**
     * Lets onResume skip onShow when the fragment is already showing.
     */
    private boolean showing = false;
    private boolean isActivityMode;
    /**
     * Set on the first page selection; until then onChangeDate stores the requested index in
     * defaultIndex instead of applying it.
     */
    private boolean initFinish;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected int layoutResID() {
        return R.layout.weather_detail_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView; sticky events posted earlier are delivered as
        // soon as this registers, before initView runs.
        EventBus.getDefault().register(this);
        initView(view);
        refreshData();
    }

    /**
     * Chooses the header layout by user group; the matched group also recolors the root
     * background.
     */
    private void initView(View view) {
        int layout;
        switch (UserGroupState.getInstance().getState()) {
            case UserGroupState.STATE_TEST:
                layout = R.layout.weather_detail_navigation_day_a;
                break;
            case UserGroupState.STATE_MATCHED:
                layout = R.layout.weather_detail_navigation_day_real;
                RelativeLayout layout1 = view.findViewById(R.id.root_rl);
                layout1.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.weather_page_background_common_real, null));
                break;
            default:
                layout = R.layout.weather_detail_navigation_day;
                break;
        }
        // The header is inflated straight into the fragment's root view and attached to it.
        navigationViewHolder = new WeatherNavigationDayViewHolder(isActivityMode, LayoutInflater.from(getContext()).inflate(layout, (ViewGroup) getView(), true));
        navigationViewHolder.setItemFragments(fragments);
        // While the header reports it is floating, swiping between pages is turned off; it is
        // turned back on when it stops floating.
        navigationViewHolder.setDayViewHolderCallback(isFloat -> viewPager.setUserInputEnabled(!isFloat));
        viewPager = view.findViewById(R.id.viewpager);
        // Top padding leaves room for the 48dp header plus the status bar, so page content starts
        // below both.
        viewPager.setPadding(0, DensityUtils.dp2px(48.0F) + BarUtils.getStatusBarHeight(), 0, 0);
        fragmentStateAdapter = new FragmentStateAdapter(this) {
            @Override
            public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
                bindFragmentViewHolder(holder, position, payloads);
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // A cached page gets the current address argument again, because the address may
                // have changed since the page was made.
                WeatherDetailItemFragment itemFragment = getFragmentInCache(position);
                if (itemFragment != null) {
                    WeatherDetailItemFragment.setArgumentAddress(itemFragment, weatherAddressBean);
                    return itemFragment;
                }
                return createDetailItemFragment(position);
            }

            @Override
            public int getItemCount() {
                if (mainBean != null) {
                    //锁定时只显示前LOCK_DATE_SHOW_SIZE天
                    return StartupAdController.getInstance().isEnabled() ? Math.min(mainBean.dailyWeatherList.size(), LOCK_DATE_SHOW_SIZE) : mainBean.dailyWeatherList.size();
                }
                // With no data yet the pager stays empty until a fetch succeeds.
                return 0;
            }

            public void bindFragmentViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
                // After the base binding, the attached fragment found by tag is refreshed, so a
                // rebind such as the range change in onResume reloads each visible page.
                super.onBindViewHolder(holder, position, payloads);
                WeatherDetailItemFragment fragment = getFragmentInManager(position);
                if (fragment != null) {
                    fragment.refreshData();
                }
            }
        };

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
                Weather15DayDetailFragment.this.onPageSelected(position);
                // The first selection marks init finished and jumps to the default date; this runs
                // once per fragment instance.
                if (!isInitFinish()) {
                    itemDetailFraInitFinishCallback();
                    initFinish = true;
                }
                // This may still be the previous page, because setCurFragmentByObserver delays the
                // switch until the new page starts.
                if (currentFragment != null) {
                    currentFragment.onShow();
                }
            }
        });
        viewPager.setAdapter(fragmentStateAdapter);
    }

    public void itemDetailFraInitFinishCallback() {
        // If no date event arrived, today's position in the list is used; for example, a match on
        // the third entry gives 2, and no match gives 1.
        if (defaultIndex == 0) {
            Calendar calendar = Calendar.getInstance();
            defaultIndex = getDateIndex(DateFormatUtils.format(calendar.getTime(), DateStyle.YYYY_MM_DD));
        }
        onDateChange(defaultIndex);
        // After 100 ms on the main thread the header goes to state 3 in page mode or state 1 in
        // activity mode; in state 3, pages created later get a negative offset.
        if (!isActivityMode) {
            ThreadHelper.postOnMainThreadDelayed(() -> navigationViewHolder.toggleState(3, false), 100L);
        } else {
            ThreadHelper.postOnMainThreadDelayed(() -> navigationViewHolder.toggleState(1, false), 100L);
        }
    }

    private void refreshData() {
        WeatherAddressBean address = WeatherAddressManager.getInstance().getCurrentAddress();
        // On success the address and data are replaced together and the whole adapter is reset; on
        // error only a toast is shown and the old pages stay.
        WeatherAddressManager.getInstance().fetchAreaWeather(address, new WeatherDataCallback() {
            @Override
            public void onSuccess(WeatherData weatherData) {
                weatherAddressBean = address;
                mainBean = weatherData;
                fragmentStateAdapter.notifyDataSetChanged();
                navigationViewHolder.onWeatherChange(weatherData);
            }

            @Override
            public void onError(String err) {
                ToastUtils2.showToast(getContext(), err);
            }
        });
    }

    @Nullable
    private WeatherDetailItemFragment getFragmentInCache(int position) {
        return fragments.get(position);
    }

    private WeatherDetailItemFragment createDetailItemFragment(int i) {
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
        WeatherDetailItemFragment fragment;
        // While locked, position 6, the seventh and last visible day, gets a lock page instead of
        // a detail page.
        if (StartupAdController.getInstance().isEnabled() && i == 6) {
            fragment = WeatherDetailLockItemFragment.create(StringDecoder.decode(new byte[]{}, new byte[]{}), weatherAddressBean, mainBean.dailyWeatherList.get(i).date);
        } else {
            if (navigationViewHolder.getCurState() == 3) {
                // In header state 3 the offset is minus the header's full bottom less its tip
                // bottom; for example, 300 and 120 give -180.
                int paddBootm = navigationViewHolder.getALL_BOTTOM() - navigationViewHolder.getTIP_BOTTOM();
                fragment = WeatherDetailItemFragment.create(StringDecoder.decode(new byte[]{}, new byte[]{}), weatherAddressBean, mainBean.dailyWeatherList.get(i).date, -paddBootm);
            } else {
                fragment = WeatherDetailItemFragment.create(StringDecoder.decode(new byte[]{}, new byte[]{}), weatherAddressBean, mainBean.dailyWeatherList.get(i).date, 0);
            }
        }
        // Stored before returning, so createFragment and onPageSelected reuse this instance.
        fragments.put(i, fragment);
        return fragment;
    }

    private void onDateChange(int i) {
        // An index past the page count, such as 10 when only 7 pages show, is logged and ignored.
        if (i >= fragmentStateAdapter.getItemCount()) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            return;
        }
        // Posted so the jump runs after pending layout, and it jumps without a smooth scroll.
        viewPager.post(() -> viewPager.setCurrentItem(i, false));
    }

    private WeatherDetailItemFragment getFragmentInManager(int position) {
        // Looks up the fragment FragmentStateAdapter attached to the child fragment manager by a
        // prefix plus the item id; returns null if the page isn't attached yet or isn't a detail
        // item.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(StringDecoder.decode(new byte[]{}, new byte[]{}) + fragmentStateAdapter.getItemId(position));
        if (fragment instanceof WeatherDetailItemFragment) {
            return (WeatherDetailItemFragment) fragment;
        }
        return null;
    }

    /**
     * An attached page becomes current at once; otherwise the cached or new fragment becomes
     * current only when it starts.
     */
    private void onPageSelected(int position) {
        WeatherDetailItemFragment fragment = getFragmentInManager(position);
        if (fragment != null) {
            setCurFragment(position, fragment);
        } else {
            fragment = getFragmentInCache(position);
            if (fragment == null) {
                fragment = createDetailItemFragment(position);
            }
            setCurFragmentByObserver(position, fragment);
        }
    }

    private void setCurFragmentByObserver(final int index, final WeatherDetailItemFragment fragment) {
        if (fragment != null) {
            try {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                // A lifecycle observer added to an already started owner gets ON_START at once;
                // the observer removes itself after the first ON_START, so the switch happens
                // once.
                fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_START) {
                            setCurFragment(index, fragment);
                            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                            fragment.getLifecycle().removeObserver(this);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setCurFragment(int i, WeatherDetailItemFragment item) {
        // The old page stops sending scroll events to the header and loses its weather listener
        // before the new one is hooked up, so only one page drives the header.
        if (currentFragment != null) {
            currentFragment.removeScrollListener(navigationViewHolder);
            currentFragment.setWeatherListener(null);
            currentFragment = null;
        }
        currentFragment = item;
        currentFragment.addScrollListener(navigationViewHolder);
        navigationViewHolder.onPageSelected(currentFragment, i);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hidden fragment ignores visibility hints; onHiddenChanged handles it instead.
        if (isHidden()) {
            return;
        }
        if (isVisibleToUser) {
            onShow();
        } else {
            onHide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // On unhide, onResume runs first, which may refetch weather for a changed address, and
            // then onShow.
            onResume();
        }
        if (hidden) {
            onHide();
        } else {
            onShow();
        }
    }

    void onShow() {
        showing = true;
        if (currentFragment != null) {
            currentFragment.onShow();
        }
        // Reporting waits until launch has finished, and an event is sent only if the module group
        // is found.
        SettingComponentProvider.getInstance().getLaunchManager().runAfterLaunch((LaunchListener) () -> {
            WeatherAddressManager weatherAddressManager = WeatherAddressManager.getInstance();
            TabItem tabItem = weatherAddressManager
                    .findModuleGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tabItem != null) {
                EventReporter.sendTaggedEventDetailed(
                        tabItem.tabName,
                        tabItem.tabType,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        null
                );
            }
        });
    }

    void onHide() {
        showing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before init, only the visibility check at the end runs.
        if (isInitFinish()) {
            navigationViewHolder.onResume();
            WeatherAddressBean bean = WeatherAddressManager.getInstance().getCurrentAddress();
            // Refetches only when the current address differs from the one the pages were loaded
            // for; errors are ignored here and the old pages stay.
            if (weatherAddressBean == null || !weatherAddressBean.equals(bean)) {
                WeatherAddressManager.getInstance().fetchAreaWeather(bean, new WeatherDataCallback() {
                    @Override
                    public void onSuccess(WeatherData weatherData) {
                        weatherAddressBean = bean;
                        mainBean = weatherData;
                        // Rebinds the existing items instead of resetting the adapter;
                        // bindFragmentViewHolder then refreshes each attached page.
                        fragmentStateAdapter.notifyItemRangeChanged(0, fragmentStateAdapter.getItemCount());
                        navigationViewHolder.onWeatherChange(mainBean);
                    }

                    @Override
                    public void onError(String err) {
                    }
                });
            }
        }
        if (!isHidden()) {
            if (getUserVisibleHint() && !showing) {
                onShow();
            }
        }
    }

    /**
     * Returns the position of the first day in the cached weather for the current address whose
     * date equals the given string; with no data, no list or no match it returns 1.
     */
    private int getDateIndex(String date) {
        WeatherData weatherData = WeatherAddressManager.getInstance().getAreaWeather(WeatherAddressManager.getInstance().getCurrentAddress());
        if (weatherData != null) {
            List<DailyWeather> dailys = weatherData.dailyWeatherList;
            if (dailys != null) {
                for (int i = 0; i < dailys.size(); i++) {
                    if (TextUtils.equals(dailys.get(i).date, date)) {
                        return i;
                    }
                }
            }
        }
        return 1;
    }

    public boolean isInitFinish() {
        return initFinish;
    }

    public void setActivityMode(boolean activityMode) {
        isActivityMode = activityMode;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 解除对15日数据的锁定状态
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void unLock15Day(EmptyMarkerC emptyMarkerC) {
        refreshData();
        EventBus.getDefault().removeStickyEvent(emptyMarkerC);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChangeDate(ValueHolder valueHolder) {
        // A date string takes precedence over intValue; with neither set the index stays 0.
        int index = 0;
        if (!TextUtils.isEmpty(valueHolder.stringValue)) {
            index = getDateIndex(valueHolder.stringValue);
        } else if (valueHolder.intValue != null) {
            index = valueHolder.intValue;
        }
        // Before init the index is saved for itemDetailFraInitFinishCallback, where 0 is replaced
        // by today.
        if (!isInitFinish()) {
            defaultIndex = index;
        } else {
            onDateChange(index);
        }
        EventBus.getDefault().removeStickyEvent(valueHolder);
    }
}
