/*
 * Hosts the horizontal list of day items inside one pager page and keeps it in step with selection
 * and layout changes from the enclosing tab view. Horizontal scrolling is switched by a flag that
 * an overridden canScrollHorizontally reports, and the selection and scroll helpers check it
 * before moving the list. setSelected moves the highlight between item holders. When scrolling is
 * on, it also slides the list by one cached item width or scrolls straight to the target. The
 * bottom-edge getters measure views lazily and cache the first non-zero result, which showListDate
 * uses to cut the list height down.
 */
package com.syvetor.weather.view.fifteenDayTabView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.widget.SpaceItemDecoration;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.DailyWeather;
import com.syvetor.weather.util.UserGroupState;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.EventReporter;

public class TabViewPageListViewHolder extends RecyclerView.ViewHolder {
    /**
     * Read by the layout manager whenever it is asked about horizontal scrolling; stays false
     * until onBind sets it.
     */
    private boolean canRecyclerViewScroll = false;

    private TabViewPageListAdapter tabViewPageListAdapter;
    private InterceptTouchControlRecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Width of one item in pixels, measured by initScrollX; 0 means not yet measured.
     */
    private int scrollX;
    private TextView dropDownTv;
    private DropDownCallback mDropDownCallback;
    /**
     * Cached layout positions in pixels. 0 also means unknown, so a real position of 0 would be
     * measured again on each call.
     */
    private int dateViewBottom;
    private int chartViewBottom;
    private int dropDownTvBottom;
    private int temptRangeTvBottom;

    public interface DropDownCallback {
        void onDropDown();
    }

