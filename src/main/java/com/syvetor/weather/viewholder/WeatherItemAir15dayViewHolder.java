/*
 * Shows a horizontal strip of daily air-quality cells, one per day of the current address's
 * forecast, each drawing a piece of a line chart. onBind fetches weather for the address held by
 * WeatherAddressManager, not the bean it is given. On success it copies the daily list into a list
 * shared with the adapter, computes one AQI range over all days, refreshes the adapter and sets a
 * reminder text from a count of days. The adapter gives each cell its own AQI plus up to two
 * neighbours on each side, along with the shared range. UserGroupState's matched state picks the
 * divider colour and the cell layout.
 */
package com.syvetor.weather.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.base.decoration.RecycleViewDivider;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.utils.date.DateFormatUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.ChartDataBean;
import com.syvetor.weather.model.DailyWeather;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDataCallback;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.util.WeatherUtils;
import com.syvetor.weather.view.FifteenDayAirQualityChartView;

import java.util.ArrayList;
import java.util.List;

/**
 * 空气质量15日累计
 */
public class WeatherItemAir15dayViewHolder extends WeatherItemViewHolder {

    private final TextView pollutionReminderTv;
    private RecyclerView recyclerView;
    /**
     * Backs the adapter; it is cleared and refilled in place, so the adapter keeps reading the
     * same list object.
     */
    private final List<DailyWeather> dailyWeatherList = new ArrayList<>();
    /**
     * Largest aqiMax over all loaded days; every cell gets it as its chart's maxValue.
     */
    private double highestAqi;
    /**
     * Smallest aqiMin over all loaded days; every cell gets it as its chart's minValue.
     */
    private double lowestAqi;
    private final RecyclerView.Adapter<DailyAqiItemViewHolder> adapter;

