/*
 * Fills a FlowLayout with one tag text view per area. Each tag shows the area's name and, when a
 * listener was set, reports clicks on that area. setCities removes the current children and
 * rebuilds them, reading the listener at that moment, so setTagClickListener must be called before
 * setCities for the tags to respond.
 */
package com.syvetor.weather.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.weather.R;
import com.syvetor.weather.model.AreaInfo;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.util.WeatherUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class CityFlowLayout extends FlowLayout {

    private OnTagClickListener tagClickListener;

    public CityFlowLayout(Context context) {
        super(context);
    }

    public CityFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCities(List<? extends AreaInfo> cityList) {
        // Null or empty input returns early, leaving the current tags in place rather than
        // clearing them.
        if (cityList == null || cityList.isEmpty()) {
            return;
        }

        removeAllViews();
        for (int i = 0; i < cityList.size(); i++) {
            AreaInfo city = cityList.get(i);
            // Each tag captures the listener when it is created; changing the listener later does
            // not affect tags that already exist.
            TagTextView tagTextView = new TagTextView(this.getContext(), city, getTagClickListener());
            addView(tagTextView);
        }
    }

    public OnTagClickListener getTagClickListener() {
        return tagClickListener;
    }

    public void setTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    /**
     * Callback that receives the area bound to the tapped tag.
     */
    public interface OnTagClickListener {
        public void onTagClick(AreaInfo city);
    }

    static class TagTextView extends AppCompatTextView {
        private AreaInfo city;

        public TagTextView(Context context, AreaInfo city, OnTagClickListener taskListener) {
            super(context);
            bindCity(city, taskListener);
        }

        public TagTextView(Context context) {
            super(context);
            bindCity(null, null);
        }

        public TagTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            bindCity(null, null);
        }

        public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            bindCity(null, null);
        }

        /**
         * Styles the tag with text color from a decoded string, 14sp text, centered gravity,
         * padding and a background drawable, then binds the area. The constructors without an area
         * pass nulls, which gives a styled tag with no text and no click handling.
         */
        private void bindCity(AreaInfo city, OnTagClickListener taskListener) {
            this.setTextColor(WeatherUtils.parseColor(StringDecoder.decode(new byte[]{},
                new byte[]{})));
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            this.setGravity(Gravity.CENTER);
            this.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(4), DensityUtils.dp2px(12), DensityUtils.dp2px(4));
            this.setBackground(AppCompatResources.getDrawable(this.getContext(), R.drawable.weather_add_city_tag_grey_bg));

            this.city = city;

            if (taskListener != null) {
                // Forwards the bound area to the listener, then records the click with the
                // analytics auto-track helper.
                setOnClickListener((v) -> {
                    taskListener.onTagClick(city);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

            if (this.city != null) {
                setText(city.getName());
            }
        }
    }
}