    public TabViewPageListViewHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.intercept_touch_control_rv);
        dropDownTv = rootView.findViewById(R.id.drop_down_tv);
        dropDownTv.setOnClickListener(v -> {
            if (mDropDownCallback != null) {
                mDropDownCallback.onDropDown();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        layoutManager = new LinearLayoutManager(rootView.getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                // Returning the flag lets the layout manager, and the guards in setSelected and
                // scrollToSelected, see whether horizontal scrolling is allowed.
                return canRecyclerViewScroll;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        if (UserGroupState.getInstance().isTestState()) {
            // The cast requires the list's layout params to be FrameLayout params in the inflated
            // layout. The test state adds 12 dp side margins and 12 dp spacing between items.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRecyclerView.getLayoutParams();
            layoutParams.setMargins(DensityUtils.dp2px(12f), 0, DensityUtils.dp2px(12f), 0);
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(12f)));
        }
        tabViewPageListAdapter = new TabViewPageListAdapter();
        mRecyclerView.setAdapter(tabViewPageListAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports the last visible position only once the list settles, not while it
                // moves.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventReporter.sendCountEvent(StringDecoder.decode(new byte[0], new byte[0]), layoutManager.findLastVisibleItemPosition());
                }
            }
        });
    }

    /**
     * The flag is inverted: a true enable locks the list, and false lets it scroll. The data is
     * set before scrolling so that the selected position exists in the adapter.
     */
    public void onBind(boolean enable, List<DailyWeather> data) {
        setRecyclerViewScrollEnable(!enable);
        tabViewPageListAdapter.setDataList(data);
        scrollToSelected();
    }

    public void setSelected(int position) {
        // The old position must be read before the new one is written, because it is needed both
        // to unhighlight the old item and to pick the scroll direction.
        int oldPosition = tabViewPageListAdapter.getSelectedPos();
        tabViewPageListAdapter.setSelectedPos(position);

        // A position that is not laid out has no holder, so no highlight call is made for it.
        RecyclerView.ViewHolder itemVH = mRecyclerView.findViewHolderForAdapterPosition(position);
        if (itemVH instanceof TabViewChartViewHolder) {
            ((TabViewChartViewHolder) itemVH).setSelected(true);
        }
        // Selecting the same item again only re-marks it; no unhighlight and no scroll follow.
        if (oldPosition == position) {
            return;
        }
        itemVH = mRecyclerView.findViewHolderForAdapterPosition(oldPosition);
        if (itemVH instanceof TabViewChartViewHolder) {
            ((TabViewChartViewHolder) itemVH).setSelected(false);
        }
        if (layoutManager.canScrollHorizontally()) {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // Near targets move by one item and far ones scroll directly. With the first visible
            // item at 3, positions 3 to 9 shift by one width, while position 12 scrolls straight
            // there.
            if (position >= firstVisibleItem && position <= firstVisibleItem + 6) {
                scrollOneItem(position, oldPosition);
            } else {
                mRecyclerView.smoothScrollToPosition(position);
            }
        }
    }

    private void scrollToSelected() {
        if (layoutManager.canScrollHorizontally()) {
            mRecyclerView.smoothScrollToPosition(tabViewPageListAdapter.getSelectedPos());
        }
    }

    private void scrollOneItem(int toPosition, int fromPosition) {
        if (toPosition > fromPosition) {
            // Moving from the first item to the second leaves the list in place. Any other forward
            // step calls scrollLeft, a backward step calls scrollRight, and equal positions do
            // nothing.
            if (toPosition == 1 && fromPosition == 0) {
                return;
            }
            scrollLeft();
        } else if (toPosition < fromPosition) {
            scrollRight();
        }
    }

    private void scrollLeft() {
        // If the width cannot be measured yet it stays 0, this scroll moves nothing, and measuring
        // is tried again on the next call.
        if (scrollX == 0) {
            initScrollX();
        }
        mRecyclerView.smoothScrollBy(scrollX, 0);
    }

    private void initScrollX() {
        // By this point setSelected has already stored the new selection, so this measures the
        // target item's holder.
        RecyclerView.ViewHolder vh = mRecyclerView.findViewHolderForAdapterPosition(tabViewPageListAdapter.getSelectedPos());
        if (vh instanceof TabViewChartViewHolder) {
            scrollX = vh.itemView.getWidth();
        }
    }

    private void scrollRight() {
        if (scrollX == 0) {
            initScrollX();
        }
        // Uses the same width as scrollLeft, negated to move the other way.
        mRecyclerView.smoothScrollBy(-scrollX, 0);
    }

    private void setRecyclerViewScrollEnable(boolean enable) {
        canRecyclerViewScroll = enable;
        // Touch interception on the list follows the same flag as scrolling.
        mRecyclerView.setInterceptTouch(enable);
    }

    public void showTip() {
        // Visibility is written only when it actually changes, in both showTip and hideTip.
        if (dropDownTv.getVisibility() == View.VISIBLE) {
            return;
        }
        dropDownTv.setVisibility(View.VISIBLE);
    }

    public void hideTip() {
        if (dropDownTv.getVisibility() == View.GONE) {
            return;
        }
        dropDownTv.setVisibility(View.GONE);
    }

    public void showListDate() {
        // Shrinks the list to the top of item 0's skyConTv plus 3 dp, and writes the height only
        // when it differs.
        if (mRecyclerView.getLayoutParams().height != getDateViewBottom() + DensityUtils.dp2px(3f)) {
            mRecyclerView.getLayoutParams().height = getDateViewBottom() + DensityUtils.dp2px(3f);
        }
    }

    public void showListAll() {
        if (mRecyclerView.getLayoutParams().height != -1) {
            // -1 is MATCH_PARENT, so the list fills its parent again.
            mRecyclerView.getLayoutParams().height = -1;
        }
    }

    public int getDateViewBottom() {
        // A non-zero cached value is returned as is. Otherwise item 0's holder is looked up, and 0
        // comes back while that holder isn't laid out.
        if (dateViewBottom != 0) {
            return dateViewBottom;
        }
        RecyclerView.ViewHolder vh = mRecyclerView.findViewHolderForAdapterPosition(0);
        if (vh instanceof TabViewChartViewHolder) {
            TabViewChartViewHolder holder = (TabViewChartViewHolder) vh;
            if (holder.skyConTv != null) {
                dateViewBottom = holder.skyConTv.getTop();
            }
        }
        return dateViewBottom;
    }

    public int getDropDownTvBottom() {
        if (dropDownTvBottom != 0) {
            return dropDownTvBottom;
        }
        // Read from the tip view bound in initView, so no list item needs to be laid out.
        if (dropDownTv != null) {
            dropDownTvBottom = dropDownTv.getBottom();
        }
        return dropDownTvBottom;
    }

    public int getChartViewBottom() {
        // Cached in the same way as getDateViewBottom, from the bottom edge of item 0's chart
        // view.
        if (chartViewBottom != 0) {
            return chartViewBottom;
        }
        RecyclerView.ViewHolder vh = mRecyclerView.findViewHolderForAdapterPosition(0);
        if (vh instanceof TabViewChartViewHolder) {
            TabViewChartViewHolder holder = (TabViewChartViewHolder) vh;
            if (holder.weatherChartView != null) {
                chartViewBottom = holder.weatherChartView.getBottom();
            }
        }
        return chartViewBottom;
    }

    public int getTemptRangeTvBottom() {
        // Cached in the same way as the other getters, from the bottom edge of item 0's range
        // text.
        if (temptRangeTvBottom != 0) {
            return temptRangeTvBottom;
        }
        RecyclerView.ViewHolder vh = mRecyclerView.findViewHolderForAdapterPosition(0);
        if (vh instanceof TabViewChartViewHolder) {
            TabViewChartViewHolder holder = (TabViewChartViewHolder) vh;
            if (holder.temptRangeTv != null) {
                temptRangeTvBottom = holder.temptRangeTv.getBottom();
            }
        }
        return temptRangeTvBottom;
    }

    /**
     * The tip click does nothing beyond click tracking while no callback is set.
     */
    public void setDropDownCallback(DropDownCallback callback) {
        mDropDownCallback = callback;
    }
}
