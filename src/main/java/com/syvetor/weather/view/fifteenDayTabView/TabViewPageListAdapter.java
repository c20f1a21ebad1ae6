/*
 * Feeds a horizontal list of daily forecast items. Each day is bound together with the
 * temperatures of up to two days on either side and with the highest and lowest temperature over
 * the whole list. setDataList copies the new days and recomputes that range before it sends a
 * change notification, so the range is ready before any rebind. Item clicks are throttled and post
 * the tapped position as a sticky EventBus event. The selected position is only stored here and is
 * read back by the owning page holder.
 */
package com.syvetor.weather.view.fifteenDayTabView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.DefaultDimens;
import com.syvetor.weather.model.DailyWeather;
import com.syvetor.weather.util.UserGroupState;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ValueHolder;

public class TabViewPageListAdapter extends RecyclerView.Adapter<TabViewChartViewHolder> {
    /**
     * Always this one instance: setDataList refills it and never replaces it, so a list obtained
     * from getDataList reflects later updates.
     */
    private List<DailyWeather> dataList = new ArrayList<>();

    /**
     * Extremes over the whole current list, kept up to date by setHighestAndLowestTempt and handed
     * to every bound item.
     */
    private int highestTempt;
    private int lowestTempt;

    /**
     * Only stored here: the list page holder writes it in setSelected and reads the previous value
     * to find the item to unhighlight.
     */
    private int selectedPos;

    private long lastClickTime;
    // Ignores clicks that follow the previous one within 300 ms
    private final View.OnClickListener itemClickListener = v -> {
        if (lastClickTime == 0 || System.currentTimeMillis() - lastClickTime >= 300) {
            lastClickTime = System.currentTimeMillis();
            // The position comes from the tag that onBindViewHolder sets under the same key, the
            // hash of the same decoded string.
            int position = (int) v.getTag(StringDecoder.decode(new byte[0], new byte[0]).hashCode());
            ValueHolder valueHolder = new ValueHolder(position);
            // Sticky, so a subscriber that registers after the click still receives the latest
            // position.
            EventBus.getDefault().postSticky(valueHolder);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    };

    @NonNull
    @Override
    public TabViewChartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int resId;
        // The alternative item layout is used only while the user group is in its test state.
        if (UserGroupState.getInstance().isTestState()) {
            resId = R.layout.weather_15days_tab_view_chart_item_a;
        } else {
            resId = R.layout.weather_15days_tab_view_chart_item;
        }
        return new TabViewChartViewHolder(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewChartViewHolder holder, int position) {
        // Packs the temperatures of the surrounding days into the dimens fields as they are named,
        // each pair as max then min: two days before into pageWidth/marginStart, one before into
        // pageHeight/marginBottom, this day into iconSize/marginEnd, one after into
        // textSize/paddingTop, and two after into marginTop/paddingBottom. Neighbours outside the
        // list keep whatever DefaultDimens starts with. For example, position 0 of 15 fills only
        // the current pair and the two following pairs.
        DefaultDimens dimens = new DefaultDimens();
        if (position > 1) {
            dimens.pageWidth = dataList.get(position - 2).temperatureMax;
            dimens.marginStart = dataList.get(position - 2).temperatureMin;
        }
        if (position > 0) {
            dimens.pageHeight = dataList.get(position - 1).temperatureMax;
            dimens.marginBottom = dataList.get(position - 1).temperatureMin;
        }
        dimens.iconSize = dataList.get(position).temperatureMax;
        dimens.marginEnd = dataList.get(position).temperatureMin;
        if (position < dataList.size() - 1) {
            dimens.textSize = dataList.get(position + 1).temperatureMax;
            dimens.paddingTop = dataList.get(position + 1).temperatureMin;
        }
        if (position < dataList.size() - 2) {
            dimens.marginTop = dataList.get(position + 2).temperatureMax;
            dimens.paddingBottom = dataList.get(position + 2).temperatureMin;
        }
        // The list-wide extremes go with every item, whatever its position.
        dimens.paddingStart = highestTempt;
        dimens.paddingEnd = lowestTempt;

        // Set again on every bind because recycled views move between positions, and the click
        // listener reads this tag.
        holder.itemView.setTag(StringDecoder.decode(new byte[0], new byte[0]).hashCode(), position);
        holder.itemView.setOnClickListener(itemClickListener);
        holder.onBind(dataList.get(position), dimens, this);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull TabViewChartViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Runs on every attach, including when a recycled item scrolls back into view.
        holder.onResume();
    }

    public List<DailyWeather> getDataList() {
        return dataList;
    }

    public void setDataList(List<DailyWeather> data) {
        // Null or empty input is ignored, so the list cannot be cleared through this method and
        // the old days stay shown.
        if (data == null || data.isEmpty()) {
            return;
        }
        // The notification depends on the old size. Going from 0 to 15 items inserts 15, going
        // from 15 to 15 marks all 15 as changed, and going from 15 to 10 falls back to a full
        // refresh.
        int itemCount = dataList.size();
        dataList.clear();
        dataList.addAll(data);
        setHighestAndLowestTempt(data);
        if (itemCount == 0) {
            notifyItemRangeInserted(0, dataList.size());
        } else if (itemCount == dataList.size()) {
            notifyItemRangeChanged(0, itemCount);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Both extremes are seeded from the first day rather than from zero, so an all-negative list
     * still gets correct values. For maxima 30, 33, 28 and minima 20, 18, 21 the result is 33 and
     * 18. An empty list leaves the previous values, though setDataList never passes one.
     */
    private void setHighestAndLowestTempt(final List<DailyWeather> data) {
        int len = data.size();
        for (int i = 0; i < len; i++) {
            int highest = data.get(i).temperatureMax;
            int lowest = data.get(i).temperatureMin;
            if (i == 0) {
                highestTempt = highest;
                lowestTempt = lowest;
            } else {
                if (highest > highestTempt) {
                    highestTempt = highest;
                }
                if (lowest < lowestTempt) {
                    lowestTempt = lowest;
                }
            }
        }
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
