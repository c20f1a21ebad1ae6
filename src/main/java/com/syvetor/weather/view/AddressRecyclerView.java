/*
 * A RecyclerView that can be capped to a maximum height and then takes touch gestures away from
 * its parent. When maxHeight is positive, onMeasure replaces the parent's height spec with an
 * AT_MOST spec of that size. onTouchEvent then asks the parent, on ACTION_DOWN, not to intercept,
 * so the gesture stays with this list.
 */
package com.syvetor.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class AddressRecyclerView extends RecyclerView {

    /**
     * WRAP_CONTENT is -2, so the default is not positive and leaves both measuring and touch
     * handling unchanged until setMaxHeight gives a positive value.
     */
    private int maxHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public AddressRecyclerView(Context context) {
        super(context);
    }

    public AddressRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddressRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxHeight(int maxHeight){
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // With maxHeight 600, content is measured up to 600 pixels even under an UNSPECIFIED or
        // larger parent spec. A zero or negative value passes heightSpec through.
        int actualHeight =  maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight,MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, actualHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (maxHeight > 0) {
            if(ev.getAction() == MotionEvent.ACTION_DOWN){
                // Sent only on the down event, and the request then covers the rest of that
                // gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(ev);
    }
}
