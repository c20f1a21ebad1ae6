/*
 * Shows an hour-by-hour forecast as a horizontal list drawn over a chart. Each onBind calls
 * updateHourlyBeanList, which asks WeatherAddressManager.fetchHourly for the inherited address and
 * date. On success the list is stored in hourlyBeanList and handed to the chart view, the adapter
 * is told to redraw, and when the date is today the list scrolls toward the current hour. The
 * anonymous adapter reads hourlyBeanList directly, and HourlyItemViewHolder.bind fills in one hour
 * and marks the current one; an error leaves the previous list in place.
 */
package com.syvetor.weather.viewholder;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.syvetor.basis.utils.date.DateFormatUtils;
import com.syvetor.basis.utils.date.DateStyle;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.widget.SpaceItemDecoration;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.HourlyWeather;
import com.syvetor.weather.model.HourlyWeatherCallback;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.util.WeatherUtils;
import com.syvetor.weather.view.RecyclerViewWithWeatherHourlyChart;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WeatherItemHourlyViewHolder extends WeatherItemViewHolder {
    private RecyclerView.Adapter<HourlyItemViewHolder> adapter;
    private RecyclerViewWithWeatherHourlyChart recyclerView;
    /**
     * This list is shared by the adapter and the fetch callback. It is null until the first
     * successful fetch and is replaced, not merged, by each later one.
     */
    private List<HourlyWeather> hourlyBeanList;

    public WeatherItemHourlyViewHolder(View view, String str) {
        super(view, str);
        this.recyclerView = (RecyclerViewWithWeatherHourlyChart) view.findViewById(R.id.recycler_view);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the items in their
        // normal, unreversed order.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), 0, false));
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(2.0f), 0, DensityUtils.dpToPx(2.0f)));
        this.adapter = new RecyclerView.Adapter<HourlyItemViewHolder>() {
            @Override
            public void onBindViewHolder(HourlyItemViewHolder hourlyItemViewHolder, int i) {
                onBindItemViewHolder(hourlyItemViewHolder, i);
            }

            @Override
            public HourlyItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                return onCreateItemViewHolder(viewGroup, i);
            }

            public HourlyItemViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
                // The layout is chosen when each item holder is created. Holders made before
                // UserGroupState changes keep the layout they were built with until RecyclerView
                // creates new ones.
                if (UserGroupState.getInstance().isMatchedState()) {
                    return new HourlyItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.weather_detail_item_hourly_item_real, viewGroup, false));
                }
                return new HourlyItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.weather_detail_item_hourly_item, viewGroup, false));
            }

            public void onBindItemViewHolder(HourlyItemViewHolder hourlyItemViewHolder, int i) {
                // This relies on getItemCount having bounded i by the current list size; the list
                // and the count both come from the same field.
                hourlyItemViewHolder.bind(WeatherItemHourlyViewHolder.this.hourlyBeanList.get(i));
            }

            @Override
            public int getItemCount() {
                // Returning 0 while no list has arrived keeps onBindItemViewHolder from ever
                // reading a null list.
                if (WeatherItemHourlyViewHolder.this.hourlyBeanList != null) {
                    return WeatherItemHourlyViewHolder.this.hourlyBeanList.size();
                }
                return 0;
            }
        };
        this.recyclerView.setAdapter(this.adapter);
    }

    private void updateHourlyBeanList() {
        WeatherAddressManager.getInstance().fetchHourly(this.addressBean, this.date, new HourlyWeatherCallback() {
            @Override
            public void onError(String str) {

            }

            @Override
            public void onSuccess(List<HourlyWeather> list) {
                // The list must be stored before notifyDataSetChanged, because the adapter reads
                // this field when it rebinds. The chart receives the same list reference.
                WeatherItemHourlyViewHolder.this.hourlyBeanList = list;
                WeatherItemHourlyViewHolder.this.recyclerView.setHourlyBeanList(list);
                WeatherItemHourlyViewHolder.this.adapter.notifyDataSetChanged();
                // The holder's date string is parsed as year-month-day, and DateUtils.isToday
                // checks it against the device's current local day, so no scroll is made for any
                // other day.
                Date selectedDate = DateFormatUtils.parseDate(WeatherItemHourlyViewHolder.this.date, DateStyle.YYYY_MM_DD);
                if (DateUtils.isToday(selectedDate.getTime())) {
                    for (int i = 0; i < list.size(); i++) {
                        // Each hour string is compared as exact text with the current time
                        // formatted by the decoded pattern. The first match ends the callback, and
                        // if nothing matches the list is not scrolled.
                        if (TextUtils.equals(list.get(i).hour, TimeUtils.getNowString(new SimpleDateFormat(StringDecoder.decode(new byte[]{-113, 104, -116, -113, -102, 79, 13}, new byte[]{-6, 5, -25, -4, -24, 61, 105, 116}))))) {
                            // Scroll so the hour before the current one is the first visible item
                            WeatherItemHourlyViewHolder.this.recyclerView.scrollToPosition(i - 1);
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBind(WeatherModule weatherModule, WeatherAddressBean weatherAddressBean, String str) {
        super.onBind(weatherModule, weatherAddressBean, str);
        updateHourlyBeanList();
    }

    class HourlyItemViewHolder extends RecyclerView.ViewHolder {
        private TextView aqiTextView;
        private TextView hourTextView;
        private View selectedView;
        private TextView temperatureTextView;
        private TextView weatherTypeTextView;
        private TextView windDirectionTextView;
        private TextView windGradeTextView;

        /**
         * Each view is looked up once, so both item layouts chosen in onCreateItemViewHolder must
         * contain these ids.
         */
        public HourlyItemViewHolder(View view) {
            super(view);
            this.selectedView = view.findViewById(R.id.weather_item_selected);
            this.hourTextView = (TextView) view.findViewById(R.id.weather_hour);
            this.weatherTypeTextView = (TextView) view.findViewById(R.id.weather_type_text);
            this.temperatureTextView = (TextView) view.findViewById(R.id.weather_temperature);
            this.windDirectionTextView = (TextView) view.findViewById(R.id.weather_windDirection);
            this.windGradeTextView = (TextView) view.findViewById(R.id.weather_windGrade);
            this.aqiTextView = (TextView) view.findViewById(R.id.weather_aqi);
        }

        public void bind(HourlyWeather hourlyWeather) {
            View view;
            int i;
            Date itemDate = DateFormatUtils.parseDate(hourlyWeather.date, DateStyle.YYYY_MM_DD);
            // Both branches set the marker's visibility because item views are recycled. 0 is
            // View.VISIBLE, used for the hour matching the current time on today's date. 8 is
            // View.GONE, used for every other item, which clears a marker left over from an
            // earlier bind.
            if (DateUtils.isToday(itemDate.getTime()) && TextUtils.equals(hourlyWeather.hour, TimeUtils.getNowString(new SimpleDateFormat(StringDecoder.decode(new byte[]{-66, 52, -18, -101, -74, 89, -17}, new byte[]{-51, 64, -115, -8, -44, 49, -27, 52}))))) {
                view = this.selectedView;
                i = 0;
            } else {
                view = this.selectedView;
                i = 8;
            }
            view.setVisibility(i);
            this.hourTextView.setText(hourlyWeather.hour);
            this.weatherTypeTextView.setText(hourlyWeather.skyconDesc);
            // The temperature and the wind grade are passed as boxed Integers to their decoded
            // patterns.
            this.temperatureTextView.setText(String.format(StringDecoder.decode(new byte[]{-115, -113, -45, -18}, new byte[]{-60, -29, -119, -97, 108}), Integer.valueOf(hourlyWeather.temperature)));
            this.windDirectionTextView.setText(hourlyWeather.windDirection);
            this.windGradeTextView.setText(String.format(StringDecoder.decode(new byte[]{-84, -114, -33, -116, 119, -62}, new byte[]{-53, -8, -6, -59, 30, -4, 31, -5, 34, 79}), Integer.valueOf(hourlyWeather.windGrade)));
            this.aqiTextView.setText(hourlyWeather.aqiDesc);
            // Styling is applied after the text, so the view's look follows the same aqiDesc that
            // it displays.
            WeatherUtils.setAirQualityStyle(this.aqiTextView, hourlyWeather.aqiDesc);
        }
    }
}
