/*
 * Displays the current air-quality reading as a dial. On bind it fetches weather for the address
 * manager's current address. If the callback succeeds and realtime data is present, it fills in
 * the AQI number, the description, the suggestion text, a tinted oval and a refresh time, and it
 * rotates an arrow. getAqiAgree, refreshDataForAqiDesc and setRefreshTime are called only from
 * that success path. getOutSuggest comes from the shared base class. On error or missing data
 * nothing is touched, so the views keep whatever they showed before.
 */
package com.syvetor.weather.viewholder;

import android.graphics.drawable.ClipDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDataCallback;
import com.syvetor.weather.model.WeatherDetail;
import com.syvetor.weather.model.WeatherModule;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.ApiUrls;

public class WeatherItemAirHeadAViewHolder extends WeatherItemAirHeadBaseViewHolder {

    private final TextView airAqiNumTv;
    private final TextView outSuggestTv;
    private final TextView aqiDesTv;
    private final FrameLayout arrowFl;
    private final ImageView ovalIv4;
    private final TextView refreshTimeTv;
    /**
     * AQI units per degree of arrow rotation for each dial segment. 0–200 covers 120°, 200–300
     * covers 30° and 300–500 covers 30°, so the segments add up to a 180° half-turn.
     */
    private final float aqiPerDegree1 = 180f / 108f;
    private final float aqiPerDegree2 = 180f / 54;
    private final float aqiPerDegree3 = 180f / 27;

    public WeatherItemAirHeadAViewHolder(View itemView, String showFrom) {
        super(itemView, showFrom);
        ImageView oval1Iv = (ImageView) itemView.findViewById(R.id.oval_1_iv);
        ovalIv4 = (ImageView) itemView.findViewById(R.id.oval_4_iv);
        // The cast assumes the oval's background is a ClipDrawable. ClipDrawable levels run from 0
        // to 10000, so level 5000 reveals half of the drawable.
        ClipDrawable clipDrawable = (ClipDrawable) oval1Iv.getBackground();
        clipDrawable.setLevel(5000);

        airAqiNumTv = (TextView) itemView.findViewById(R.id.air_aqi_num_tv);
        aqiDesTv = (TextView) itemView.findViewById(R.id.aqi_des_tv);
        // On a click the listener calls ApiUrls.prefetchProfile and then reports the click to the
        // Sensors Data auto-track helper.
        aqiDesTv.setOnClickListener(view -> {
            ApiUrls.prefetchProfile();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        });
        outSuggestTv = (TextView) itemView.findViewById(R.id.out_suggest_tv);
        arrowFl = (FrameLayout) itemView.findViewById(R.id.arrow_fl);
        refreshTimeTv = (TextView) itemView.findViewById(R.id.refresh_time_tv);
    }


    @Override
    public void onBind(WeatherModule weatherModule, WeatherAddressBean weatherAddressBean, String preTitle) {
        super.onBind(weatherModule, weatherAddressBean, preTitle);

        // The fetch uses the manager's current address, not the weatherAddressBean passed to
        // onBind.
        WeatherAddressBean addressBean = WeatherAddressManager.getInstance().getCurrentAddress();
        WeatherAddressManager.getInstance().fetchAreaWeather(addressBean, new WeatherDataCallback() {
            @Override
            public void onSuccess(WeatherData weatherData) {
                WeatherDetail realtimeWeather = weatherData.realtimeWeather;
                // If realtime data is missing, every view is left unchanged.
                if (realtimeWeather != null) {
                    // Math.round gives whole-number text; for example, 57.6 is shown as "58".
                    airAqiNumTv.setText(String.valueOf(Math.round(realtimeWeather.aqi)));
                    aqiDesTv.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), realtimeWeather.aqiDesc));
                    //设置箭头角度
                    arrowFl.setRotation(getAqiAgree((float) realtimeWeather.aqi));
                    refreshDataForAqiDesc(realtimeWeather.aqiDesc);
                    setRefreshTime();
                }
            }

            @Override
            public void onError(String errorInfo) {
            }
        });
    }

    private void setRefreshTime() {
        refreshTimeTv.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})))));
    }

    /**
     * Sets the oval background and, when there is a description, the suggestion text. A null or
     * empty description falls back to the first oval style and leaves outSuggestTv unchanged,
     * which also avoids calling equals on null.
     */
    private void refreshDataForAqiDesc(String aqiDesc) {
        if (TextUtils.isEmpty(aqiDesc)) {
            ovalIv4.setBackgroundResource(R.drawable.weather_air_head_oval_4_you);
            return;
        }
        outSuggestTv.setText(getOutSuggest(aqiDesc));
        //设置aqi 显示类型
        if (aqiDesc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ovalIv4.setBackgroundResource(R.drawable.weather_air_head_oval_4_you);
        } else if (aqiDesc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ovalIv4.setBackgroundResource(R.drawable.weather_air_head_oval_4_liang);
        } else {
            ovalIv4.setBackgroundResource(R.drawable.weather_air_head_oval_4_serious);
        }
    }

    /**
     * Maps an AQI value to a rotation in degrees, steeper for low values. For example, 100 gives
     * 100 / (180/108) = 60°. 250 gives 120 + 50 / (180/54) = 135°. 400 gives 150 + 100 / (180/27)
     * = 165°. Segment ends meet, so 200 gives 120° and 300 gives 150°.
     */
    private float getAqiAgree(float aqi) {
        if (0 <= aqi && aqi <= 200) {
            return aqi / aqiPerDegree1;
        } else if (200 < aqi && aqi <= 300) {
            return 120 + (aqi - 200) / aqiPerDegree2;
        } else if (300 < aqi && aqi <= 500) {
            return 150 + (aqi - 300) / aqiPerDegree3;
        } else {
            // Values above 500, negative values and NaN all end up here; NaN fails every
            // comparison above. Each of these pins the arrow at 180°.
            return 180;
        }
    }
}
