/*
 * Drives a collapsing header above a pager of weather-detail lists. The header holds a city label,
 * a back button and a fifteen-day tab view, and how much of it shows follows how far the current
 * page's RecyclerView has scrolled. Scroll callbacks from that list reach handleOnScrolled, which
 * reads the inline news-tabs offset and the list top, then shifts the tab view and picks a
 * STATUS_* state. When scrolling settles, resetTabState either snaps the list to a border or only
 * records the state. setState resizes the header, changes its Z order and lines up the other
 * pages' lists to the same depth, while page switches move the scroll listener to the new list.
 */
package com.syvetor.weather.viewholder;

import android.app.Activity;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.WeatherDetailItemFragment;
import com.syvetor.weather.WeatherDetailLockItemFragment;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.util.StartupAdController;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.view.fifteenDayTabView.Weather15daysTabView;
import com.syvetor.weather.view.panglenews.TabNewsRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.EventReporter;
import unnamed.FontScaleStorage;
import unnamed.ValueHolder;

/**
 * <pre>
 * 对于 导航条的操作，只有两种
 * 1、recyclerView 触发滑动，导致 重新布局尺寸
 * 2、手指API 触发滑动
 * </pre>
 */
public class WeatherNavigationDayViewHolder extends WeatherNavigationViewHolder implements View.OnClickListener, TabNewsRecyclerView.ScrollListener {

    /**
     * 1. 15日预览和 资讯同时出现
     * 2. 15日预览和 今日天气 同时出现
     * 3. 今日天气出现
     * 4. 15日预览出现
     * 5. 无内容部分出现
     */
    public static final int STATUS_SHOW_ALL = 1;
    /**
     * The only state that drops the header behind the list (bringTabToBack); chosen when the list
     * top lies strictly between TIP_BOTTOM and ALL_BOTTOM.
     */
    public static final int STATUS_SHOW_BETWEEN_DATE_AND_ALL = 2;
    public static final int STATUS_SHOW_TIP = 3;
    public static final int STATUS_SHOW_DATE = 4;
    public static final int STATUS_SHOW_NOTHING = 5;

    /**
     * Stays 0 until the first setState; handleListToListPage treats 0 as the first selection and
     * records the list origin then.
     */
    private int curState;
    private final boolean isActivityMode;
    private TextView cityTv;
    /**
     * Only nonzero dy values are stored, so the last real direction survives idle callbacks; a
     * positive value means content moved up (see isScrollUp).
     */
    private int lastDy;// 实际滑动的距离
    /**
     * Starts at -1 so the first onPageSelected never matches a real position and always binds a
     * list.
     */
    private int curPos = -1;
    /**
     * Top of the first list child, captured once; it is the snap target for the fully expanded
     * header and the base for the tip offset.
     */
    private int recyclerViewOriginY;
    private FrameLayout weatherTabViewBg;
    private Weather15daysTabView weatherTabView;
    private ImageView backIv;
    /**
     * False while a programmatic smooth scroll runs, so handleOnScrolled ignores those frames; set
     * back to true on drag, after setStateInBorder, or when news scrolling stops.
     */
    private boolean isUserScroll;
    private View navigationView;
    /**
     * Replaced only through changeRecyclerView, which also moves the news scroll listener.
     */
    private RecyclerView mainRecyclerView;//recyclerview 当前需要解析的 recyclerview

    /**
     * True once the news tabs reach the very top; the back button then scrolls the list to its
     * start instead of closing the screen.
     */
    private boolean isZiXunMode;
    private DayViewHolderCallback dayViewHolderCallback;
    /**
     * Pages keyed by position; setState walks them so pages that are not showing open at the same
     * header depth.
     */
    private ArrayMap<Integer, WeatherDetailItemFragment> itemFragments;

    public interface DayViewHolderCallback {
        void onZiXunModeChange(boolean isZiXunMode);
    }

    public void setItemFragments(ArrayMap<Integer, WeatherDetailItemFragment> fragments) {
        this.itemFragments = fragments;
    }

