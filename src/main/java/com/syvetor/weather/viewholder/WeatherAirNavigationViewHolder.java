/*
 * Adds a background view behind the navigation item's content and keeps it aligned with the list's
 * first item. The constructor appends a full-width view 538dp tall. setBackgroundTranslationY
 * moves it to the top of the holder at adapter position 0, and setBackground sets its drawable.
 */
package com.syvetor.weather.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.utils.DensityUtils;

public class WeatherAirNavigationViewHolder extends WeatherNavigationViewHolder {

    private View airBackgroundIv;

    public WeatherAirNavigationViewHolder(View itemView) {
        super(itemView);
        showAirBackground();
    }

    public void showAirBackground() {
        ViewGroup mContainer = (ViewGroup) itemView;
        airBackgroundIv = new View(itemView.getContext());
        // Negative translationZ draws this view beneath siblings at zero elevation, so it stays
        // behind the inflated content.
        airBackgroundIv.setTranslationZ(-5);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(538.0F));
        mContainer.addView(airBackgroundIv, params);
    }

    @Override
    public void setBackgroundTranslationY(RecyclerView recyclerView) {
        RecyclerView.ViewHolder topViewHolder = recyclerView.findViewHolderForAdapterPosition(0);
        // When position 0 is not laid out, findViewHolderForAdapterPosition returns null and the
        // background keeps its last offset. If the first item's top is -200px, the background
        // shifts up by 200px.
        if (topViewHolder != null) {
            int top = topViewHolder.itemView.getTop();
            airBackgroundIv.setTranslationY(top);
        }
    }

    public void setBackground(int resID) {
        airBackgroundIv.setBackgroundResource(resID);
    }
}
