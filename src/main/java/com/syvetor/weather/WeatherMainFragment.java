/*
 * Shows a tab bar in a RecyclerView grid and swaps one child fragment per tab into a container.
 * Tabs come from WeatherAddressManager.fetchModuleGroups. The grid's span count is set to the tab
 * count, and choosing a tab calls showFragment. showFragment creates each tab's fragment once,
 * caches it in fragmentHashMap, hides the current fragment and shows the new one. Sticky EventBus
 * events (TextHolder, then KeyedValue) turn into tab switches, voice playback or an alert fetch,
 * and each handler removes its sticky event when done. currentTabType, currentFragment and
 * showBackWeather are shared by the adapter, the handlers and the holders, so the adapter is
 * re-notified after each change.
 */
package com.syvetor.weather;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.ActivityUtils2;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.MessageUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.appwidget.notification.WeatherNotificationManagement;
import com.syvetor.weather.dialog.PersuadeToStayDialog;
import com.syvetor.weather.model.TabCallback;
import com.syvetor.weather.model.TabItem;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherAlert;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDataCallback;
import com.syvetor.weather.service.WeatherVoicePlayer;
import com.syvetor.weather.util.ReminderAdScheduler;
import com.syvetor.weather.util.StartupAdController;
import com.syvetor.weather.util.UserGroupState;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventReporter;
import unnamed.KeyedValue;
import unnamed.LaunchListener;
import unnamed.RefreshFragmentEvent;
import unnamed.RunnableHolder;
import unnamed.TextHolder;
import unnamed.TrackHelper;
import unnamed.TabTracker;
import unnamed.TravelCardStore;
import unnamed.UsageTracker;
import unnamed.ValueHolder;
import unnamed.ThreadHelper;

public class WeatherMainFragment extends LayoutBaseFragment {

    /**
     * Tab type keys, compared with TabItem.tabType and used as keys of fragmentHashMap;
     * createFragment maps each one to a fragment class.
     */
    public static final String TAB_HOME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAB_DETAIL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAB_TRAVEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAB_NEWS = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAB_AIR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAB_MINE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TAB_WEB = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created in onViewCreated, so it is null until the view exists; showFragment's delayed task
     * uses it to check an ad for the shown tab's module group.
     */
    private ReminderAdScheduler tabAdManager;

    private RecyclerView.Adapter<TabItemViewHolder> tabAdapter;
    private GridLayoutManager gridLayoutManager;
    private List<TabItem> tabBeanList;
    /**
     * Type of the selected tab, null until a tab is shown or switchTab runs. It can be set before
     * the tabs load, and onSuccess then honours it instead of picking the first tab.
     */
    private String currentTabType;
    private Fragment currentFragment;
    private RecyclerView tabRecyclerView;
    /**
     * One fragment per tab type, so each fragment is added to the container once and afterwards
     * only hidden or shown.
     */
    private HashMap<String, Fragment> fragmentHashMap = new HashMap<>();
    /**
     * True while the home list cannot scroll further down; bind uses it to swap the selected tab's
     * icon for the back icon.
     */
    private boolean showBackWeather = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // Registering delivers pending sticky events right away, while the view and tabAdapter do
        // not exist yet, so switchTab may only record the tab type at this point.
        EventBus.getDefault().register(this);

