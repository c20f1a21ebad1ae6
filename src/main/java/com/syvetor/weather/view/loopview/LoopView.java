/*
 * Wheel picker that draws the selected string in the middle with its neighbours above and below,
 * wrapping around at both ends of the list. Touch moves add up in scrollOffset, and every full
 * item height dragged shifts selectedIndex by one. On release, a leftover offset past half an item
 * moves one step further. The offset then resets to zero and the listener gets the index.
 */
package com.syvetor.weather.view.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环滚轮选择器：竖向拖动切换条目，松手后停在最近的条目并回调选中位置
 */
public class LoopView extends View {
    /**
     * The wanted height is five rows; onDraw paints one extra row above and below so rows slide in
     * while dragging.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int selectedIndex;
    private float itemHeight;
    private float scrollOffset;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF333333);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(Color.GRAY);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        // Each row is twice the text size; for example, 18sp on a 2x screen gives 36px text and
        // 72px rows.
        itemHeight = textSize * 2;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        // The list is copied and the selection reset to 0, so setInitPosition must come after
        // setItems.
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<>();
        selectedIndex = 0;
        invalidate();
    }

    public void setInitPosition(int position) {
        if (!items.isEmpty()) {
            // Example with 12 items: 14 becomes 2 and -1 becomes 11; while the list is empty the
            // position is ignored.
            selectedIndex = wrap(position);
        }
        invalidate();
    }

    private int wrap(int index) {
        int size = items.size();
        // The double modulo keeps negative indexes in range: (-1 % 12 + 12) % 12 = 11. Callers
        // check the list is non-empty, since a size of 0 would divide by zero.
        return ((index % size) + size) % size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize respects an exact or at-most height from the parent; with 72px rows the
        // wanted height is 360px.
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // half is 3, so rows -3 to 3 are drawn: seven rows for five visible slots.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            float y = centerY + i * itemHeight + scrollOffset;
            // The dark centre paint is used only when the wheel is at rest; during a drag every
            // row is grey.
            Paint paint = i == 0 && scrollOffset == 0 ? centerPaint : outerPaint;
            // Shifting by minus half of ascent plus descent centres each string vertically on its
            // row position y.
            canvas.drawText(items.get(wrap(selectedIndex + i)), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // 每滑过一个条目高度就切换一次选中项
                while (scrollOffset >= itemHeight) {
                    scrollOffset -= itemHeight;
                    // Dragging down moves rows down, so the row above reaches the centre and the
                    // index goes back by one.
                    selectedIndex = wrap(selectedIndex - 1);
                }
                while (scrollOffset <= -itemHeight) {
                    scrollOffset += itemHeight;
                    selectedIndex = wrap(selectedIndex + 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After the move loops the offset stays within one row; example with 72px rows: 40
                // snaps to the previous item, while 30 stays put.
                if (scrollOffset > itemHeight / 2) {
                    selectedIndex = wrap(selectedIndex - 1);
                } else if (scrollOffset < -itemHeight / 2) {
                    selectedIndex = wrap(selectedIndex + 1);
                }
                scrollOffset = 0;
                invalidate();
                if (listener != null) {
                    // Called on every release, even when the index did not change, such as a plain
                    // tap.
                    listener.onItemSelected(selectedIndex);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
