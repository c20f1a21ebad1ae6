/*
 * Shows the locked page: six date rows filled from six days, plus a lock panel whose button
 * forwards to a callback given at construction. initView collects one description view and one
 * date view from each row, in row order. As a result, index i in both lists always belongs to row
 * i + 1, and onBind relies on that mapping.
 */
package com.syvetor.weather.view.fifteenDayTabView;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.utils.date.DateFormatUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.DailyWeather;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class TabViewPageLockViewHolder extends RecyclerView.ViewHolder {
    /**
     * Filled once in initView and never cleared, so each list ends up with exactly six entries.
     */
    private List<TextView> dateDescTvList = new ArrayList<>();
    private List<TextView> dateTvList = new ArrayList<>();
    /**
     * May be null, in which case a button click only reaches click tracking.
     */
    private final PageLockCallback mPageLockCallback;
    private LinearLayout lockContentLl;

    public interface PageLockCallback {
        void onLookRightNow();
    }

    public TabViewPageLockViewHolder(@NonNull View itemView, PageLockCallback callback) {
        super(itemView);
        this.mPageLockCallback = callback;
        initView();
    }

    private void initView() {
        ViewGroup dateLl1 = itemView.findViewById(R.id.date_ll_1);
        findViewInParent(dateLl1);
        ViewGroup dateLl2 = itemView.findViewById(R.id.date_ll_2);
        findViewInParent(dateLl2);
        ViewGroup dateLl3 = itemView.findViewById(R.id.date_ll_3);
        findViewInParent(dateLl3);
        ViewGroup dateLl4 = itemView.findViewById(R.id.date_ll_4);
        findViewInParent(dateLl4);
        ViewGroup dateLl5 = itemView.findViewById(R.id.date_ll_5);
        findViewInParent(dateLl5);
        ViewGroup dateLl6 = itemView.findViewById(R.id.date_ll_6);
        findViewInParent(dateLl6);
        lockContentLl = itemView.findViewById(R.id.weather_lock_content_ll);
        View lookConTv = itemView.findViewById(R.id.look_right_now_tv);
        lookConTv.setOnClickListener(v -> {
            if (mPageLockCallback != null) {
                mPageLockCallback.onLookRightNow();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void onBind(List<DailyWeather> data) {
        // With fewer than six days every row stays as it was; days past the sixth are ignored.
        if (data == null || data.size() < 6) {
            return;
        }
        for (int i = 0; i < 6; i++) {
            updateTextView(i, data.get(i));
        }
    }

    private void updateTextView(int i, DailyWeather dailyWeather) {
        dateDescTvList.get(i).setText(dailyWeather.dateDesc);
        // An empty date leaves the row's previous date text, and a null result from formatting is
        // shown as empty text.
        if (!TextUtils.isEmpty(dailyWeather.date)) {
            String date = DateFormatUtils.formatDate(dailyWeather.date, StringDecoder.decode(new byte[0], new byte[0]));
            dateTvList.get(i).setText(date == null ? "" : date);
        }
    }

    private void findViewInParent(ViewGroup parent) {
        // Both ids are looked up inside the given row, so the same ids repeat across the six rows.
        TextView tv = parent.findViewById(R.id.date_desc_tv);
        dateDescTvList.add(tv);
        tv = parent.findViewById(R.id.date_tv);
        dateTvList.add(tv);
    }

    /**
     * The tab view hides this panel in page states 4 and 5 and shows it again in states 1 and 2.
     */
    public void hideLockContent() {
        lockContentLl.setVisibility(View.GONE);
    }

    public void showLockContent() {
        lockContentLl.setVisibility(View.VISIBLE);
    }
}
