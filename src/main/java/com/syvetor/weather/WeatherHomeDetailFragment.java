/*
 * Hosts a horizontally paged list of saved weather addresses: a ViewPager2 whose
 * FragmentStateAdapter reads its pages from an AsyncListDiffer fed by WeatherAddressManager,
 * together with a pull-to-refresh layout and a shared navigation bar holder. A page can be
 * selected directly or through delayed runnables, and either way it reaches onPageSelected. That
 * method stores the index in the manager and moves the scroll listeners and the weather callback
 * onto that page's fragment. A local broadcast about address changes resubmits the list and, after
 * a short delay and only while showing, jumps to the affected page. In the matched user-group
 * state the background colour, animation and its alpha follow the current weather and the scroll
 * position, and all visibility callbacks funnel into onShow and onHide.
 */
package com.syvetor.weather;

import android.animation.LayoutTransition;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.appwidget.WidgetRefresher;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.TabItem;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDataCallback;
import com.syvetor.weather.service.WeatherVoicePlayer;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.view.WeatherBackgroundAnimationView;
import com.syvetor.weather.view.WeatherRefreshLayout;
import com.syvetor.weather.viewholder.WeatherNavigationAddressViewHolder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import unnamed.EventReporter;
import unnamed.UsageTracker;

public class WeatherHomeDetailFragment extends LayoutBaseFragment {

    /**
     * Sentinel meaning gradientDis has not been measured yet; both the scroll-state listener and
     * changeMaskAlpha compare against it by exact equality.
     */
    public static final float NO_GRADIENT_DISTANCE = 10000;
    /**
     * Distance in pixels of the top of the item at adapter position 2, taken once; it is the fade
     * range for the background animation.
     */
    private float gradientDis = NO_GRADIENT_DISTANCE;

    private BroadcastReceiver addressBroadcastReceiver;

    /**
     * Holds the current address list; the pager adapter's count, ids and page contents all read
     * from its current list.
     */
    private AsyncListDiffer<WeatherAddressBean> diffUtil;
    private WeatherDataCallback weatherMainCallBack;

    private WeatherNavigationAddressViewHolder navigationViewHolder;
    /**
     * Fragment of the page currently wired with scroll listeners and weatherMainCallBack;
     * reassigned only through initCurFragment.
     */
    WeatherDetailItemFragment currentFragment;
    private RecyclerView.OnScrollListener onScrollListener;
    private RecyclerView.OnScrollListener myOnScrollListener;
    private ViewPager2 viewPager;
    private FragmentStateAdapter fragmentStateAdapter;
    /**
     * Latest pending page-selection runnable, kept so a newer request can cancel it before it
     * runs.
     */
    private Runnable onPageSelectedDelayRunnable;

    private WeatherRefreshLayout refreshLayout;
    private View refreshHeader;
    private View maskView;
    private FrameLayout rootFl;
    private WeatherBackgroundAnimationView weatherBackgroundAnimationView;

    /**
     * True between an address broadcast and its delayed handler; while set, onPageSelected does
     * not write the index back to WeatherAddressManager, so page changes caused by resubmitting
     * the list don't overwrite the stored current index.
     */
    private boolean fitPageIndex = false;
    /**
     * Makes voice auto-play be attempted at most once per fragment instance.
     */
    private boolean hasCheckVoiceAuto = false;
    /**
     * Set by onShow and cleared by onHide; the delayed broadcast handler, onResume and onPause
     * check it.
     */
    private boolean showing = false;