    public WeatherItemAir15dayViewHolder(View itemView, String fragmentTag) {
        super(itemView, fragmentTag);
        pollutionReminderTv = itemView.findViewById(R.id.pollution_reminder_tv);
        recyclerView = itemView.findViewById(R.id.daily_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Matched state draws a 0.5dp translucent white divider; otherwise it is opaque light
        // grey.
        if (UserGroupState.getInstance().isMatchedState()) {
            recyclerView.addItemDecoration(new RecycleViewDivider(itemView.getContext(),RecyclerView.HORIZONTAL, DensityUtils.dp2px(0.5f), 0x33FFFFFF));
        } else {
            recyclerView.addItemDecoration(new RecycleViewDivider(itemView.getContext(),RecyclerView.HORIZONTAL, DensityUtils.dp2px(0.5f), 0xFFEEEEEE));
        }
        adapter = new RecyclerView.Adapter<DailyAqiItemViewHolder>() {
            @NonNull
            @Override
            public DailyAqiItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The layout is picked at creation time, so a change in matched state reaches only
                // holders created afterwards.
                if (UserGroupState.getInstance().isMatchedState()) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_detail_item_air_15day_item_real, parent, false);
                    return new DailyAqiItemViewHolder(view);
                } else {
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_detail_item_air_15day_item_a, parent, false);
                    return new DailyAqiItemViewHolder(view);
                }
            }

            @Override
            public void onBindViewHolder(@NonNull DailyAqiItemViewHolder holder, int position) {
                // Each cell gets the AQI of up to two days before and two after, besides its own.
                // With 15 days, position 0 sets only third, fourth and fifth; position 1 adds
                // second; position 14 sets only first, second and third. Any neighbour slot with
                // no day keeps ChartDataBean's own default.
                ChartDataBean chartDataBean = new ChartDataBean();
                if (position > 1) {
                    chartDataBean.firstValue = dailyWeatherList.get(position - 2).aqi;
                }
                if (position > 0) {
                    chartDataBean.secondValue = dailyWeatherList.get(position - 1).aqi;
                }
                chartDataBean.thirdValue = dailyWeatherList.get(position).aqi;
                chartDataBean.level = dailyWeatherList.get(position).aqiDesc;
                if (position < dailyWeatherList.size() - 1) {
                    chartDataBean.fourthValue = dailyWeatherList.get(position + 1).aqi;
                }
                if (position < dailyWeatherList.size() - 2) {
                    chartDataBean.fifthValue = dailyWeatherList.get(position + 2).aqi;
                }
                // The bounds come from the days' aqiMax and aqiMin, while the plotted values are
                // each day's aqi. Every cell gets the same pair.
                chartDataBean.maxValue = (float) highestAqi;
                chartDataBean.minValue = (float) lowestAqi;
                holder.bind(dailyWeatherList.get(position), chartDataBean);
            }

            @Override
            public int getItemCount() {
                return dailyWeatherList != null ? dailyWeatherList.size() : 0;
            }
        };
        recyclerView.hasFixedSize();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBind(WeatherModule module, WeatherAddressBean bean, String fragmentTag) {
        super.onBind(module, bean, fragmentTag);
        // The fetch is keyed by the manager's current address; the bean passed to onBind is used
        // only by the superclass.
        WeatherAddressBean currentAddress = WeatherAddressManager.getInstance().getCurrentAddress();
        WeatherAddressManager.getInstance().fetchAreaWeather(currentAddress, new WeatherDataCallback() {
            @Override
            public void onSuccess(WeatherData weatherData) {
                // A null list leaves the previous cells, range and reminder in place.
                if (weatherData.dailyWeatherList != null) {
                    dailyWeatherList.clear();
                    dailyWeatherList.addAll(weatherData.dailyWeatherList);
                    // The range must be computed before notifyDataSetChanged, because
                    // onBindViewHolder reads highestAqi and lowestAqi.
                    setHighestAndLowestAqi(dailyWeatherList);
                    adapter.notifyDataSetChanged();
                    // 设置污染提醒
                    pollutionReminderTv.setText(getPollutionReminder(dailyWeatherList));
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * 根据每日空气质量描述统计天数，生成污染提醒文案
     */
    private String getPollutionReminder(List<DailyWeather> dailyWeatherList) {
        // A null list gives an empty reminder.
        if(dailyWeatherList ==null){
            return "";
        }
        int reminderDays = 0;
        for (DailyWeather dailyWeather : dailyWeatherList) {
            // A day counts when its aqiDesc matches neither of the two decoded texts.
            if (!dailyWeather.aqiDesc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && !dailyWeather.aqiDesc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                reminderDays++;
            }
        }
        // With no counted days a fixed decoded text is returned. Otherwise the count is passed as
        // the single argument to a decoded format string.
        if (reminderDays == 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), reminderDays);
    }

    /**
     * The first day seeds both bounds, and later days only widen them. For example, aqiMax values
     * 80, 120, 95 give 120, and aqiMin values 30, 25, 40 give 25. An empty list leaves the
     * previous bounds unchanged.
     */
    private void setHighestAndLowestAqi(List<DailyWeather> dailyWeatherList) {
        int size = dailyWeatherList.size();
        for (int i = 0; i < size; i++) {
            double aqiMax = dailyWeatherList.get(i).aqiMax;
            double aqiMin = dailyWeatherList.get(i).aqiMin;
            if (i == 0) {
                highestAqi = aqiMax;
                lowestAqi = aqiMin;
            } else {
                if (aqiMax > highestAqi) {
                    highestAqi = aqiMax;
                }
                if (aqiMin < lowestAqi) {
                    lowestAqi = aqiMin;
                }
            }
        }
    }

    /**
     * 15日空气质量折线图（横向）
     */
    private static class DailyAqiItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The chart piece drawn from the ChartDataBean the adapter builds for this position.
         */
        private final FifteenDayAirQualityChartView chartView;
        private final TextView dateDescTv;
        private final TextView dateTv;
        private final TextView aqiTv;
        private final TextView aqiLevelTv;

        public DailyAqiItemViewHolder(@NonNull View itemView) {
            super(itemView);
            dateDescTv = itemView.findViewById(R.id.date_desc_tv);
            dateTv = itemView.findViewById(R.id.date_tv);
            aqiTv = itemView.findViewById(R.id.air_aqi_tv);
            chartView = itemView.findViewById(R.id.air_15day_chart_view);
            aqiLevelTv = itemView.findViewById(R.id.air_aqi_level_tv);
        }

        public void bind(DailyWeather dailyWeather, ChartDataBean chartDataBean) {
            // A day whose dateDesc equals the decoded text is shown with its four texts at half
            // opacity. The else branch restores full opacity, because a recycled holder may still
            // be dimmed from an earlier bind.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(dailyWeather.dateDesc)) {
                dateDescTv.setAlpha(0.5f);
                dateTv.setAlpha(0.5f);
                aqiTv.setAlpha(0.5f);
                aqiLevelTv.setAlpha(0.5f);
            } else {
                dateDescTv.setAlpha(1f);
                dateTv.setAlpha(1f);
                aqiTv.setAlpha(1f);
                aqiLevelTv.setAlpha(1f);
            }
            dateDescTv.setText(dailyWeather.dateDesc);
            // The date is formatted with a decoded pattern, and a null result shows as empty text.
            if (!TextUtils.isEmpty(dailyWeather.date)) {
                String s = DateFormatUtils.formatDate(dailyWeather.date, StringDecoder.decode(new byte[]{}, new byte[]{}));
                dateTv.setText(s != null ? s : "");
            }
            // The AQI is rounded to the nearest whole number; Math.round takes 72.5 to 73 and 72.4
            // to 72.
            aqiTv.setText(String.valueOf(Math.round(dailyWeather.aqi)));
            aqiLevelTv.setText(dailyWeather.aqiDesc);
            // The colour and background of the level text are chosen by WeatherUtils from the
            // description.
            WeatherUtils.setAirQualityStyle(aqiLevelTv, dailyWeather.aqiDesc);
            chartView.setData(chartDataBean);
        }
    }
}
