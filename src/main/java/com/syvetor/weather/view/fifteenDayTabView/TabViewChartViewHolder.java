/*
 * Binds one day of the fifteen-day list: the date texts, sky text and icon, and the chart data
 * handed to its TabViewChartView. The adapter passes itself into onBind, and onResume later
 * compares against its selected position; setSelected takes the selection state directly. Both
 * choose between a selected and an unselected background, and each drawable is created lazily at
 * most once per holder, based on UserGroupState. The range text and the text colours are changed
 * only in the test state.
 */
package com.syvetor.weather.view.fifteenDayTabView;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.utils.date.DateFormatUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.DailyWeather;
import com.syvetor.weather.model.DefaultDimens;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.util.WeatherUtils;

public class TabViewChartViewHolder extends RecyclerView.ViewHolder {

    public TextView dateDescTv;
    public TextView dateTv;
    public TextView skyConTv;
    public ImageView skyConIv;
    public TabViewChartView weatherChartView;
    public TextView temptRangeTv;
    /**
     * Set in onBind and read by onResume, so onResume relies on at least one bind having happened.
     */
    private TabViewPageListAdapter mAdapter;
    private Drawable selectedDrawable;
    private Drawable unSelectedDrawable;


    public TabViewChartViewHolder(@NonNull View itemView) {
        super(itemView);

        dateDescTv = itemView.findViewById(R.id.date_desc_tv);
        dateTv = itemView.findViewById(R.id.date_tv);
        skyConTv = itemView.findViewById(R.id.sky_con_tv);
        skyConIv = itemView.findViewById(R.id.sky_con_iv);
        weatherChartView = itemView.findViewById(R.id.weather_char_view);
        temptRangeTv = itemView.findViewById(R.id.tempt_range_tv);

    }
    public void onBind(DailyWeather dailyWeather, DefaultDimens chartData, TabViewPageListAdapter adapter) {
        this.mAdapter = adapter;

        // Days whose dateDesc equals the decoded string are dimmed to half opacity; all others are
        // reset to full, which matters because holders are reused for different days.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(dailyWeather.dateDesc)){
            dateDescTv.setAlpha(0.5f);
            dateTv.setAlpha(0.5f);
            skyConTv.setAlpha(0.5f);
            skyConIv.setAlpha(0.5f);
        }else {
            dateDescTv.setAlpha(1f);
            dateTv.setAlpha(1f);
            skyConTv.setAlpha(1f);
            skyConIv.setAlpha(1f);
        }

        dateDescTv.setText(dailyWeather.dateDesc);

        // An empty or null date leaves dateTv unchanged from its last bind.
        if(!TextUtils.isEmpty(dailyWeather.date)){

            String formatDate = DateFormatUtils.formatDate(dailyWeather.date, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // If formatDate returns null, an empty string is shown instead.
            dateTv.setText(formatDate==null?"":formatDate);
        }

        skyConTv.setText(WeatherUtils.getTemperatureRange(dailyWeather));
        skyConIv.setImageResource( WeatherUtils.getWeatherIcon(dailyWeather));

        // The chart view uses this data at its next onDraw.
        weatherChartView.setChartData(chartData);

        // Outside the test state, temptRangeTv is not set here.
        if (UserGroupState.getInstance().isTestState()){
            temptRangeTv.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),dailyWeather.temperatureMin,dailyWeather.temperatureMax));
        }
    }


    public void onResume() {
        // Selection is decided by comparing this holder's layout position with the adapter's
        // selected position.
        if (getLayoutPosition() == mAdapter.getSelectedPos()){
            itemView.setBackground(getSelectedDrawable());
        }else{
            itemView.setBackground(getUnSelectedDrawable());
        }

        if (UserGroupState.getInstance().isTestState()){
            setChangeTextColor( getLayoutPosition() == mAdapter.getSelectedPos());
        }
    }

    public void setSelected(boolean selected) {
        // Same effect as onResume, but with the selection state given by the caller.
        if (selected){
            itemView.setBackground(getSelectedDrawable());
        }else{
            itemView.setBackground(getUnSelectedDrawable());
        }

        if (UserGroupState.getInstance().isTestState()){
            setChangeTextColor(selected);
        }
    }

    /**
     * Each branch sets all four texts from decoded colour strings; the callers invoke it only in
     * the test state.
     */
    private void setChangeTextColor(boolean selected){
        if (selected){
            dateDescTv.setTextColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            dateTv.setTextColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            skyConTv.setTextColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            temptRangeTv.setTextColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }else{
            dateDescTv.setTextColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            dateTv.setTextColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            skyConTv.setTextColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            temptRangeTv.setTextColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

    }


    private Drawable getSelectedDrawable() {
        // Built on first use; the user group state at that moment picks one of three drawables,
        // and it stays cached for this holder even if the state changes later.
        if (selectedDrawable == null){
                int sState = UserGroupState.getInstance().getState();
                switch (sState){
                    case UserGroupState.STATE_TEST:
                        selectedDrawable = ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.weather_15days_tab_item_bg_a, null);
                        break;
                    case UserGroupState.STATE_MATCHED:
                        selectedDrawable = ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.weather_15days_tab_item_bg_real, null);
                        break;
                    default:
                        selectedDrawable = ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.weather_15days_tab_item_bg, null);
                        break;
                }

        }

        return selectedDrawable;
    }

    private Drawable getUnSelectedDrawable() {
        // Outside the test state unSelectedDrawable stays null, so setBackground(null) removes the
        // item background.
        if (UserGroupState.getInstance().isTestState()){
            if (unSelectedDrawable == null){
                unSelectedDrawable = ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.weather_15days_tab_item_bg_unselect_a, null);
            }

        }

        return unSelectedDrawable;
    }
}
