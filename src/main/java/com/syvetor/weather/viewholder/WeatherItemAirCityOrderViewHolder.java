/*
 * Shows an air-quality ranking of cities: two header cards filled from the ends of the list, the
 * current city's rank, and a list capped at 7 rows or, when expanded, 20. onBind requests the
 * ranked list. On success it fills the cards from the first and last entries, copies the list into
 * a field shared with the adapter, resets the sort flag and refreshes the adapter, then looks up
 * the current city by substring match. Two click targets toggle the row cap and reverse the list
 * in place. Changes to the two flags go through setters, so the text and icons of their labels
 * follow the state.
 */
package com.syvetor.weather.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.base.decoration.RecycleViewDivider;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.AirQualityRank;
import com.syvetor.weather.model.AirQualityRankCallback;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.util.WeatherUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 空气质量 城市排行榜
 */
public class WeatherItemAirCityOrderViewHolder extends WeatherItemViewHolder implements View.OnClickListener {
    /**
     * Reads cityAqiOrderBeanList, and reads showAllCity for its row count.
     */
    private RecyclerView.Adapter<CityAqiItemViewHolder> adapter;
    private final TextView airHighestCityTv;
    private final TextView airHighestAqiLevelTv;
    private final TextView airHighestAqiTv;
    private final TextView airLowestCityTv;
    private final TextView airLowestAqiLevelTv;
    private final TextView airLowestAqiTv;
    private final TextView curCityTv;
    private final TextView cityRankTv;
    private final TextView lookMoreCityTv;
    /**
     * Backing list for the adapter; the sort toggle reverses it in place rather than re-sorting
     * it.
     */
    private final List<AirQualityRank> cityAqiOrderBeanList = new ArrayList<>();
    /**
     * Row cap while collapsed.
     */
    private final int DEFAULT_SHOW_COUNT = 7;
    /**
     * Row cap while expanded.
     */
    private final int ALL_SHOW_COUNT = 20;
    private boolean showAllCity = false;
    /**
     * Only tracks whether the list has been reversed since the last load; it drives the sort
     * label.
     */
    private boolean reverseSort = false;
    private final TextView aqiSortTv;
    private RecyclerView recyclerView;

