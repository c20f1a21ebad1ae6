/*
 * Holds a ViewPager2 with one or two pages: a list page with the horizontal day list and, only
 * while StartupAdController is enabled, a second locked page. The outer view keeps references to
 * the page holders as the inner adapter creates them. It then routes selection, page state and
 * layout measurement calls to them; most of these calls return 0 or do nothing until the list page
 * exists, but applyPageState needs it to exist. setData copies the days into the adapter and
 * refreshes it: the list page receives all days and the lock page receives days 6 to 11. Page
 * changes are reported as count events and, after the first one, forwarded to a PageListener.
 */
package com.syvetor.weather.view.fifteenDayTabView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.DailyWeather;
import com.syvetor.weather.util.StartupAdController;
import com.syvetor.weather.util.UserGroupState;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventReporter;

public class Weather15daysTabView extends FrameLayout {
    /**
     * Set to true by the first page selection; while it is false, the next selection is not
     * forwarded to the listener.
     */
    public boolean initialized = false;
    private ViewPager2 viewPager;
    private TabPagerAdapter pagerAdapter;
    private PageListener pageListener;

    private TabViewPageListViewHolder pageListHolder;
    private TabViewPageLockViewHolder lockPageHolder;

    public Weather15daysTabView(Context context) {
        this(context, null);
    }

