/*
 * Shows one travel card as a fragment that receives a serialized content bean through its
 * arguments and fills four text views from it. create stores the bean in a Bundle, and onCreate
 * reads it back under the same decoded key. onViewCreated must run initView before initData,
 * because initData and the fetch callback write into the views that initView looks up. With a
 * non-empty date, it fetches hourly weather for the bean's address and date and renders the
 * matching hour. Otherwise it shows fixed text. The lifecycle overrides forward visibility changes
 * to the analytics helper.
 */
package com.syvetor.weather.view.travelcardview;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.util.WeatherUtils;
import com.syvetor.weather.R;
import com.syvetor.weather.model.HourlyWeather;
import com.syvetor.weather.model.HourlyWeatherCallback;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherTravelCardShowContentBean;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.util.WeatherTravelUtil;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.util.List;
import java.util.Locale;

public class WeatherTravelCardViewFragment extends Fragment {

    private TextView temptTv;
    private TextView skyConTv;
    private TextView timeTv;
    private TextView travelSuggestTv;

    private WeatherTravelCardShowContentBean showContentBean;
    private HourlyWeather mHourlyBean;

    /** 创建实例方便传值 */
    public static WeatherTravelCardViewFragment create(WeatherTravelCardShowContentBean showContentBean) {
        // Passing the bean through arguments lets the FragmentManager restore it when the fragment
        // is re-created. The key written here must equal the one read in onCreate.
        WeatherTravelCardViewFragment f = new WeatherTravelCardViewFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), showContentBean);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments, showContentBean stays null, and initData later returns without
            // touching any view.
            showContentBean = (WeatherTravelCardShowContentBean) arguments.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.weather_travel_card_view_fra, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initData dereferences the text view fields, which are null until initView
        // assigns them.
        initView(view);
        initData();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void initView(View view) {
        temptTv = view.findViewById(R.id.tempt_tv);
        skyConTv = view.findViewById(R.id.sky_con_tv);
        timeTv = view.findViewById(R.id.time_tv);
        travelSuggestTv = view.findViewById(R.id.travel_suggest_tv);

        // The matched user group gets one set of four text colours and every other group gets a
        // second set. Each colour string is parsed by WeatherUtils.parseColor.
        if (UserGroupState.getInstance().isMatchedState()) {
            temptTv.setTextColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            travelSuggestTv.setTextColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            skyConTv.setTextColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            timeTv.setTextColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } else {
            temptTv.setTextColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            travelSuggestTv.setTextColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            skyConTv.setTextColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            timeTv.setTextColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Returns silently when no bean was passed. A non-empty date starts an asynchronous hourly
     * fetch. A null or empty date instead shows fixed text, with timingHour formatted into the
     * time line.
     */
    public void initData() {

        if (showContentBean == null) {
            return;
        }

        if (!TextUtils.isEmpty(showContentBean.date)) {
            requestWeather();
        } else {
            temptTv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            skyConTv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The default locale applies to the digits of timingHour in the decoded pattern.
            timeTv.setText(String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), showContentBean.timingHour));
            travelSuggestTv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestWeather() {
        // The callback scans the returned hours for the first one whose date equals the bean's
        // date and whose hour equals timingHour formatted by a decoded pattern. If nothing
        // matches, or onError fires, the views are left unchanged.
        WeatherAddressManager.getInstance().fetchHourly(showContentBean.address, showContentBean.date, new HourlyWeatherCallback() {
            @Override
            public void onSuccess(List<HourlyWeather> hourlyWeathers) {
                for (HourlyWeather hourlyBean : hourlyWeathers) {
                    String formatHour = String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), showContentBean.timingHour);
                    // Both the date and the hour must be equal. break stops at the first match, so
                    // later entries with the same date and hour are ignored.
                    if (TextUtils.equals(showContentBean.date, hourlyBean.date) && TextUtils.equals(formatHour, hourlyBean.hour)) {
                        mHourlyBean = hourlyBean;
                        showData();
                        break;
                    }
                }
            }

            // Failures are dropped with no retry and no change to the views.
            @Override
            public void onError(String message) {
            }
        });
    }

    private void showData() {
        // Only reached after mHourlyBean has been assigned. The temperature goes through a decoded
        // format pattern, and the suggestion is looked up from the travel type, the direction, the
        // temperature and the sky condition.
        temptTv.setText(String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), mHourlyBean.temperature));
        skyConTv.setText(mHourlyBean.skyconDesc);
        timeTv.setText(showContentBean.getTimeStr());
        travelSuggestTv.setText(WeatherTravelUtil.lookupTravelText(
                showContentBean.travelType, showContentBean.travelDirection,
                mHourlyBean.temperature, mHourlyBean.skycon));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each of these overrides calls super first, then reports the same lifecycle event to the
        // analytics helper.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