    public WeatherItemAirCityOrderViewHolder(View itemView, String fragmentTag) {
        super(itemView, fragmentTag);
        airHighestCityTv = itemView.findViewById(R.id.air_highest_city_tv);
        airHighestAqiLevelTv = itemView.findViewById(R.id.air_highest_aqi_level_tv);
        airHighestAqiTv = itemView.findViewById(R.id.air_highest_aqi_tv);
        airLowestCityTv = itemView.findViewById(R.id.air_lowest_city_tv);
        airLowestAqiLevelTv = itemView.findViewById(R.id.air_lowest_aqi_level_tv);
        airLowestAqiTv = itemView.findViewById(R.id.air_lowest_aqi_tv);
        curCityTv = itemView.findViewById(R.id.cur_city_tv);
        cityRankTv = itemView.findViewById(R.id.city_rank_tv);
        lookMoreCityTv = itemView.findViewById(R.id.look_more_city_tv);
        aqiSortTv = itemView.findViewById(R.id.aqi_sort_tv);
        // Both the sort label and the look-more container are routed to onClick, which tells them
        // apart by view id.
        aqiSortTv.setOnClickListener(this);
        itemView.findViewById(R.id.look_more_city_rl).setOnClickListener(this);
        // The labels are drawn once before any data, so they show the collapsed, unreversed state
        // at first.
        refreshAqiSortTv();
        refreshLookMoreCityTv();

        recyclerView = itemView.findViewById(R.id.city_order_recycler_view);
        // Vertical scrolling is turned off for this list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        if (UserGroupState.getInstance().isMatchedState()) {
            recyclerView.addItemDecoration(new RecycleViewDivider(itemView.getContext(),RecyclerView.VERTICAL, DensityUtils.dp2px(0.5f), 0x33FFFFFF));
        } else {
            recyclerView.addItemDecoration(new RecycleViewDivider(itemView.getContext(),RecyclerView.VERTICAL, DensityUtils.dp2px(0.5f), 0xFFEEEEEE));
        }
        adapter = new RecyclerView.Adapter<CityAqiItemViewHolder>() {
            @NonNull
            @Override
            public CityAqiItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The row layout is chosen by the matched state when each holder is created.
                if (UserGroupState.getInstance().isMatchedState()) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_air_city_order_item_real, parent, false);
                    return new CityAqiItemViewHolder(view);
                } else {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_air_city_order_item_a, parent, false);
                    return new CityAqiItemViewHolder(view);
                }
            }

            @Override
            public void onBindViewHolder(@NonNull CityAqiItemViewHolder holder, int position) {
                holder.bindCityAqi(cityAqiOrderBeanList.get(position));
            }

            @Override
            public int getItemCount() {
                // The row count is the list size capped by the mode. With 12 cities that is 7
                // collapsed and 12 expanded; with 30 cities it is 7 and 20.
                if (cityAqiOrderBeanList != null) {
                    if (isShowAllCity()) {
                        return Math.min(cityAqiOrderBeanList.size(), ALL_SHOW_COUNT);
                    } else {
                        return Math.min(cityAqiOrderBeanList.size(), DEFAULT_SHOW_COUNT);
                    }
                }
                return 0;
            }
        };
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onBind(WeatherModule module, WeatherAddressBean bean, String fragmentTag) {
        super.onBind(module, bean, fragmentTag);
        requestData();
    }

    private void requestData() {
        WeatherAddressManager.getInstance().fetchChannelList(new AirQualityRankCallback() {
            @Override
            public void onSuccess(List<AirQualityRank> cityAqiOrderBeanList) {
                // A null or empty result leaves the cards and rows as they were, but the
                // current-city lookup below still runs.
                if (cityAqiOrderBeanList != null && !cityAqiOrderBeanList.isEmpty()) {
                    // Whatever order the callback delivers, its first entry fills the highest card
                    // and its last entry fills the lowest card.
                    AirQualityRank airQualityRank = cityAqiOrderBeanList.get(0);
                    airHighestCityTv.setText(airQualityRank.city);
                    airHighestAqiLevelTv.setText(airQualityRank.aqiDesc);
                    airHighestAqiTv.setText(String.valueOf(airQualityRank.aqi));
                    AirQualityRank lastAirQualityRank = cityAqiOrderBeanList.get(cityAqiOrderBeanList.size() - 1);
                    airLowestCityTv.setText(lastAirQualityRank.city);
                    airLowestAqiLevelTv.setText(lastAirQualityRank.aqiDesc);
                    airLowestAqiTv.setText(String.valueOf(lastAirQualityRank.aqi));

                    WeatherItemAirCityOrderViewHolder.this.cityAqiOrderBeanList.clear();
                    WeatherItemAirCityOrderViewHolder.this.cityAqiOrderBeanList.addAll(cityAqiOrderBeanList);
                    // The new list arrives unreversed, so the flag and its label are reset to
                    // match; the list itself is not reversed here.
                    setReverseSort(false);
                    adapter.notifyDataSetChanged();
                }
                // 设置当前城市排行榜
                WeatherAddressBean currentAddressBean = WeatherAddressManager.getInstance().getCurrentAddress();
                // If the address has no city name, the whole address is used for the match.
                String currentCity = currentAddressBean.city;
                if (TextUtils.isEmpty(currentCity)) {
                    currentCity = currentAddressBean.wholeAddress;
                }
                if (!TextUtils.isEmpty(currentCity)) {
                    AirQualityRank curCityAirQualityRank = null;
                    if (cityAqiOrderBeanList != null) {
                        for (AirQualityRank cityAqiOrderBean : cityAqiOrderBeanList) {
                            // An entry matches when the current name contains its city, and the
                            // first match wins. For example, an entry "Ab" matches a current name
                            // "Abc". Here the list is the callback's own list, not the field.
                            if (currentCity.contains(cityAqiOrderBean.city)) {
                                curCityAirQualityRank = cityAqiOrderBean;
                                break;
                            }
                        }
                    }
                    // With no match, the current-city and rank texts keep their earlier values.
                    if (curCityAirQualityRank != null) {
                        curCityTv.setText(curCityAirQualityRank.city);
                        // A decoded format gets the entry's rank and the full size of the received
                        // list, not the capped row count.
                        cityRankTv.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), curCityAirQualityRank.rank, cityAqiOrderBeanList.size()));
                    }
                } else {
                    // With no usable name, both texts are cleared and a decoded message is logged.
                    curCityTv.setText("");
                    cityRankTv.setText("");
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }


    /**
     * One ranking row: rank, city, province, a styled level text and the AQI value.
     */
    private static class CityAqiItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView rankTv;
        private final TextView cityTv;
        private final TextView provinceTv;
        private final TextView aqiLevelTv;
        private final TextView aqiTv;

        public CityAqiItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rankTv = itemView.findViewById(R.id.num_tv);
            cityTv = itemView.findViewById(R.id.city_tv);
            provinceTv = itemView.findViewById(R.id.province_tv);
            aqiLevelTv = itemView.findViewById(R.id.air_aqi_level_tv);
            aqiTv = itemView.findViewById(R.id.air_aqi_tv);
        }

        public void bindCityAqi(AirQualityRank cityAqiOrderBean) {
            // The rank comes from the entry itself, so after a reversal each number stays with its
            // city instead of following its row position.
            rankTv.setText(String.valueOf(cityAqiOrderBean.rank));
            cityTv.setText(cityAqiOrderBean.city);
            provinceTv.setText(cityAqiOrderBean.province);
            aqiLevelTv.setText(cityAqiOrderBean.aqiDesc);
            WeatherUtils.setAirQualityStyle(aqiLevelTv, cityAqiOrderBean.aqiDesc);
            aqiTv.setText(String.valueOf(cityAqiOrderBean.aqi));
        }
    }

    /**
     * Both toggles change what the adapter reports, so each one is followed by a full refresh.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.look_more_city_rl) {
            setShowAllCity(!isShowAllCity()); // 点击切换
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.aqi_sort_tv) {
            // Reversing in place while collapsed shows the first seven of the reversed list, which
            // are the other end of the loaded ranking.
            setReverseSort(!reverseSort); // 点击切换
            Collections.reverse(cityAqiOrderBeanList);
            adapter.notifyDataSetChanged();
        }
        // The click is reported to the Sensors Data analytics helper for both targets.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public boolean isShowAllCity() {
        return showAllCity;
    }

    /**
     * The flag must change through this setter so the look-more label and arrow are redrawn;
     * onClick relies on it.
     */
    public void setShowAllCity(boolean showAllCity) {
        this.showAllCity = showAllCity;
        refreshLookMoreCityTv();
    }

    /**
     * The flag must change through this setter so the sort label and icon are redrawn, both on
     * click and after each load.
     */
    public void setReverseSort(boolean reverseSort) {
        this.reverseSort = reverseSort;
        refreshAqiSortTv();
    }

    private void refreshLookMoreCityTv() {
        // Expanded and collapsed each show their own decoded text, with an up arrow when expanded
        // and a down arrow when collapsed.
        lookMoreCityTv.setText(isShowAllCity() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        lookMoreCityTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(lookMoreCityTv.getResources(), isShowAllCity() ? R.drawable.weather_up_gray : R.drawable.weather_down_gray, null), null);
    }

    private void refreshAqiSortTv() {
        // The text and icon both follow reverseSort. The icon sits on the left in matched state
        // and on the right otherwise, each with its own pair of drawables.
        aqiSortTv.setText(reverseSort ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (UserGroupState.getInstance().isMatchedState()) {
            aqiSortTv.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(aqiSortTv.getResources(), reverseSort ? R.drawable.weather_city_order_sort_real_2 : R.drawable.weather_city_order_sort_real_1, null), null, null, null);
        } else {
            aqiSortTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(aqiSortTv.getResources(), reverseSort ? R.drawable.weather_city_order_sort_2 : R.drawable.weather_city_order_sort_1, null), null);
        }
    }
}
