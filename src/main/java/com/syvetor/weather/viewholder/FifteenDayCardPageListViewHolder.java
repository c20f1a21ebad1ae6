/*
 * Shows one page of the fifteen-day card as a vertical nested list of daily rows. The adapter is
 * created once with an empty list, and each onBind hands the new day list to that same adapter.
 * Users in the test state get 16dp of spacing between rows.
 */
package com.syvetor.weather.viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.widget.SpaceItemDecoration;
import com.syvetor.weather.R;
import com.syvetor.weather.adapter.FifteenDayCard5DayListAdapter;
import com.syvetor.weather.model.DailyWeather;
import com.syvetor.weather.util.UserGroupState;

import java.util.ArrayList;
import java.util.List;

public class FifteenDayCardPageListViewHolder extends RecyclerView.ViewHolder {

    private FifteenDayCard5DayListAdapter fifteenDayListAdapter;

    public FifteenDayCardPageListViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    public void onBind(List<DailyWeather> data) {
        // The RecyclerView, its layout manager and its adapter are reused across binds. Only the
        // rows change.
        fifteenDayListAdapter.setData(data);
    }

    private void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        fifteenDayListAdapter = new FifteenDayCard5DayListAdapter(new ArrayList<>());
        recyclerView.setAdapter(fifteenDayListAdapter);
        // This tells RecyclerView that its own size does not depend on adapter content, so changes
        // in content do not relayout the list's bounds.
        recyclerView.setHasFixedSize(true);
        // The decoration is added once on the constructor path, so repeated binds never stack
        // spacing.
        if (UserGroupState.getInstance().isTestState()) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp(16.0F)));
        }
    }

}
