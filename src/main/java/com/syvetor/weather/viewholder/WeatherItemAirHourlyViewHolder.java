/*
 * Shows an hourly air-quality strip and a text suggestion inside one weather card. On bind it asks
 * WeatherAddressManager for the current address's weather, copies the hourly list into
 * hourlyBeanList and refreshes a horizontal RecyclerView whose adapter reads that same list. Only
 * after that copy succeeds does it fetch hourly data for the current date and set
 * morningExerciseTv to one of three decoded strings, chosen by checking that data for four hour
 * and level matches. Errors from either fetch are dropped, so the views keep whatever they last
 * showed.
 */
package com.syvetor.weather.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.utils.date.DateFormatUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.HourlyWeather;
import com.syvetor.weather.model.HourlyWeatherCallback;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDataCallback;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.util.WeatherUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeatherItemAirHourlyViewHolder extends WeatherItemViewHolder {
    private RecyclerView recyclerView;
    /**
     * Built once in the constructor as an anonymous adapter over hourlyBeanList; the fetch
     * callback calls notifyDataSetChanged on it after replacing that list's contents.
     */
    private final RecyclerView.Adapter<HourlyAqiViewHolder> adapter;
    private final int ITEM_VIEW_TYPE_CUR = 1; // 最近一小时元素
    private final int ITEM_VIEW_TYPE_OTHER = 2; // 其余小时元素
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private final List<HourlyWeather> hourlyBeanList = new ArrayList<>();
    private final TextView morningExerciseTv;

    public WeatherItemAirHourlyViewHolder(@NonNull View itemView, String type) {
        super(itemView, type);
        morningExerciseTv = itemView.findViewById(R.id.morning_exercise_tv);
        recyclerView = itemView.findViewById(R.id.hour_recycler_view);
        // Horizontal and not reversed, so position 0, the first entry of the fetched list, sits at
        // the start of the row.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        adapter = new RecyclerView.Adapter<HourlyAqiViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // Only the first position gets its own type and layout; e.g. with 24 entries,
                // position 0 is type 1 and positions 1 to 23 are type 2, so RecyclerView never
                // reuses the first row's view for the others.
                if (position == 0) {
                    return ITEM_VIEW_TYPE_CUR;
                } else {
                    return ITEM_VIEW_TYPE_OTHER;
                }
            }

            @Override
            public int getItemCount() {
                return hourlyBeanList == null ? 0 : hourlyBeanList.size();
            }

            @Override
            public void onBindViewHolder(@NonNull HourlyAqiViewHolder holder, int position) {
                // Position is bounded by getItemCount over the same list, so the list must not
                // change without the adapter being notified, or a stale position can run past its
                // end.
                holder.bind(hourlyBeanList.get(position));
            }

            @Override
            public HourlyAqiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                if (viewType == ITEM_VIEW_TYPE_CUR) {
                    return new HourlyAqiViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.weather_detail_item_air_24hour_item_1_a, parent,
                                    false));
                }
                // Non-first rows pick their layout from UserGroupState when a holder is created; a
                // holder that already exists keeps its layout even if that state changes later.
                int layoutTypeId = R.layout.weather_detail_item_air_24hour_item_a;
                if (UserGroupState.getInstance().isMatchedState()) {
                    layoutTypeId = R.layout.weather_detail_item_air_24hour_item_real;
                }

                return new HourlyAqiViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(layoutTypeId, parent, false));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Static, so it holds no reference to the outer card; every layout inflated for either view
     * type must contain hour_tv, aqi_tv and aqi_level_tv.
     */
    private static class HourlyAqiViewHolder extends RecyclerView.ViewHolder {
        private final TextView hourTv;
        private final TextView aqiTv;
        private final TextView aqiLevelTv;

        public HourlyAqiViewHolder(@NonNull View itemView) {
            super(itemView);
            hourTv = itemView.findViewById(R.id.hour_tv);
            aqiTv = itemView.findViewById(R.id.aqi_tv);
            aqiLevelTv = itemView.findViewById(R.id.aqi_level_tv);
        }

        public void bind(HourlyWeather hourlyBean) {
            hourTv.setText(hourlyBean.hour);
            // The reading is rounded to the nearest whole number before display, e.g. 57.5 becomes
            // 58 and 57.4 becomes 57.
            aqiTv.setText(String.valueOf(Math.round(hourlyBean.aqi)));
            aqiLevelTv.setText(hourlyBean.aqiDesc);
            // Styles the level view from the same description text that was just written into it.
            WeatherUtils.setAirQualityStyle(aqiLevelTv, hourlyBean.aqiDesc);
        }
    }

    @Override
    public void onBind(WeatherModule weatherMode, WeatherAddressBean addressBean,
            String shortUrl) {
        // The base bind runs first; the fetch below ignores weatherMode and uses the manager's
        // current address rather than the addressBean argument.
        super.onBind(weatherMode, addressBean, shortUrl);
        WeatherAddressBean current = WeatherAddressManager.getInstance().getCurrentAddress();
        WeatherAddressManager.getInstance().fetchAreaWeather(current,
                new WeatherDataCallback() {
                    @Override
                    public void onSuccess(WeatherData weatherData) {
                        // A null list leaves the previous rows and suggestion unchanged, while an
                        // empty list clears the rows and still triggers the suggestion fetch.
                        if (weatherData.hourlyWeatherList != null) {
                            hourlyBeanList.clear();
                            hourlyBeanList.addAll(weatherData.hourlyWeatherList);
                            adapter.notifyDataSetChanged();
                            // Chained here so the suggestion request starts only after a
                            // successful hourly list.
                            updateMorningExerciseSuggest();
                        }
                    }

                    @Override
                    public void onError(String errorCode) {
                    }
                });

    }

    private void updateMorningExerciseSuggest() {
        // Uses the inherited addressBean, not the current address used in onBind, and the current
        // date as formatted by DateFormatUtils as the day key.
        WeatherAddressManager.getInstance()
                .fetchHourly(addressBean, DateFormatUtils.formatDate(new Date()),
                        new HourlyWeatherCallback() {
                            @Override
                            public void onSuccess(List<HourlyWeather> hourlyWeatherList) {
                                // Any result, even an empty list, yields text: with no matches
                                // neither check passes and the third string is shown.
                                morningExerciseTv.setText(getSuggestStr(hourlyWeatherList));
                            }

                            @Override
                            public void onError(String errorCode) {
                            }
                        });
    }

    /**
     * Checks run in order, so a list that passes both isGoodAqi and isMiddleAqi gets the first
     * string; a list failing both falls to the last.
     */
    private String getSuggestStr(List<HourlyWeather> hourlyWeatherList) {
        if (isGoodAqi(hourlyWeatherList)) {
            return StringDecoder.decode(new byte[]{},
                new byte[]{});
        } else if (isMiddleAqi(hourlyWeatherList)) {
            return StringDecoder.decode(new byte[]{},
                new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{},
                new byte[]{});
        }
    }

    private boolean isGoodAqi(List<HourlyWeather> hourlyWeatherList) {
        // Four independent flags, all of which must end up set; each loop stops at the first
        // matching entry, so later duplicates are not examined.
        boolean eight = false, ten = false, eightteen = false, twentyTwo = false;
        for (HourlyWeather hourlyWeather : hourlyWeatherList) {
            // A match needs both the hour string and one of two allowed level descriptions; the
            // entry's fields are passed as the equals argument, so a null hour or aqiDesc simply
            // fails to match.
            if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.hour)
                && (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.aqiDesc)
                || StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.aqiDesc))) {
                eight = true;
                break;
            }
        }
        for (HourlyWeather hourlyWeather : hourlyWeatherList) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.hour)
                && (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.aqiDesc)
                || StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.aqiDesc))) {
                ten = true;
                break;
            }
        }
        for (HourlyWeather hourlyWeather : hourlyWeatherList) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.hour)
                && (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.aqiDesc)
                || StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.aqiDesc))) {
                eightteen = true;
                break;
            }
        }
        for (HourlyWeather hourlyWeather : hourlyWeatherList) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.hour)
                && (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.aqiDesc)
                || StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.aqiDesc))) {
                twentyTwo = true;
                break;
            }
        }

        // True only if all four conditions hold; an empty list leaves every flag false and returns
        // false.
        return eight && ten && eightteen && twentyTwo;
    }

    private boolean isMiddleAqi(List<HourlyWeather> hourlyWeatherList) {
        // Uses the same four-flag scheme as isGoodAqi with its own decoded hour and level strings,
        // and is consulted only when isGoodAqi returns false.
        boolean eight = false, ten = false, eightteen = false, twentyTwo = false;
        for (HourlyWeather hourlyWeather : hourlyWeatherList) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.hour)
                && (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.aqiDesc)
                || StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.aqiDesc))) {
                eight = true;
                break;
            }
        }
        for (HourlyWeather hourlyWeather : hourlyWeatherList) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.hour)
                && (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.aqiDesc)
                || StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.aqiDesc))) {
                ten = true;
                break;
            }
        }
        for (HourlyWeather hourlyWeather : hourlyWeatherList) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.hour)
                && (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.aqiDesc)
                || StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.aqiDesc))) {
                eightteen = true;
                break;
            }
        }
        for (HourlyWeather hourlyWeather : hourlyWeatherList) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.hour)
                && (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.aqiDesc)
                || StringDecoder.decode(new byte[]{}, new byte[]{})
                .equals(hourlyWeather.aqiDesc))) {
                twentyTwo = true;
                break;
            }
        }

        // Empty input returns false, which sends getSuggestStr to its final branch.
        return eight && ten && eightteen && twentyTwo;
    }
}