    /**
     * Touch-driven calls scroll smoothly and let the scroll callbacks derive the state; other
     * calls set the state first and then jump with scrollBy. Example: list top 300, TIP_BOTTOM 200
     * → scrollBy(0, 100) moves content up so the top lands at 200.
     */
    public void toggleState(int state, boolean isFromTouchEvent) {
        if (!isFromTouchEvent) {
            setState(state);
        }
        switch (state) {
            case STATUS_SHOW_ALL:
            case STATUS_SHOW_BETWEEN_DATE_AND_ALL:
                scrollTo(recyclerViewOriginY, isFromTouchEvent);
                break;
            case STATUS_SHOW_DATE:
                scrollTo(DATE_BOTTOM, isFromTouchEvent);
                break;
            case STATUS_SHOW_TIP:
                scrollTo(TIP_BOTTOM, isFromTouchEvent);
                break;
            case STATUS_SHOW_NOTHING:
                scrollTo(NOTHING_BOTTOM, isFromTouchEvent);
                break;
        }
    }

    /**
     * Header height is always this value plus one of the bottoms below.
     */
    private final int TITLE_HEIGHT = DensityUtils.dp2px(48.0F) + BarUtils.getStatusBarHeight();//标题的高度

    //根据 tab view 的尺寸计算出来的高度，表明 透明img 区域的的高度
    private int DATE_BOTTOM;
    /**
     * Zero means not measured yet; both are filled in by checkAndInitTabViewHeight after the tab
     * view is laid out.
     */
    private int TIP_BOTTOM;
    private int ALL_BOTTOM;

    /**
     * With this bottom the header shrinks to the title bar alone.
     */
    private final int NOTHING_BOTTOM = 0;

    public WeatherNavigationDayViewHolder(boolean activityMode, View view) {
        super(view);
        isActivityMode = activityMode;
        // Only users outside the matched group get the superclass background, drawn at 433dp.
        if (!UserGroupState.getInstance().isMatchedState()) {
            showBackground(DensityUtils.dp2px(433.0F), 0);
        }
        initView();
    }

