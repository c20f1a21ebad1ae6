/*
 * Splits DailyWeather entries into up to three pages of five and shows each page as one list item,
 * with an optional lock item. getItemViewType and getItemCount both consult StartupAdController.
 * When it is enabled, exactly two items show and the second is a lock holder, which is handed the
 * unlock callback on bind. Otherwise one item is shown per page.
 */
package com.syvetor.weather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.weather.R;
import com.syvetor.weather.model.DailyWeather;
import com.syvetor.weather.util.StartupAdController;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.viewholder.FifteenDayCardPageListViewHolder;
import com.syvetor.weather.viewholder.FifteenDayCardPageLockViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 15日天气
 */
public class FifteenDayCardPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int VIEW_TYPE_LIST = 1;
    public final int VIEW_TYPE_LOCK = 2;
    private FifteenDayCardPageLockViewHolder.UnLockCallback mUnLockCallback;

    @Override
    public int getItemViewType(int position) {
        // When enabled, position 1 is always the lock item, even if only one page exists.
        // getItemCount then still returns 2, and no second page is read.
        if (StartupAdController.getInstance().isEnabled()) {
            if (position == 1) {
                return VIEW_TYPE_LOCK;
            }
        }
        return VIEW_TYPE_LIST;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType yields only 1 or 2. Any other viewType falls through to the list holder
        // at the end.
        if (viewType == VIEW_TYPE_LIST) {
            return new FifteenDayCardPageListViewHolder(createView(parent, R.layout.fifteen_day_view_item_list));
        }
        if (viewType == VIEW_TYPE_LOCK) {
            // A lock holder uses the _real layout in the matched user state and the plain lock
            // layout otherwise.
            if (UserGroupState.getInstance().isMatchedState()) {
                return new FifteenDayCardPageLockViewHolder(createView(parent, R.layout.fifteen_day_view_item_lock_real));
            }
            return new FifteenDayCardPageLockViewHolder(createView(parent, R.layout.fifteen_day_view_item_lock));
        }
        return new FifteenDayCardPageListViewHolder(createView(parent, R.layout.fifteen_day_view_item_list));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FifteenDayCardPageListViewHolder) {
            ((FifteenDayCardPageListViewHolder) holder).onBind(fiveDayList.get(position));
        } else if (holder instanceof FifteenDayCardPageLockViewHolder) {
            // The callback is passed only if it was set before binding. Setting it later reaches a
            // lock holder only when that holder is bound again.
            if (mUnLockCallback != null) {
                ((FifteenDayCardPageLockViewHolder) holder).setUnLockCallback(mUnLockCallback);
            }
        }
    }


    private final List<List<DailyWeather>> fiveDayList = new ArrayList<>();
    private final int COUNT_EACH_PAGE = 5;
    /**
     * Caps pages at three, so at most fifteen days are shown.
     */
    private final int MAX_PAGE = 3;//15天数据最多3条item。（lock不一定在第二条）


    /**
     * Example: 12 days give pages [0,5), [5,10) and [10,12). 20 days give three pages and days 15
     * to 19 are dropped. Null or empty input keeps the old pages. Each page is a subList view
     * backed by data, not a copy.
     */
    public void setData(List<DailyWeather> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        this.fiveDayList.clear();
        int size = data.size();
        for (int i = 0; i < MAX_PAGE; i++) {
            int from = i * COUNT_EACH_PAGE;
            int to = from + COUNT_EACH_PAGE;
            if (from >= size) {
                break;
            }
            if (to > size) {
                to = size;
            }
            this.fiveDayList.add(data.subList(from, to));
        }
    }

    @Override
    public int getItemCount() {
        if (fiveDayList.size() <= 0) {
            return 0;
        }
        // With the controller enabled the count is fixed at 2. Position 0 shows the first page and
        // position 1 the lock, so pages two and three are not shown.
        if (StartupAdController.getInstance().isEnabled()) {
            return 2;
        }
        return fiveDayList.size();
    }

    private View createView(ViewGroup parent, int id) {
        return LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
    }

    public void setUnLockCallback(FifteenDayCardPageLockViewHolder.UnLockCallback unLockCallback) {
        mUnLockCallback = unLockCallback;
    }
}
