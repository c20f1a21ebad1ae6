/*
 * Fills a six-slot air-pollutant grid on a weather card. The constructor collects four text views
 * from each of six sub-layouts into four parallel lists, so index i in every list refers to the
 * same slot. On bind it fetches weather for the manager's current address and, if real-time data
 * is present, writes a decoded title pair, a rounded reading and a level description into each
 * slot in a fixed order. Fetch errors are ignored, leaving the previous values on screen.
 */
package com.syvetor.weather.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherDetail;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDataCallback;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.util.WeatherUtils;

import java.util.ArrayList;
import java.util.List;

public class WeatherItemAirPollutantViewHolder extends WeatherItemViewHolder {
    /**
     * Slot count; it must equal the number of air_detail_data views registered in
     * initDetailDataView, because setEachDetailData indexes the lists up to this bound.
     */
    private final int DETAIL_DATA_SIZE = 6;
    /**
     * The size is only a capacity hint; the lists start empty and grow as initEachDetailDataView
     * appends to them.
     */
    private final List<TextView> detailTitleViews = new ArrayList<>(DETAIL_DATA_SIZE);
    private final List<TextView> detailTitleEnViews = new ArrayList<>(DETAIL_DATA_SIZE);
    private final List<TextView> detailContentViews = new ArrayList<>(DETAIL_DATA_SIZE);
    private final List<TextView> detailLevelViews = new ArrayList<>(DETAIL_DATA_SIZE);

    public WeatherItemAirPollutantViewHolder(@NonNull View itemView, String type) {
        super(itemView, type);
        // Must run in the constructor, since setDetailData expects all four lists to already hold
        // six entries.
        initDetailDataView(itemView);
    }

    @Override
    public void onBind(WeatherModule weatherMode, WeatherAddressBean addressBean,
            String shortUrl) {
        super.onBind(weatherMode, addressBean, shortUrl);
        WeatherAddressBean current = WeatherAddressManager.getInstance().getCurrentAddress();
        WeatherAddressManager.getInstance().fetchAreaWeather(current,
                new WeatherDataCallback() {
                    @Override
                    public void onSuccess(WeatherData weatherData) {
                        WeatherDetail realtimeWeather = weatherData.realtimeWeather;
                        // A null real-time block leaves the grid as it was.
                        if (realtimeWeather != null) {
                            setDetailData(realtimeWeather);
                        }
                    }

                    @Override
                    public void onError(String errorCode) {
                    }
                });

    }

    private void initDetailDataView(View itemView) {
        View detailView;
        // The order of these calls fixes the slot index: air_detail_data_1 becomes index 0 and
        // air_detail_data_6 becomes index 5.
        detailView = itemView.findViewById(R.id.air_detail_data_1);
        initEachDetailDataView(detailView);
        detailView = itemView.findViewById(R.id.air_detail_data_2);
        initEachDetailDataView(detailView);
        detailView = itemView.findViewById(R.id.air_detail_data_3);
        initEachDetailDataView(detailView);
        detailView = itemView.findViewById(R.id.air_detail_data_4);
        initEachDetailDataView(detailView);
        detailView = itemView.findViewById(R.id.air_detail_data_5);
        initEachDetailDataView(detailView);
        detailView = itemView.findViewById(R.id.air_detail_data_6);
        initEachDetailDataView(detailView);
    }

    /**
     * Appends one view to each list, keeping the four lists the same length; if a sub-layout lacks
     * one of these ids, null is stored and setText fails later on that slot.
     */
    private void initEachDetailDataView(View detailView) {
        TextView titleTv = detailView.findViewById(R.id.title_tv);
        detailTitleViews.add(titleTv);
        TextView titleEnTv = detailView.findViewById(R.id.title_en_tv);
        detailTitleEnViews.add(titleEnTv);
        TextView contentTv = detailView.findViewById(R.id.content_tv);
        detailContentViews.add(contentTv);
        TextView contentLevelTv = detailView.findViewById(R.id.content_level_tv);
        detailLevelViews.add(contentLevelTv);
    }

    private void setDetailData(WeatherDetail realtimeWeather) {
        String titleStr = StringDecoder.decode(new byte[]{},
            new byte[]{});
        String titleEnStr = StringDecoder.decode(new byte[]{},
            new byte[]{});
        // Readings are rounded to whole numbers, e.g. a pm25 of 35.6 shows as 36.
        String valueStr = String.valueOf(Math.round(realtimeWeather.pm25));

        // Slot indexes 0 to 5 follow the order pm25, pm10, co, so2, no2, ozone.
        setEachDetailData(0, titleStr, titleEnStr, valueStr,
            realtimeWeather.pm25Desc);

        titleStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        titleEnStr = StringDecoder.decode(new byte[]{},
            new byte[]{});
        valueStr = String.valueOf(Math.round(realtimeWeather.pm10));

        setEachDetailData(1, titleStr, titleEnStr, valueStr,
            realtimeWeather.pm10Desc);

        titleStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        titleEnStr = StringDecoder.decode(new byte[]{},
                new byte[]{});
        valueStr = String.valueOf(Math.round(realtimeWeather.co));

        setEachDetailData(2, titleStr, titleEnStr, valueStr,
            realtimeWeather.coDesc);

        titleStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        titleEnStr = StringDecoder.decode(new byte[]{},
                new byte[]{});
        valueStr = String.valueOf(Math.round(realtimeWeather.so2));

        setEachDetailData(3, titleStr, titleEnStr, valueStr,
            realtimeWeather.so2Desc);

        titleStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        titleEnStr = StringDecoder.decode(new byte[]{},
            new byte[]{});
        valueStr = String.valueOf(Math.round(realtimeWeather.no2));

        setEachDetailData(4, titleStr, titleEnStr, valueStr,
            realtimeWeather.no2Desc);

        titleStr = StringDecoder.decode(new byte[]{},
            new byte[]{});
        titleEnStr = StringDecoder.decode(new byte[]{},
                new byte[]{});
        valueStr = String.valueOf(Math.round(realtimeWeather.ozone));

        setEachDetailData(5, titleStr, titleEnStr, valueStr,
            realtimeWeather.ozoneDesc);
    }


    private void setEachDetailData(int index, String titleStr, String titleEnStr, String valueStr,
            String aqiDesc) {
        // Stops indexes at or past the six slots; negative indexes are not checked here and would
        // throw from get.
        if (index >= DETAIL_DATA_SIZE) {
            return;
        }

        detailTitleViews.get(index).setText(titleStr);
        detailTitleEnViews.get(index).setText(titleEnStr);
        detailContentViews.get(index).setText(valueStr);
        detailLevelViews.get(index).setText(aqiDesc);
        // The style follows the description text and is applied to the same view right after that
        // text is set.
        WeatherUtils.setAirQualityStyle(detailLevelViews.get(index), aqiDesc);
    }
}
