/*
 * Shows DailyWeather entries as rows and opens a web route for the tapped day. setData copies the
 * given list into mDataList, and the row layout is chosen per created holder from UserGroupState.
 * onBindViewHolder stores each row's position as a keyed view tag. A single shared click listener
 * reads that tag back to find the day, sends event and tracking calls, and routes through
 * RouterNavigator.openWeb.
 */
package com.syvetor.weather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.DailyWeather;
import com.syvetor.weather.router.RouterNavigator;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.viewholder.FifteenDayCardDailyViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventReporter;
import unnamed.TrackHelper;

/**
 * 未来15天天气卡片。展示5天数据
 */
public class FifteenDayCard5DayListAdapter extends RecyclerView.Adapter<FifteenDayCardDailyViewHolder> {

    /**
     * The adapter's own copy of the rows. It is final and initialized here, so it is never null.
     */
    private final List<DailyWeather> mDataList = new ArrayList<>();

    public FifteenDayCard5DayListAdapter(List<DailyWeather> daily) {
        setData(daily);
    }

    @NonNull
    @Override
    public FifteenDayCardDailyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // STATE_MATCHED inflates the _real layout, STATE_TEST the _a layout, and any other state
        // the default one. The state is read each time a holder is created, so holders made after
        // a state change can differ from recycled ones.
        int state = UserGroupState.getInstance().getState();
        switch (state) {
            case UserGroupState.STATE_TEST:
            case UserGroupState.STATE_MATCHED:
                if (state == UserGroupState.STATE_MATCHED) {
                    return new FifteenDayCardDailyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fifteen_day_view_item_daily_real,
                            parent, false));
                }
                return new FifteenDayCardDailyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fifteen_day_view_item_daily_a,
                        parent, false));
            default:
                return new FifteenDayCardDailyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fifteen_day_view_item_daily,
                        parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FifteenDayCardDailyViewHolder holder, int position) {
        holder.onBind(mDataList.get(position));

        // The tag key is the hash of a decoded string. The click listener below rebuilds the same
        // key expression to read the position back.
        holder.itemView.setTag(StringDecoder.decode(new byte[]{}, new byte[]{}).hashCode(), position);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return mDataList == null?0:mDataList.size();
    }

    public void setData(List<DailyWeather> daily) {
        // Null or empty input is ignored and the previous rows stay, so this method cannot clear
        // the list.
        if(daily == null || daily.isEmpty()) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(daily);
        notifyDataSetChanged();
    }


    private final View.OnClickListener clickListener = v -> {

        EventReporter.sendLabeledEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        TrackHelper.setPendingNames(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Recovers the position stored at bind time and uses it to pick the day whose date is
        // passed to openWeb.
        int position = (int) v.getTag(StringDecoder.decode(new byte[]{}, new byte[]{}).hashCode());
        RouterNavigator.getInstance().openWeb(mDataList.get(position).date);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    };
}