        // Called only so the singleton is created early; the result is discarded.
        StartupAdController.getInstance();
    }

    @Override
    protected int layoutResID() {
        return R.layout.weather_main_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabRecyclerView = view.findViewById(R.id.weather_tab_container);
        // The matched user group gets a dark bar, paired with the white and grey title colours in
        // bind.
        if (UserGroupState.getInstance().isMatchedState()) {
            tabRecyclerView.setBackgroundColor(0xFF333333);
        }

        // Four columns are only a starting value; the span is reset to the tab count once the tabs
        // load.
        gridLayoutManager = new GridLayoutManager(getContext(), 4);
        tabRecyclerView.setLayoutManager(gridLayoutManager);

        tabAdapter = new RecyclerView.Adapter<TabItemViewHolder>() {
            @NonNull
            @Override
            public TabItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new TabItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_tab_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull TabItemViewHolder holder, int position) {
                TabItem tabItem = tabBeanList.get(position);
                // Selection comes from currentTabType at bind time, so any change to
                // currentTabType needs a notify call before the highlight moves.
                holder.bind(tabItem, TextUtils.equals(tabItem.tabType, currentTabType));
            }

            @Override
            public int getItemCount() {
                // Before the first load the list is null and the grid stays empty.
                return tabBeanList != null ? tabBeanList.size() : 0;
            }
        };

        tabRecyclerView.setAdapter(tabAdapter);

        tabAdManager = new ReminderAdScheduler(getActivity());

        WeatherAddressManager.getInstance().fetchModuleGroups(new TabCallback() {

            @Override
            public void onSuccess(List<TabItem> tabItems) {
                tabBeanList = tabItems;

                // One column per tab keeps every tab in a single row.
                gridLayoutManager.setSpanCount(tabBeanList.size());
                tabAdapter.notifyDataSetChanged();

                // A tab type set earlier, for example by a sticky switch event delivered during
                // onCreate, wins over the first tab.
                if (currentTabType != null) {
                    switchTab(currentTabType);
                } else {
                    showFragment(tabItems.get(0).tabType);
                }

                PersuadeToStayDialog.preLoadA(getActivity());
            }

            @Override
            public void onError(String error) {

            }
        });

        // Refreshes the notification once the view is set up; it does not wait for the tab fetch.
        WeatherNotificationManagement.getInstance().update();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!hasInit()) {

        }
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // Initialisation is left to the base class's tryInit when it lazily fetches data.
        tryInit();
    }

    @Override
    public void firstInit() {
    }

    @Override
    public boolean onBackPressed() {

        // The back press is always consumed by returning true. The activity finishes only from the
        // dialog's runnable, and only while the fragment is still attached.
        PersuadeToStayDialog.show(getContext(), new Runnable() {
            @Override
            public void run() {

                if (getActivity() != null) {
                    UsageTracker.reportOnceWithData(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    getActivity().finish();
                }
            }
        });

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Turns a text payload into follow-up events. The checks run in order and the first marker
     * found wins, so text that holds several markers takes the earliest branch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void mainTransitEvent(TextHolder textHolder) {
        String text = textHolder.text;

        if (text.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The KeyedValue events posted here are sticky and are picked up by
            // switchMainPageEvent below.
            EventBus.getDefault().postSticky(KeyedValue.ofSecondary());
        } else if (text.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (text.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Every occurrence of the marker is removed, and what is left becomes the value
                // carried by the posted KeyedValue.
                String value = text.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                EventBus.getDefault().postSticky(KeyedValue.ofTertiaryValue(value));
            } else {
                EventBus.getDefault().postSticky(KeyedValue.ofTertiary());
            }
        } else if (text.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            WeatherAddressBean bean = WeatherAddressManager.getInstance().getSavedAddress();

            // Without a saved address nothing is fetched.
            if (bean != null) {
                WeatherAddressManager.getInstance().fetchAreaWeather(bean, new WeatherDataCallback() {
                    @Override
                    public void onSuccess(WeatherData data) {

                        List<WeatherAlert> alerts = data.alertList;
                        // With no alert list nothing is stored and no message is sent.
                        if (null == alerts) {
                            return;
                        }
                        ActivityUtils2 prefs = ActivityUtils2.getInstance(AppContext.getContext());
                        // The alert list is stored as a fastjson string and persisted by save().
                        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(alerts));
                        prefs.save();

                        // The base URL is picked by the debug flag, and a fixed path is appended
                        // to it.
                        String text = NetUtils.getBaseUrl(DebugUtils.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{});
                        MessageUtils.send(text, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }
        }
        // Runs right after the fetch starts, not after it completes, so the event is not delivered
        // again on a later registration.
        EventBus.getDefault().removeStickyEvent(textHolder);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTab(RefreshFragmentEvent tabEntity) {
        // Reloads only the tab list; the shown fragment and currentTabType stay the same, so the
        // highlight survives the rebind.
        WeatherAddressManager.getInstance().fetchModuleGroups(new TabCallback() {

            @Override
            public void onSuccess(List<TabItem> tabItems) {
                tabBeanList = tabItems;
                gridLayoutManager.setSpanCount(tabBeanList.size());
                tabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void switchMainPageEvent(KeyedValue event) {
        String tab = event.key;
        if (tab.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Current playback is stopped before the new clip is queued on the main thread.
            WeatherVoicePlayer.getInstance(getActivity()).stopPlayback();
            ThreadHelper.runOnMainThread(() -> {
                WeatherVoicePlayer.getInstance(getContext()).play(StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        } else if (tab.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            switchTab(TAB_HOME);
        } else if (tab.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            switchTab(TAB_DETAIL);
            // Posted sticky so the detail fragment still receives the value if it registers after
            // this post, for example when switchTab has only just created it.
            if (!TextUtils.isEmpty(event.value)) {
                EventBus.getDefault().postSticky(new ValueHolder(event.value));
            }
        } else if (tab.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            switchTab(TAB_TRAVEL);
        }
        // Sticky switch events act once and are then dropped.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void switchTab(String type) {
        // The type is stored first. If the adapter is not built yet, the fragment is not shown
        // here; the tab fetch's onSuccess shows it later from currentTabType.
        currentTabType = type;

        if (tabAdapter != null) {
            tabAdapter.notifyDataSetChanged();
            showFragment(type);
        }
    }

    private void showFragment(String type) {
        FragmentManager manager = getFragmentManager();

        // The manager is null when the fragment is detached, and then nothing changes.
        if (manager == null) {
            return;
        }

        FragmentTransaction transaction = manager.beginTransaction();

        Fragment fragment = fragmentHashMap.get(type);

        // An unknown type or a failed web route gives null. The transaction is then never
        // committed, so the current fragment stays visible.
        if (fragment == null) {
            fragment = createFragment(type);
            if (fragment != null) {
                fragmentHashMap.put(type, fragment);
                transaction.add(R.id.weather_fragment_container, fragment);
            }
        }

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        if (fragment != null) {
            transaction.show(fragment);
            // Allowing state loss avoids an exception when switching after the state has been
            // saved, but this transaction may then be lost on restore.
            transaction.commitAllowingStateLoss();
            currentFragment = fragment;
            currentTabType = type;


            // Each shown tab hands the launch service a new listener. When the listener fires, it
            // reports the tab and schedules the ad check.
            ComponentProvider.SettingComponentProvider.getInstance().getLaunchService().addLaunchListener((LaunchListener) () -> {

                EventBus.getDefault().post(new RunnableHolder(() -> {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), type + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The ad check for the tab's module group runs 500 ms after the posted
                    // runnable executes.
                    ThreadHelper.postOnMainThreadDelayed(() -> {
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), type + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        tabAdManager.maybeShow(WeatherAddressManager.getInstance().findModuleGroup(type));
                    }, 500L);
                }));

                // The tab's name and type for tracking come from the module group registered for
                // this type.
                String tabName = WeatherAddressManager.getInstance().findModuleGroup(type).tabName;
                String tabType = WeatherAddressManager.getInstance().findModuleGroup(type).tabType;

                TrackHelper.report(tabName);
                EventReporter.sendNamedEvent(tabName, tabType);

            });
        }
    }

    /**
     * Returns a new fragment for a tab type, or null when no branch matches or the web route does
     * not give a Fragment.
     */
    private Fragment createFragment(String type) {
        Fragment fragment = null;

        if (type.equals(TAB_HOME)) {
            fragment = WeatherHomeDetailFragment.create();
            ((WeatherHomeDetailFragment) fragment).setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // canScrollVertically(1) is false at the bottom of the list. For example, when
                    // the list reaches the bottom, can is false and !can is true. If
                    // showBackWeather was false the two differ, so it flips to true and position 0
                    // is rebound; further scrolls cause no rebinds.
                    boolean can = recyclerView.canScrollVertically(1);
                    if (!can != showBackWeather) {
                        showBackWeather = !can;
                        tabAdapter.notifyItemChanged(0);
                    }
                }
            });
        } else if (type.equals(TAB_DETAIL)) {
            fragment = Weather15DayDetailFragment.create(false);
        } else if (type.equals(TAB_NEWS)) {
            fragment = WeatherNewsDetailFragment.create();
        } else if (type.equals(TAB_TRAVEL)) {
            fragment = WeatherTravelDetailFragment.create();
        } else if (type.equals(TAB_AIR)) {
            // Which air fragment is used depends on the user group state.
            fragment = UserGroupState.getInstance().isMatchedState() ?
                    WeatherAirDetailRealFragment.create() :
                    WeatherAirDetailAFragment.create();
        } else if (type.equals(TAB_MINE)) {
            fragment = WeatherMineDetailFragment.create();
        } else if (type.equals(TAB_WEB)) {
            try {
                // The web tab's URL is parsed into an ARouter route. Only a Fragment result of
                // navigation is used, and any exception leaves the fragment null.
                String url = WeatherAddressManager.getInstance().findModuleGroup(TAB_WEB).tabUrl;
                Uri uri = Uri.parse(url);
                Postcard postcard = ARouter.getInstance().build(uri);
                Object card = postcard.navigation();
                if (card instanceof Fragment) {
                    fragment = (Fragment) card;
                }
            } catch (Exception e) {

            }
        }
        return fragment;
    }

    /**
     * Keeps the bean and the selected flag from the last bind, because onClick acts on them.
     */
    class TabItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView icon;
        private TextView title;
        private ImageView iconBack;
        private TabItem bean;
        private boolean selected = false;
        /**
         * Holders are reused across binds, so the icon for the other state is preloaded at most
         * once per holder, which lets a later switch show it without a fresh load.
         */
        private boolean preloaded = false;

        private final View point;

        public TabItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.weather_tab_icon);
            title = itemView.findViewById(R.id.weather_tab_text);
            iconBack = itemView.findViewById(R.id.weather_tab_icon_back);
            point = itemView.findViewById(R.id.weather_tab_point);
            itemView.setOnClickListener(this);
        }

        public void bind(TabItem bean, boolean selected) {
            this.bean = bean;
            this.selected = selected;

            // The back state applies only to the selected tab of the matching type, and only while
            // showBackWeather is true.
            boolean showBack = TextUtils.equals(bean.tabType, StringDecoder.decode(new byte[]{}, new byte[]{})) && selected;

            if (showBack && showBackWeather) {
                icon.setVisibility(View.GONE);
                iconBack.setVisibility(View.VISIBLE);
                title.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                icon.setVisibility(View.VISIBLE);
                iconBack.setVisibility(View.GONE);
                title.setText(bean.tabName);
            }

            // Glide is tied to this fragment's lifecycle, and the icon URL depends on the selected
            // state.
            Glide.with(WeatherMainFragment.this).load(selected ? bean.tabIconSelected : bean.tabIconUnselected).into(icon);

            if (!preloaded) {
                Glide.with(WeatherMainFragment.this).load(selected ? bean.tabIconUnselected : bean.tabIconSelected).preload();
                preloaded = true;
            }

            if (UserGroupState.getInstance().isMatchedState()) {
                title.setTextColor(selected ? 0xFFFFFFFF : 0xFF999999);
            } else {
                title.setTextColor(selected ? 0xFF0D72FF : 0xFF999999);
            }

            //红点
            if (TextUtils.equals(bean.tabType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                // The dot stays visible until TravelCardStore's flag is set, which onClick does
                // when the matching tab is chosen.
                if (!TravelCardStore.getInstance().getFlag()) {
                    point.setVisibility(View.VISIBLE);
                } else {
                    point.setVisibility(View.GONE);
                }
            } else {
                point.setVisibility(View.GONE);
            }


        }

        @Override
        public void onClick(View v) {
            // Tapping the tab that is already selected does not switch fragments; for the matching
            // type it scrolls the cached home fragment back to the top.
            if (selected) {

                if (TextUtils.equals(bean.tabType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                    Fragment fragment = fragmentHashMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (fragment instanceof WeatherHomeDetailFragment) {
                        ((WeatherHomeDetailFragment) fragment).scrollToTop();
                    }
                }
            } else {
                // showFragment updates currentTabType, and the rebind below then moves the
                // highlight to this tab.
                showFragment(bean.tabType);

                if (TextUtils.equals(bean.tabType, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (!TravelCardStore.getInstance().getFlag()) {
                        TravelCardStore.getInstance().setFlag(true);
                    }
                }

                // Every item is rebound, because both the old and the new tab change their look.
                tabAdapter.notifyDataSetChanged();

                TabTracker.trackTab(bean.tabName, bean.tabType);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

}