    private void initView() {
        weatherTabViewBg = (FrameLayout) itemView.findViewById(R.id.weather_15day_tab_bg);
        navigationView = itemView.findViewById(R.id.detail_navigation_day_rl);
        cityTv = (TextView) itemView.findViewById(R.id.weather_city_text);
        weatherTabView = (Weather15daysTabView) itemView.findViewById(R.id.weather_15day_tab);
        // Big font mode enlarges the tab view, so its measured bottoms, and every header height
        // built from them, grow too.
        if (FontScaleStorage.getFontScaleMode() == FontScaleStorage.MODE_BIG) {
            weatherTabView.getLayoutParams().height = DensityUtils.dp2px(265.0F);
        }
        weatherTabView.setPageListener(new Weather15daysTabView.PageListener() {
            @Override
            public void onPageSelected2(int index) {

                // Pages can be switched before onPageSelected has bound any list, so nothing is
                // done until one exists.
                if (mainRecyclerView == null) {
                    return;
                }
                // Sticky posts let subscribers that register later still get the latest value;
                // both posts happen only while the ad controller is enabled.
                if (StartupAdController.getInstance().isEnabled()) {
                    if (index == 1) {
                        EventBus.getDefault().postSticky(new ValueHolder(6));
                    } else {
                        EventBus.getDefault().postSticky(new ValueHolder(5));
                    }
                }
                trackModuleClick();
            }

            @Override
            public void onDropDown() {
                // Scrolling to the first item brings the list back to its fully expanded header
                // position.
                mainRecyclerView.smoothScrollToPosition(0);
                trackModuleClick();
            }
        });

        backIv = (ImageView) itemView.findViewById(R.id.weather_back);
        // In activity mode the back button is always visible; otherwise it stays hidden until
        // setZiXunMode shows it.
        if (isActivityMode()) {
            backIv.setVisibility(View.VISIBLE);
        } else {
            backIv.setVisibility(View.INVISIBLE);
        }
        backIv.setOnClickListener(this);

        // Child bottoms inside the tab view are only valid after layout, so measuring waits for
        // the first global layout pass.
        weatherTabView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                checkAndInitTabViewHeight();
            }
        });
    }

    private void checkAndInitTabViewHeight() {
        // Measuring repeats only while any bottom is still zero; once all three are nonzero they
        // never change. DATE_BOTTOM adds an 8dp margin under the date row.
        if (DATE_BOTTOM == 0 || TIP_BOTTOM == 0 || ALL_BOTTOM == 0) {
            DATE_BOTTOM = 0;
            DATE_BOTTOM += weatherTabView.getDateViewBottom();
            DATE_BOTTOM += DensityUtils.dp2px(8.0F);

            TIP_BOTTOM = 0;
            TIP_BOTTOM += weatherTabView.getChartViewBottom();

            ALL_BOTTOM = 0;
            // The test group's full header ends at the temperature-range text; other users' ends
            // at the drop-down text.
            if (UserGroupState.getInstance().isTestState()) {
                ALL_BOTTOM += weatherTabView.getTemptRangeTvBottom();
            } else {
                ALL_BOTTOM += weatherTabView.getDropDownTvBottom();
            }
            LogUtils.c(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + DATE_BOTTOM + StringDecoder.decode(new byte[]{}, new byte[]{}) + TIP_BOTTOM + StringDecoder.decode(new byte[]{}, new byte[]{}) + ALL_BOTTOM);
        }
    }

    public int getCurState() {
        return curState;
    }

    public int getALL_BOTTOM() {
        return recyclerViewOriginY;
    }

    public int getTIP_BOTTOM() {
        return TIP_BOTTOM;
    }

    @Override
    public void onWeatherChange(WeatherData data) {
        super.onWeatherChange(data);
        updateTabData(data);
    }

    /**
     * The transition type depends on whether the old and new positions are lock pages. Example:
     * the first call has curPos -1, so it is list-to-list unless pos is 6 with the ad controller
     * enabled, which gives list-to-lock.
     */
    @Override
    public void onPageSelected(WeatherDetailItemFragment fragment, int pos) {
        super.onPageSelected(fragment, pos);
        int oldPos = curPos;
        if (oldPos == pos) {
            return;//重复点击 屏蔽
        }
        if (!isLockPage(oldPos) && isLockPage(pos)) {
            handleListToLockPage(fragment.getRecyclerView(), pos);
        } else if (isLockPage(oldPos) && !isLockPage(pos)) {
            handleLockToListPage(fragment.getRecyclerView(), pos);
        } else {
            handleListToListPage(fragment.getRecyclerView(), pos);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Returning here also keeps lastDy from being zeroed, so isScrollUp still reports the last
        // real direction.
        if (dy == 0) {
            LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;//在 手指 触摸 recyclerView 时，可能触摸原因没有发生滑动，但是会触发这个，加个条件节制一下
        }
        lastDy = dy;
        handleOnScrolled();
    }

    /**
     * News-tab position is checked before the list top, so a visible news section always drives
     * the translation. Example: TIP_BOTTOM 400 and tabsTop 150 shift the tab view by -250 and set
     * STATUS_SHOW_TIP. A tabsTop of -1 (a plain list), a negative one or one past TIP_BOTTOM falls
     * through to the list-top checks.
     */
    public void handleOnScrolled() {
        if (!isUserScroll()) {
            return;
        }
        //结合 滑动结束 的情况来判断
        int top = getRecyclerViewTop();
        int tabsTop = getZiXunItemTop();
        if (tabsTop == 0) {
            setZiXunMode(true);
        } else {
            setZiXunMode(false);
        }
        LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tabsTop + StringDecoder.decode(new byte[]{}, new byte[]{}) + DATE_BOTTOM);

        // At exactly 0 the tab view is shifted up by the full TIP_BOTTOM and the state is left as
        // it was.
        if (tabsTop == 0) {
            setTabViewTranslationY(-(float) (TIP_BOTTOM - tabsTop));
        } else if (tabsTop > 0 && tabsTop < DATE_BOTTOM) {
            setTabViewTranslationY(-(float) (TIP_BOTTOM - tabsTop));
            setState(STATUS_SHOW_TIP);
        } else if (tabsTop >= DATE_BOTTOM && tabsTop <= TIP_BOTTOM) {
            setTabViewTranslationY(-(float) (TIP_BOTTOM - tabsTop));
            setState(STATUS_SHOW_TIP);
        } else if (top != -1) {
            if (top <= TIP_BOTTOM) {
                // The guard avoids re-running the fragment alignment in setState on every scroll
                // frame.
                if (curState != STATUS_SHOW_TIP) {
                    setState(STATUS_SHOW_TIP);
                }
            } else if (top > TIP_BOTTOM && top < ALL_BOTTOM) {
                setState(STATUS_SHOW_BETWEEN_DATE_AND_ALL);
            } else if (top >= ALL_BOTTOM) {
                setState(STATUS_SHOW_ALL);
            }
        } else {
            // No list top is available, so any leftover shift is cleared.
            setTabViewTranslationY(0);
        }
    }

    private void setTabViewTranslationY(float y) {
        // Skipping equal values avoids redundant invalidation; the background frame always moves
        // with the tab view.
        if (weatherTabView.getTranslationY() != y) {
            weatherTabView.setTranslationY(y);
            if (weatherTabViewBg != null) {
                weatherTabViewBg.setTranslationY(y);
            }
        }
    }

    @Override
    public void onTabNewsScroll() {

    }

    @Override
    public void onContentScroll() {

    }

    @Override
    public void onContentScrollStop() {

    }

    @Override
    public void onTabNewsScrollStop() {
        // User scroll is re-enabled first so resetTabState snaps to a border rather than only
        // recording the state.
        setUserScroll(true);
        resetTabState();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + newState);
        // Idle settles the header; dragging means a finger has taken over from any programmatic
        // scroll.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            resetTabState();
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            setUserScroll(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is reported, whichever view it came from.
        trackModuleClick();
        if (v.getId() == R.id.weather_back) {
            if (isZiXunMode) {
                //回到顶部
                mainRecyclerView.smoothScrollToPosition(0);
            } else {
                if (isActivityMode()) {
                    Activity activity = ActivityUtils.getActivityByContext(itemView.getContext());
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    private void trackModuleClick() {
        EventReporter.sendLabeledEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void updateTabData(WeatherData weatherData) {
        // The city label is refreshed on every call; the tab view keeps its previous days when the
        // new list is null or empty.
        WeatherAddressBean currentAddress = WeatherAddressManager.getInstance().getCurrentAddress();
        cityTv.setText(currentAddress.toString());

        if (weatherData != null && weatherData.dailyWeatherList != null && weatherData.dailyWeatherList.size() > 0) {
            weatherTabView.setData(weatherData.dailyWeatherList);
        }
    }

    //list ---> lock
    private void handleListToLockPage(RecyclerView recyclerView, int pos) {
        // A lock page uses tab page 1, and the header is reset to full height with no shift.
        weatherTabView.setCurrentPage(1);
        weatherTabView.setSelectedItem(pos);
        changeRecyclerView(recyclerView);
        setBackgroundTranslationY(recyclerView);
        setTabViewTranslationY(0);
        setState(STATUS_SHOW_ALL);
        curPos = pos;
    }

    private void handleLockToListPage(RecyclerView recyclerView, int pos) {
        // The list is jumped back to its start so it matches the full-height STATUS_SHOW_ALL
        // header.
        weatherTabView.setCurrentPage(0);
        weatherTabView.setSelectedItem(pos);
        changeRecyclerView(recyclerView);
        mainRecyclerView.scrollToPosition(0);
        setState(STATUS_SHOW_ALL);
        curPos = pos;
    }

    private void handleListToListPage(RecyclerView recyclerView, int pos) {
        weatherTabView.setSelectedItem(pos);
        changeRecyclerView(recyclerView);

        // The current state is kept across list pages. In the tip state the shift is recomputed
        // from the new list's news tabs, e.g. TIP_BOTTOM 400 and tabsTop 100 give -300; -1, a
        // negative value or one past TIP_BOTTOM clears it.
        if (curState == 0) {
            setRecyclerViewOriginY(mainRecyclerView);
        }
        if (curState == STATUS_SHOW_TIP) {
            setBackgroundTranslationY(mainRecyclerView);
            //重置所处的状态，滑动过程中会改变 TabSTate 并且那时候会运用 Y 再次调整
            int tabsTop = getZiXunItemTop();
            if (tabsTop == -1) {
                setTabViewTranslationY(0);
            } else if (tabsTop < 0) {
                setTabViewTranslationY(0);
            } else if (tabsTop <= TIP_BOTTOM) {
                setTabViewTranslationY(-(float) (TIP_BOTTOM - tabsTop));
            } else {
                setTabViewTranslationY(0);
            }
        }
        curPos = pos;
    }

    private void changeRecyclerView(RecyclerView recyclerView) {
        // The old list is detached first so only the list that is showing reports news scrolling
        // to this holder.
        if (mainRecyclerView instanceof TabNewsRecyclerView) {
            ((TabNewsRecyclerView) mainRecyclerView).setTabNewsScrollListener(null);
        }
        mainRecyclerView = recyclerView;
        if (mainRecyclerView instanceof TabNewsRecyclerView) {
            ((TabNewsRecyclerView) mainRecyclerView).setTabNewsScrollListener(this);
        }
    }

    private int getZiXunItemTop() {
        if (mainRecyclerView instanceof TabNewsRecyclerView) {
            return ((TabNewsRecyclerView) mainRecyclerView).getTabsNewsViewTop();
        } else {
            // -1 marks a list without a news section; handleOnScrolled then falls back to the list
            // top.
            return -1;
        }
    }

    private void setRecyclerViewOriginY(RecyclerView recyclerView) {
        // Recorded only once and only when a laid-out child exists; later calls keep the first
        // value.
        if (recyclerViewOriginY == 0 && recyclerView != null && recyclerView.getChildCount() > 0) {
            View childAt = recyclerView.getChildAt(0);
            recyclerViewOriginY = childAt.getTop();
        }
    }

    public boolean isActivityMode() {
        return isActivityMode;
    }

    public boolean isUserScroll() {
        return isUserScroll;
    }

    public void setUserScroll(boolean userScroll) {
        LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + userScroll);
        isUserScroll = userScroll;
    }

    private boolean isLockPage(int pos) {
        // True only when the ad controller is enabled and the position equals 6; a curPos of -1 is
        // never a lock page.
        return StartupAdController.getInstance().isEnabled() && pos == 6;
    }

    public void resetTabState() {
        // After a user scroll the list may be snapped; after a programmatic one (isUserScroll
        // false) the landing border is only recorded as the new state.
        int top = getRecyclerViewTop();
        if (top != -1) {
            if (isUserScroll()) {
                scrollToBorderIfNeed(top);
            } else {
                setStateInBorder(top);
            }
        }
    }

    private void scrollToBorderIfNeed(int top) {
        // Snaps only inside the band between TIP_BOTTOM and the origin, in the direction of the
        // last scroll. Example: TIP 400, origin 900, top 600 and lastDy 12 → smoothScrollBy(0,
        // 200); a shown lock page collapses to DATE_BOTTOM instead.
        if (top > TIP_BOTTOM && top < recyclerViewOriginY) {
            if (isScrollUp()) {
                if (weatherTabView.isLockPageShown()) {
                    scrollTo(DATE_BOTTOM);
                } else {
                    scrollTo(TIP_BOTTOM);
                }
            } else {
                scrollTo(recyclerViewOriginY);
            }
        }
    }

    private void setStateInBorder(int top) {
        // Exact matches are required, so a top between borders leaves curState unchanged; user
        // scrolling is re-enabled in every case.
        if (top == DATE_BOTTOM) {
            setState(STATUS_SHOW_DATE);
        } else if (top == TIP_BOTTOM) {
            setState(STATUS_SHOW_TIP);
        } else if (top >= ALL_BOTTOM) {
            setState(STATUS_SHOW_ALL);
        }
        setUserScroll(true);
    }

    private void scrollTo(int dstY) {
        scrollTo(dstY, true);
    }

    private void scrollTo(int dstY, boolean smooth) {
        if (smooth) {
            // Turning user scroll off makes handleOnScrolled ignore the animation frames, and the
            // idle callback then records the state through setStateInBorder.
            setUserScroll(false);
            mainRecyclerView.smoothScrollBy(0, getRecyclerViewTop() - dstY);
        } else {
            mainRecyclerView.scrollBy(0, getRecyclerViewTop() - dstY);
        }
    }

    private void setState(int state) {
        LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
        // Each state sets the tab view's page state, the header height and its Z order; the tip
        // and full states also line up the other pages' lists. curState is updated only after
        // this.
        switch (state) {
            case STATUS_SHOW_NOTHING:
                weatherTabView.applyPageState(state);
                setRootViewHeight(NOTHING_BOTTOM);
                bringTabToFront();
                break;
            case STATUS_SHOW_DATE:
                weatherTabView.applyPageState(state);
                setRootViewHeight(DATE_BOTTOM);
                bringTabToFront();
                break;
            case STATUS_SHOW_TIP:
                weatherTabView.applyPageState(state);
                setRootViewHeight(TIP_BOTTOM);
                bringTabToFront();
                itemFragmentStatusShowTip();
                break;
            case STATUS_SHOW_BETWEEN_DATE_AND_ALL:
                weatherTabView.applyPageState(state);
                setRootViewHeight(ALL_BOTTOM);
                bringTabToBack();
                break;
            case STATUS_SHOW_ALL:
                weatherTabView.applyPageState(state);
                setRootViewHeight(ALL_BOTTOM);
                bringTabToFront();
                setTabViewTranslationY(0f);
                itemFragmentStatusShowAll();
                break;
        }
        curState = state;
    }

    private void itemFragmentStatusShowAll() {
        // Other added list pages with a LinearLayoutManager are jumped to their top and their
        // scroll distance reset; pages not yet added only get the offset to use later. Lock
        // fragments are skipped, and the current page only receives the offset.
        for (Integer pos : itemFragments.keySet()) {
            WeatherDetailItemFragment itemFragment = itemFragments.get(pos);
            if (currentFragment != itemFragment) {
                if (itemFragment != null && !(itemFragment instanceof WeatherDetailLockItemFragment)) {
                    if (itemFragment.isAdded()) {
                        RecyclerView recyclerView = itemFragment.getRecyclerView();
                        if (recyclerView != null) {
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            if (layoutManager instanceof LinearLayoutManager) {
                                LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pos + " " + itemFragment + StringDecoder.decode(new byte[]{}, new byte[]{}) + "0");
                                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
                                itemFragment.initScrollDis(0);
                                itemFragment.setInitOffset(0);
                            }
                        }
                    } else {
                        LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pos + " " + itemFragment + StringDecoder.decode(new byte[]{}, new byte[]{}) + "0");
                        itemFragment.setInitOffset(0);
                    }
                }
            } else {
                currentFragment.setInitOffset(0);
            }
        }
    }

    private void itemFragmentStatusShowTip() {
        for (Integer pos : itemFragments.keySet()) {
            WeatherDetailItemFragment itemFragment = itemFragments.get(pos);
            // Example: origin 900 and TIP_BOTTOM 400 give 500, so other lists place their first
            // item at -500 and open with the header at tip depth.
            int dis = recyclerViewOriginY - TIP_BOTTOM;
            if (currentFragment != itemFragment) {
                if (itemFragment != null && !(itemFragment instanceof WeatherDetailLockItemFragment)) {
                    if (itemFragment.isAdded()) {
                        RecyclerView recyclerView = itemFragment.getRecyclerView();
                        if (recyclerView != null) {
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            if (layoutManager instanceof LinearLayoutManager) {
                                LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pos + " " + itemFragment + StringDecoder.decode(new byte[]{}, new byte[]{}) + -dis);
                                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, -dis);
                                itemFragment.initScrollDis(dis);
                                itemFragment.setInitOffset(-dis);
                            }
                        }
                    } else {
                        LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pos + " " + itemFragment + StringDecoder.decode(new byte[]{}, new byte[]{}) + -dis);
                        itemFragment.setInitOffset(-dis);
                    }
                }
            } else {
                currentFragment.setInitOffset(-dis);
            }
        }
    }

    public void setRootViewHeight(int height) {
        // Layout is requested only when the height really changes; the bottoms are measured again
        // first in case they are still zero.
        if (TITLE_HEIGHT + height != navigationView.getLayoutParams().height) {
            checkAndInitTabViewHeight();
            navigationView.getLayoutParams().height = TITLE_HEIGHT + height;
            LogUtils.a(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + DensityUtils.px2dp(height));
            navigationView.requestLayout();
        }
    }

    private void bringTabToFront() {
        // Z 1 keeps the header over the pager content; -1 in bringTabToBack lets the list draw
        // over it.
        if (navigationView.getTranslationZ() == 1) {
            return;
        }
        navigationView.setTranslationZ(1);
    }

    private void bringTabToBack() {
        if (navigationView.getTranslationZ() == -1) {
            return;
        }
        navigationView.setTranslationZ(-1);
    }

    private void setZiXunMode(boolean ziXunMode) {
        // Repeated values return early, so the callback fires only on a real change. Outside
        // activity mode the back button is shown only in this mode.
        if (isZiXunMode == ziXunMode) {
            return;
        }
        isZiXunMode = ziXunMode;
        if (!isActivityMode()) {
            if (ziXunMode) {
                backIv.setVisibility(View.VISIBLE);
            } else {
                backIv.setVisibility(View.GONE);
            }
        }

        if (dayViewHolderCallback != null) {
            dayViewHolderCallback.onZiXunModeChange(ziXunMode);
        }
    }

    public void onResume() {

    }

    private boolean isScrollUp() {
        // Positive dy means content moved up, toward a collapsed header.
        return lastDy > 0;
    }

    private int getScrollDis() {
        return currentFragment.getScrollDis();
    }

    private int getRecyclerViewTop() {
        // Read from the current page fragment; callers treat -1 as no usable top.
        return currentFragment.getRecyclerViewTop();
    }

    public void setDayViewHolderCallback(DayViewHolderCallback callback) {
        this.dayViewHolderCallback = callback;
    }
}