    public Weather15daysTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Weather15daysTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        viewPager = new ViewPager2(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(viewPager, params);
        pagerAdapter = new TabPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page 0 reports 5 and page 1 reports 11.
                EventReporter.sendCountEvent(StringDecoder.decode(new byte[0], new byte[0]), (position + 1) * 6 - 1);
                // The first selection happens on setup and is not forwarded
                if (!initialized) {
                    initialized = true;
                    return;
                }
                if (pageListener != null) {
                    pageListener.onPageSelected2(position);
                }
            }
        });
    }

    public void applyPageState(int state) {
        // States 1 and 2 behave the same. State 3 shows the tip and leaves the lock panel as it
        // is. States 4 and 5 both hide the panel and differ only in list height. Any other value
        // does nothing. pageListHolder is used without a null check, so the list page must already
        // have been created.
        switch (state) {
            case 1:
            case 2:
                pageListHolder.hideTip();
                pageListHolder.showListAll();
                if (lockPageHolder != null) {
                    lockPageHolder.showLockContent();
                }
                break;
            case 3:
                pageListHolder.showTip();
                pageListHolder.showListDate();
                break;
            case 4:
                pageListHolder.hideTip();
                pageListHolder.showListDate();
                if (lockPageHolder != null) {
                    lockPageHolder.hideLockContent();
                }
                break;
            case 5:
                pageListHolder.hideTip();
                pageListHolder.showListAll();
                if (lockPageHolder != null) {
                    lockPageHolder.hideLockContent();
                }
                break;
        }
    }

    public void setCurrentPage(int page) {
        // Only the upper bound is checked, so a page past the last one is ignored, for example
        // page 1 while the lock page is off.
        if (page >= pagerAdapter.getItemCount()) {
            return;
        }
        viewPager.setCurrentItem(page);
    }

    public void setSelectedItem(int position) {
        // A selection made before the list page exists is dropped, not stored.
        if (pageListHolder == null) {
            return;
        }
        pageListHolder.setSelected(position);
    }

    public boolean isLockPageShown() {
        // True only when the current page is position 1 while the lock page is enabled.
        return pagerAdapter.getItemViewType(viewPager.getCurrentItem()) == TabPagerAdapter.TYPE_LOCK;
    }

    public int getDateViewBottom() {
        // Returns 0 while the list page hasn't been created, the same value the holder uses for
        // not yet measured; the other getters below behave the same way.
        if (pageListHolder != null) {
            return pageListHolder.getDateViewBottom();
        }
        return 0;
    }

    public int getChartViewBottom() {
        if (pageListHolder != null) {
            return pageListHolder.getChartViewBottom();
        }
        return 0;
    }

    public int getDropDownTvBottom() {
        if (pageListHolder != null) {
            return pageListHolder.getDropDownTvBottom();
        }
        return 0;
    }

    public int getTemptRangeTvBottom() {
        if (pageListHolder != null) {
            return pageListHolder.getTemptRangeTvBottom();
        }
        return 0;
    }

    public void setData(List<DailyWeather> data) {
        pagerAdapter.setItems(data);
        // Rebinds the existing pages, which passes the new days to the list page and resets its
        // scroll flag from the current controller state.
        pagerAdapter.notifyDataSetChanged();
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    class TabPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int TYPE_LIST = 1;
        public static final int TYPE_LOCK = 2;

        private final List<DailyWeather> items = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            // The page type depends on the controller at call time and agrees with getItemCount:
            // when enabled, position 1 is the lock page.
            if (StartupAdController.getInstance().isEnabled()) {
                if (position == 1) {
                    return TYPE_LOCK;
                }
            }
            return TYPE_LIST;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_LIST) {
                // The list layout is chosen by user group: the test state, the matched state, or
                // otherwise the default layout.
                int state = UserGroupState.getInstance().getState();
                int listPageLayout = R.layout.weather_15days_tab_view_list_page;
                if (state == UserGroupState.STATE_TEST) {
                    listPageLayout = R.layout.weather_15days_tab_view_list_page_a;
                } else if (state == UserGroupState.STATE_MATCHED) {
                    listPageLayout = R.layout.weather_15days_tab_view_list_page_real;
                }
                View listPage = inflateView(parent, listPageLayout);
                // Each newly created list holder replaces the stored reference, so outer calls
                // reach the most recently created one.
                pageListHolder = new TabViewPageListViewHolder(listPage);
                pageListHolder.setDropDownCallback(this::onDropDownClicked);
                return pageListHolder;
            }

            View lockPage = inflateView(parent, R.layout.weather_15days_tab_view_lock_page);
            lockPageHolder = new TabViewPageLockViewHolder(lockPage, new TabViewPageLockViewHolder.PageLockCallback() {
                @Override
                public void onLookRightNow() {
                    // The button starts the controller's show with the activity behind this view's
                    // context.
                    StartupAdController.getInstance().show(ActivityUtils.getActivityByContext(getContext()), StringDecoder.decode(new byte[0], new byte[0]));
                }
            });
            return lockPageHolder;
        }

        private void onDropDownClicked() {
            if (pageListener != null) {
                pageListener.onDropDown();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TabViewPageListViewHolder) {
                ((TabViewPageListViewHolder) holder).onBind(StartupAdController.getInstance().isEnabled(), items);
            } else if (holder instanceof TabViewPageLockViewHolder) {
                // The lock page needs at least 12 days to fill its six rows from days 6 to 11;
                // with fewer days it keeps whatever it showed before.
                if (items.size() >= 12) {
                    ((TabViewPageLockViewHolder) holder).onBind(items.subList(6, 12));
                }
            }
        }

        @Override
        public int getItemCount() {
            // Two pages while the controller is enabled, otherwise only the list page.
            return StartupAdController.getInstance().isEnabled() ? 2 : 1;
        }

        private View inflateView(ViewGroup root, int resId) {
            return LayoutInflater.from(root.getContext()).inflate(resId, root, false);
        }

        public void setItems(List<DailyWeather> newItems) {
            // Copies the entries, so later changes to the caller's list don't reach the pages
            // until setData runs again.
            this.items.clear();
            this.items.addAll(newItems);
        }
    }

    /**
     * onPageSelected2 receives pager positions after the first selection, and onDropDown fires
     * when the list page's tip is tapped.
     */
    public interface PageListener {
        void onPageSelected2(int position);

        void onDropDown();
    }
}
