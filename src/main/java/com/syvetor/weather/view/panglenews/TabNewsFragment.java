/*
 * Shows a row of news tabs above a swipeable pager, with one TabNewsItemFragment page per channel.
 * newInstance stores a tab type and a derived only-news flag in the arguments. onViewCreated reads
 * them back, looks up a module group and its news module to build a channel name and info text,
 * copies one of two preset tab lists into SHOW_TABS and creates a page fragment for each entry. It
 * then binds the TabLayout to the pager through a TabLayoutMediator. refreshData forwards to pages
 * that are currently added, and onDestroyView detaches the mediator that onViewCreated attached.
 */
package com.syvetor.weather.view.panglenews;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.util.UserGroupState;

import java.util.ArrayList;
import java.util.List;

public class TabNewsFragment extends LayoutBaseFragment {

    /**
     * Argument key for the boolean that newInstance derives from the tab type and that
     * onViewCreated reads with a default of false.
     */
    private static final String ONLY_TAB_NEWS = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Argument key for the raw tab type string, read back in onViewCreated to find the module
     * group.
     */
    private static final String TAB_TYPE = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * One tab: the title shown in the TabLayout and the channel handed to its page. The fragment
     * field stays null until onViewCreated fills it in.
     */
    public static class TabItem {
        public String title;
        public String channel;
        public TabNewsItemFragment fragment;

        public TabItem(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }

    /**
     * These three are set only in onViewCreated, so onDestroyView depends on onViewCreated having
     * run first.
     */
    private TabNewsViewPager2 viewPager;
    private TabLayout newTopTab;
    private TabLayoutMediator tabLayoutMediator;

    /**
     * These are per-instance lists filled by the initializer below. SHOW_TABS holds the same
     * TabItem objects as TABS or GREEN_TABS, so setting item.fragment through SHOW_TABS also
     * changes the entry in the source list.
     */
    private final List<TabItem> TABS = new ArrayList<>();
    private final List<TabItem> GREEN_TABS = new ArrayList<>();
    private final List<TabItem> SHOW_TABS = new ArrayList<>();
    {
        // TABS receives 29 title/channel pairs in this block. Their order here is the order of the
        // tabs and pages on screen.
        TABS.add(new TabItem(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));


        // GREEN_TABS receives 11 title/channel pairs, used when CacheManager does not report
        // normal mode.
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        GREEN_TABS.add(new TabItem(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));

    }

    /**
     * onlyNews is true only when tabType equals the decoded constant; any other value, including
     * null, gives false. Both values go into the arguments that onViewCreated later reads, so
     * callers should create the fragment through this factory.
     */
    public static TabNewsFragment newInstance(String tabType) {
        boolean onlyNews = StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(tabType);
        Bundle b = new Bundle();
        TabNewsFragment f = new TabNewsFragment();
        f.setArguments(b);
        b.putBoolean(ONLY_TAB_NEWS, onlyNews);
        b.putString(TAB_TYPE, tabType);
        return f;
    }

    @Override
    protected int layoutResID() {
        return R.layout.weather_tabs_news_view_fragment_layout;
    }

    @Override
    public void onViewCreated(View content, Bundle state) {
        super.onViewCreated(content, state);
        // Both views must be present in weather_tabs_news_view_fragment_layout, because they are
        // used below without a null check.
        viewPager = content.findViewById(R.id.tab_news_view_pager);
        newTopTab = content.findViewById(R.id.news_top_tab);
        View dv = content.findViewById(R.id.v_divider);
        // The divider colour follows UserGroupState: the 33ffffff resource in the matched state,
        // cccccc otherwise.
        if(UserGroupState.getInstance().isMatchedState()){
            dv.setBackgroundColor(getResources().getColor(R.color.color_33ffffff));
        }else{
            dv.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        }
        // getArguments() is dereferenced directly, so a fragment built without arguments fails
        // here. Missing keys fall back to false and an empty string.
        boolean onlyNews = getArguments().getBoolean(ONLY_TAB_NEWS, false);
        String gameUrl = "";
        String tabType = getArguments().getString(TAB_TYPE, "");
        // channelName and gameUrl stay empty unless a news module is found for the looked-up
        // group. When one is found, channelName becomes the group's tabName, a decoded separator
        // and the module name.
        com.syvetor.weather.model.TabItem tab = WeatherAddressManager.getInstance().findModuleGroup(tabType);
        WeatherModule weatherModule = WeatherAddressManager.getInstance().findNewsModule(tab);
        String channelName = "";
        if (weatherModule != null) {
            channelName = tab.tabName + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + weatherModule.moduleName;
            gameUrl = weatherModule.getInfoText();
        }

        // Full tab list in normal mode, reduced list otherwise
        boolean isGreen =  CacheManager.getInstance().isNormalMode();
        // Clearing first keeps the list from growing when the view is recreated and onViewCreated
        // runs again on the same instance.
        SHOW_TABS.clear();
        if(isGreen){
            SHOW_TABS.addAll(TABS);
        }else{
            SHOW_TABS.addAll(GREEN_TABS);
        }

        // A fresh page fragment is created for every shown tab on each pass, and each one gets the
        // same onlyNews, channelName and gameUrl; only the channel differs.
        for (int j = 0; j < SHOW_TABS.size(); ++j) {
            TabItem item = SHOW_TABS.get(j);
            item.fragment = TabNewsItemFragment.newInstance(item.channel, onlyNews, channelName,
                    gameUrl);
        }
        // The adapter keeps a reference to SHOW_TABS rather than a copy, so its item count and
        // pages always match the list the title callback reads.
        TabPagerAdapter adapter = new TabPagerAdapter(this, SHOW_TABS);

        // The value returned by attachAdapter is passed to the mediator as the pager. The callback
        // labels tab N with SHOW_TABS[N].title; for example, position 0 shows the first entry's
        // title.
        tabLayoutMediator = new TabLayoutMediator(newTopTab, viewPager.attachAdapter(adapter),
                (tab1, position) -> tab1.setText(SHOW_TABS.get(position).title));
        tabLayoutMediator.attach();
        LogUtils.logi(StringDecoder.decode(new byte[]{}, new byte[]{}),
                this + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void refreshData() {
        // FragmentStateAdapter adds its pages to this fragment's child manager, so only pages that
        // currently exist there are refreshed. Other entries of the child list, and pages not yet
        // added, are skipped.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof TabNewsItemFragment && f.isAdded()) {
                ((TabNewsItemFragment) f).refreshData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching releases the link between TabLayout and pager that was made in onViewCreated.
        // A later onViewCreated then creates and attaches a new mediator.
        tabLayoutMediator.detach();
    }

    /**
     * Pages are served from the list that is passed in: createFragment returns the fragment
     * already stored on the TabItem instead of building a new one.
     */
    static class TabPagerAdapter extends FragmentStateAdapter {
        private final List<TabItem> tabs;

        /**
         * Returns the adapter's own list reference, so changes made through it also change what
         * getItemCount reports.
         */
        public List<TabItem> getTabs() {
            return tabs;
        }

        public TabPagerAdapter(Fragment fragment, List<TabItem> tabs) {
            super(fragment);
            this.tabs = tabs;
        }

        @Override
        public Fragment createFragment(int position) {
            // This returns null if onViewCreated has not yet filled the fragment for this
            // position.
            return tabs.get(position).fragment;
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }


    }
}
