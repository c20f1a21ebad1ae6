/*
 * A LinearLayout that forces one dimension to a sixth of the screen: vertical layouts get an exact
 * width of screenWidth/6 and horizontal ones an exact height of screenHeight/6, while the other
 * dimension keeps the parent's spec.
 */
package com.syvetor.weather.view.fifteenDayTabView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syvetor.basis.utils.DensityUtils;

public class PercentSizeLinearLayout extends LinearLayout {
    public PercentSizeLinearLayout(Context context) {
        super(context);
    }

    public PercentSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PercentSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getOrientation() == VERTICAL) {
            // Example: on a 1080-pixel-wide screen a vertical layout measures exactly 180 pixels
            // wide whatever its layout_width is; integer division drops any remainder.
            super.onMeasure(MeasureSpec.makeMeasureSpec(DensityUtils.getScreenWidth() / 6, MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(DensityUtils.getScreenHeight() / 6, MeasureSpec.EXACTLY));
        }

    }
}