    public static WeatherHomeDetailFragment create() {
        return new WeatherHomeDetailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills any ARouter-injected fields of this fragment.
        ARouter.getInstance().inject(this);

        // Receives weather results from the current page's fragment (attached in
        // showWeatherFragment); it drives the navigation bar, the background and the end of a
        // pull-to-refresh.
        weatherMainCallBack = new WeatherDataCallback() {
            @Override
            public void onSuccess(WeatherData weatherData) {
                navigationViewHolder.onWeatherChange(weatherData);

                if (UserGroupState.getInstance().isMatchedState()) {
                    updateBgForReal();
                }
                // Auto voice is tried only when data arrives while the first page is current, and
                // only once; the launch component defers it until launch work is done.
                if (viewPager.getCurrentItem() == 0 && !hasCheckVoiceAuto) {
                    hasCheckVoiceAuto = true;
                    ComponentProvider.SettingComponentProvider.getInstance().getLaunchComponent().runAfterLaunch(() -> autoPlayVoice());
                }

                // Closes the refresh indicator started by the pull-to-refresh listener.
                refreshLayout.finishRefresh(true);
            }

            private void autoPlayVoice() {
                WeatherVoicePlayer.getInstance(getHostActivity()).autoPlayIfDue();
            }

            @Override
            public void onError(String message) {
                refreshLayout.finishRefresh(false);
            }
        };

        // Handles address-list broadcasts: reads a change type and a target position from the
        // intent, resubmits the list and schedules the page switch.
        addressBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                int type = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                int position = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                // Set before submitList so that page callbacks fired while the diff is applied
                // leave the manager's current index alone.
                fitPageIndex = true;
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}) + viewPager.getCurrentItem());
                //更新位置信息
                switch (type) {
                    // Only a move needs the navigation bar's location position updated here; every
                    // other type goes straight on to the resubmission.
                    case WeatherAddressManager.TYPE_MOVE:
                        navigationViewHolder.locationChangePosition(false);
                        break;

                }
                // The diff is applied asynchronously, so the page switch is deferred by 100 ms
                // instead of done here.
                diffUtil.submitList(WeatherAddressManager.getInstance()
                        .getAddresses());

                refreshHeader.setAlpha(1f);

                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fitPageIndex = false;
                        // If the fragment stopped showing before the delay ends, the switch is
                        // skipped; onShow later selects the manager's current index instead.
                        if (showing) {
                            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
                            onAddressChange(type, position);
                        }
                    }
                }, 100);

            }
        };
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // fragment.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(
                addressBroadcastReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Listener supplied by the host; it is attached to whichever page fragment is current,
     * alongside the navigation holder.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    /**
     * Moves the pager to the page affected by an address change and schedules the selection logic
     * 100 ms later; other types, including -1, leave the page as it is.
     */
    void onAddressChange(int type, int position) {
        switch (type) {
            case WeatherAddressManager.TYPE_ADD:
            case WeatherAddressManager.TYPE_UPDATE:
            case WeatherAddressManager.TYPE_MOVE:
                viewPager.setCurrentItem(position);
                onPageSelectedDelay(position);
                break;
            case WeatherAddressManager.TYPE_REMOVE:
                // After a removal the old position may be past the end, so it is clamped to the
                // last page: with 3 pages left and position 3, min(3, 2) selects page 2.
                int currentIndex = Math.min(position, fragmentStateAdapter.getItemCount() - 1);
                viewPager.setCurrentItem(currentIndex);
                onPageSelectedDelay(currentIndex);
                break;
            case -1:
            default:
                break;
        }

    }

    @Override
    protected int layoutResID() {
        int state = UserGroupState.getInstance().getState();
        switch (state) {
            default:
                return R.layout.weather_home_fragment;

            case UserGroupState.STATE_TEST:
                return R.layout.weather_home_fragment_a;

            case UserGroupState.STATE_MATCHED:

                return R.layout.weather_home_fragment_real;

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // rootFl, maskView and the animation view are looked up only in the matched state, and
        // every call to updateBgForReal is guarded by the same check.
        if (UserGroupState.getInstance().isMatchedState()) {
            rootFl = view.findViewById(R.id.root_fl);
            maskView = view.findViewById(R.id.mask_view);
            weatherBackgroundAnimationView = view.findViewById(R.id.weather_background_animation);
            if (weatherBackgroundAnimationView != null) {
                weatherBackgroundAnimationView.setAlpha(1f);
            }
            initScrollListener();
            updateBgForReal();
        }

        refreshHeader = view.findViewById(R.id.refresh_header);
        refreshLayout = view.findViewById(R.id.refresh_layout);

        View titleBar = view.findViewById(R.id.weather_title_bar);
        // Stops layout changes inside the title bar from animating its parent views.
        if (titleBar instanceof ViewGroup) {
            LayoutTransition transition = ((ViewGroup) titleBar).getLayoutTransition();
            if (transition != null) {
                transition.setAnimateParentHierarchy(false);
            }
        }
        // A pull asks the current page to reload and the navigation bar to refresh; the indicator
        // is closed by weatherMainCallBack.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (currentFragment != null) {
                currentFragment.manualControlRefreshData();
            }
            if (navigationViewHolder != null) {
                navigationViewHolder.refresh();
            }
        });

        viewPager = view.findViewById(R.id.viewpager);
        navigationViewHolder = new WeatherNavigationAddressViewHolder(view);
        // Always 0, so the first visible pass selects the first page.
        int lastIndex = 0;
        // Item ids are bean hash codes, and containsItem scans the current list for a matching
        // hash so the adapter can tell which saved page fragments are still present.
        fragmentStateAdapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
                // Each page fragment is built from the bean at that position in diffUtil's current
                // list.
                return WeatherDetailItemFragment.create(
                        StringDecoder.decode(new byte[]{}, new byte[]{}), diffUtil.getCurrentList().get(position),
                        null
                );
            }

            @Override
            public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
                bindFragmentHolder(holder, position, payloads);
            }

            @Override
            public long getItemId(int position) {
                return diffUtil.getCurrentList().get(position).hashCode();
            }

            @Override
            public boolean containsItem(long itemId) {
                for (int i = 0; i < diffUtil.getCurrentList().size(); i++) {
                    if (diffUtil.getCurrentList().get(i).hashCode() == itemId) {
                        return true;
                    }
                }

                return false;

            }

            @Override
            public int getItemCount() {
                return diffUtil.getCurrentList().size();
            }

            public void bindFragmentHolder(FragmentViewHolder holder, int position, List<Object> payloads) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
                super.onBindViewHolder(holder, position, payloads);
            }
        };


        // Items count as the same, and as unchanged, only when the beans are equal, so an edited
        // bean shows up as one page removed and another inserted.
        diffUtil = new AsyncListDiffer<>(fragmentStateAdapter, new DiffUtil.ItemCallback<WeatherAddressBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull WeatherAddressBean oldItem, @NonNull WeatherAddressBean newItem) {
                return isSameItem(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull WeatherAddressBean oldItem, @NonNull WeatherAddressBean newItem) {
                return isSameContent(oldItem, newItem);
            }

            public boolean isSameItem(WeatherAddressBean oldBean, WeatherAddressBean newBean) {
                return oldBean.equals(newBean);
            }

            public boolean isSameContent(WeatherAddressBean oldBean, WeatherAddressBean newBean) {
                return isSameItem(oldBean, newBean);
            }
        });
        viewPager.setAdapter(fragmentStateAdapter);
        // Swipes and setCurrentItem both reach this fragment's own onPageSelected through this
        // callback.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                WeatherHomeDetailFragment.this.onPageSelected(position);

            }
        });
        // AsyncListDiffer applies the first submitted list at once, so the emptiness check right
        // after sees it; with addresses, page 0 is selected after the pager's first layout, when
        // its fragment can be found, and with none the refresh header is hidden.
        diffUtil.submitList(WeatherAddressManager.getInstance().getAddresses());
        if (!diffUtil.getCurrentList().isEmpty()) {
            viewPager.post(() -> {
                onPageSelected(lastIndex);
            });
            refreshHeader.setAlpha(1f);
        } else {
            refreshHeader.setAlpha(0f);
        }

        // Asks all home-screen widgets to refresh.
        WidgetRefresher.refreshAll(getHostActivity());
    }

    /**
     * Finds the page's fragment among the child fragments by a tag built from a decoded prefix
     * plus the adapter's item id; returns null if the page has not been created or holds another
     * type.
     */
    WeatherDetailItemFragment getFragment(int position) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        + fragmentStateAdapter.getItemId(position));
        if (fragment instanceof WeatherDetailItemFragment) {
            return (WeatherDetailItemFragment) fragment;
        }
        return null;
    }

    /**
     * Debounces page selection: a pending request is cancelled and replaced, so only the latest
     * position is handled, 100 ms later.
     */
    private void onPageSelectedDelay(int position) {
        viewPager.removeCallbacks(onPageSelectedDelayRunnable);
        onPageSelectedDelayRunnable = new Runnable() {
            @Override
            public void run() {
                onPageSelected(position);
            }
        };

        viewPager.postDelayed(onPageSelectedDelayRunnable, 100);
    }

    void onPageSelected(int position) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + position);
        // Ignores positions beyond the current list, such as a delayed call that arrives after
        // pages were removed.
        if (position >= fragmentStateAdapter.getItemCount()) {
            return;
        }
        if(!fitPageIndex){
            WeatherAddressManager.getInstance().setCurrentIndex(position);
        }

        // Wiring is skipped when the page's fragment hasn't been created yet.
        WeatherDetailItemFragment fragment = getFragment(position);
        if (fragment != null) {
            initCurFragment(position, fragment);
        }
    }

    /**
     * Detaches the scroll listeners and weather callback from the previous page before attaching
     * them to the new one, so only one page feeds the navigation bar and background at a time.
     */
    private void initCurFragment(int position, WeatherDetailItemFragment fragment) {
        if (currentFragment != null) {
            currentFragment.removeScrollListener(navigationViewHolder);
            currentFragment.removeScrollListener(onScrollListener);
            if (UserGroupState.getInstance().isMatchedState()) {
                currentFragment.removeScrollListener(myOnScrollListener);
            }

            currentFragment.setWeatherListener(null);
            currentFragment = null;
        }
        currentFragment = fragment;
        showWeatherFragment(fragment, position);

    }

    /**
     * Attaches the navigation holder and the host listener, plus the fade listener in the matched
     * state; it then sets the alpha for the page's current scroll and reloads the background for
     * the current address.
     */
    private void showWeatherFragment(WeatherDetailItemFragment fragment, int position) {
        fragment.addScrollListener(navigationViewHolder);
        fragment.addScrollListener(onScrollListener);
        if (UserGroupState.getInstance().isMatchedState()) {
            currentFragment.addScrollListener(myOnScrollListener);
            changeMaskAlpha(currentFragment.getRecyclerView());
            updateBgForReal();
        }
        fragment.setWeatherListener(weatherMainCallBack);
        navigationViewHolder.onPageSelected(currentFragment, position);
    }

    public void scrollToTop() {
        if (currentFragment != null) {
            currentFragment.scrollToTop();
        }
    }

    private void initScrollListener() {

        // Fades the background animation as the list scrolls; the fade range is measured only
        // once.
        myOnScrollListener = new RecyclerView.OnScrollListener() {//滚动时改变背景动画透明度

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //算一次距离
                if (gradientDis == NO_GRADIENT_DISTANCE) {
                    // Measures the top of the item at adapter position 2 on the first scroll-state
                    // change where that item is laid out; gradientDis keeps the sentinel until
                    // then.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(2);
                    if (viewHolder != null) {
                        gradientDis = viewHolder.itemView.getTop();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                changeMaskAlpha(recyclerView);
            }
        };
    }

    /**
     * Fetches weather for the manager's current address; when a sky condition is present it sets
     * the root colour for it and hands it to the animation view, and errors are ignored.
     */
    private void updateBgForReal() {
        WeatherAddressBean bean = WeatherAddressManager.getInstance().getCurrentAddress();
        WeatherAddressManager.getInstance().fetchAreaWeather(bean, new WeatherDataCallback() {
            @Override
            public void onSuccess(WeatherData weatherData) {
                if (weatherData == null || weatherData.realtimeWeather == null || weatherData.realtimeWeather.skycon == null) {
                    return;
                }
                // 更新背景
                rootFl.setBackgroundColor(UserGroupState.getInstance().colorForTag(weatherData.realtimeWeather.skycon));
                if (weatherBackgroundAnimationView != null) {
                    weatherBackgroundAnimationView.setWeatherType(weatherData.realtimeWeather.skycon);
                }

            }

            @Override
            public void onError(String message) {
                //NOOP
            }
        });
    }

    /**
     * The alpha works out to top / gradientDis: with gradientDis 800 and the item's top at 200,
     * out is 600, insideDis is 0.75 and the alpha is 0.25. Once the item's top reaches 0 or goes
     * above it, the animation is fully transparent, and nothing changes before gradientDis is
     * measured.
     */
    private void changeMaskAlpha(RecyclerView recyclerView) {
        if (gradientDis != NO_GRADIENT_DISTANCE) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(2);
            if (viewHolder != null) {
                int top = viewHolder.itemView.getTop();
                if (top > 0) {//差值越大越淡
                    float out = gradientDis - top;
                    float insideDis = out / gradientDis;
                    if (weatherBackgroundAnimationView != null) {
                        weatherBackgroundAnimationView.setAlpha(1 - insideDis);
                    }
                } else {
                    if (weatherBackgroundAnimationView != null) {
                        weatherBackgroundAnimationView.setAlpha(0);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows only when not hidden, visible to the user and not already showing; onPause below
        // hides only if showing.
        if (!isHidden() && getUserVisibleHint()) {
            if (!showing) {
                onShow();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (showing) {
            onHide();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hidden fragment ignores visibility-hint changes; onHiddenChanged handles those.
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
        if (hidden) {
            onHide();
        } else {
            onShow();
        }
    }

    /**
     * Marks the fragment showing, then after 100 ms moves the pager to the manager's current
     * index, and after another 100 ms wires that page and tells it it is shown; the second step
     * replaces any pending page-selection runnable.
     */
    void onShow() {
        showing = true;

        viewPager.postDelayed(() -> {
            int index = WeatherAddressManager.getInstance().getCurrentIndex();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
            viewPager.setCurrentItem(index);
            viewPager.removeCallbacks(onPageSelectedDelayRunnable);
            onPageSelectedDelayRunnable = new Runnable() {
                @Override
                public void run() {
                    WeatherHomeDetailFragment.this.onPageSelected(index);
                    if (currentFragment != null) {
                        currentFragment.onShow();
                    }
                }
            };

            viewPager.postDelayed(onPageSelectedDelayRunnable, 100);
        }, 100);

        if (weatherBackgroundAnimationView != null) {
            weatherBackgroundAnimationView.startSensor();
        }

        // After launch work, reports a tagged event for a module group found by a decoded name, if
        // one exists, and lets UsageTracker report.
        ComponentProvider.SettingComponentProvider.getInstance().getLaunchComponent().runAfterLaunch(() -> {
            TabItem tabItem = WeatherAddressManager.getInstance()
                    .findModuleGroup(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tabItem != null) {
                EventReporter.sendTaggedEventDetailed(
                        tabItem.tabName,
                        tabItem.tabType,
                        StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            }

            UsageTracker.reportIfReady();
        });
    }

    /**
     * Clears showing, tells the current page it is hidden, stops the animation view's sensor and
     * turns the status bar's light mode off.
     */
    void onHide() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        showing = false;
        WeatherDetailItemFragment fragment = currentFragment;
        if (fragment != null) {
            fragment.onHide();
        }

        if (weatherBackgroundAnimationView != null) {
            weatherBackgroundAnimationView.stopSensor();
        }
        BarUtils.setStatusBarLightMode(getHostActivity(), false);

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(addressBroadcastReceiver);
        super.onDestroy();

    }
}
