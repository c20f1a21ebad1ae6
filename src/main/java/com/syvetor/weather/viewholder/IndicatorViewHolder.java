/*
 * Builds the small dot views of a RecyclerView indicator row: create makes a plain View with the
 * indicator drawable as background, and updateSelected sets the view's selected flag so a
 * state-aware background can mark the current dot.
 */
package com.syvetor.weather.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.weather.R;

class IndicatorViewHolder extends RecyclerView.ViewHolder {
    public static IndicatorViewHolder create(Context context) {
        View itemView = new View(context);
        itemView.setBackgroundResource(R.drawable.weather_15days_indicator);
        // RecyclerView.LayoutParams are used because the view is added as a RecyclerView item;
        // both sides are 6dp converted to pixels.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(DensityUtils.dp2px(6), DensityUtils.dp2px(6)));
        return new IndicatorViewHolder(itemView);
    }

    public IndicatorViewHolder(View itemView) {
        super(itemView);
    }

    public void updateSelected(boolean selected) {
        itemView.setSelected(selected);
    }
}
