/*
 * Lays out children in rows that wrap when the next child would pass the available width, either
 * left to right or right to left. onMeasure walks the visible children once and fills four
 * parallel per-row lists (child count, height, content width and horizontal gap), plus
 * computedRowSpacing and totalHeight. onLayout then walks the children again in the same order and
 * consumes those lists, so it relies on the measure pass having seen the same children. The
 * sentinel UNSET turns a fixed spacing into an even distribution of leftover width or height.
 * maxRows caps the rows that count toward height and get laid out.
 */
package com.syvetor.weather.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.weather.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    private static final String TAG = "FlowLayout";

    /**
     * 间距未设置，按可用宽度自动均分
     */
    public static final int UNSET = 0xFFFF0000;
    /**
     * child_spacing_for_last_row spec属性值，表示最后一行拷贝上一行的间距值
     */
    public static final int COPY_LAST_ROW = 0xFFFEFFFF;
    /**
     * child_spacing_for_last_row spec默认值，表示最后一行拷贝childSpacing
     */
    private static final int UNSET_LAST_ROW = 0xFFFEFFFE;
    /**
     * 无gravity
     */
    private static final int NO_GRAVITY = -1;
    /**
     * row_vertical_gravity spec默认值
     */
    private final static int UNSET_ROW_GRAVITY = 0xFFFF0000;

    private static final boolean DEFAULT_FLOW = true;
    private static final int DEFAULT_MIN_SPACING = 0;
    /**
     * Holds the same bit pattern as UNSET_LAST_ROW, so the default childSpacingForLastRow behaves
     * as "reuse childSpacing".
     */
    private final static int UNSET_MIN_SPACING = 0xFFFEFFFE;
    private static final float DEFAULT_SPACING = 0;
    private static final boolean DEFAULT_RTL = false;
    private static final int NO_MAX_ROWS = Integer.MAX_VALUE;

    private boolean flow = DEFAULT_FLOW;
    private int childSpacing = DEFAULT_MIN_SPACING;
    private int minChildSpacing = DEFAULT_MIN_SPACING;
    private int childSpacingForLastRow = UNSET_MIN_SPACING;
    private float rowSpacing = DEFAULT_SPACING;
    /**
     * Vertical gap actually applied between rows, resolved in onMeasure from rowSpacing and read
     * by onLayout.
     */
    private float computedRowSpacing = DEFAULT_SPACING;
    private boolean rtl = DEFAULT_RTL;
    private int maxRows = NO_MAX_ROWS;
    private int gravity = NO_GRAVITY;
    private int rowVerticalGravity = UNSET_ROW_GRAVITY;

    /**
     * Parallel lists indexed by row, cleared and refilled on each measure; rowOffsets holds the
     * horizontal gap between children in that row.
     */
    private List<Float> rowOffsets = new ArrayList<>();
    private List<Integer> rowHeights = new ArrayList<>();
    private List<Integer> rowWidths = new ArrayList<>();
    private List<Integer> rowChildCounts = new ArrayList<>();

    /**
     * Measured height including vertical padding, used by onLayout to offset the whole block for
     * vertical gravity.
     */
    private int totalHeight;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlowLayout, 0, 0);
        try {
            flow = typedArray.getBoolean(R.styleable.FlowLayout_flFlow, DEFAULT_FLOW);
            // Spacing attributes go through readDimensionOrInt, so a plain integer such as the
            // UNSET sentinel can be given instead of a dimension.
            childSpacing = readDimensionOrInt(typedArray, R.styleable.FlowLayout_flChildSpacing, (int)dpToPx(DEFAULT_MIN_SPACING));
            minChildSpacing = readDimensionOrInt(typedArray, R.styleable.FlowLayout_flMinChildSpacing, (int) dpToPx(DEFAULT_MIN_SPACING));
            childSpacingForLastRow = readDimensionOrInt(typedArray, R.styleable.FlowLayout_flChildSpacingForLastRow, UNSET_LAST_ROW);
            rowSpacing = readDimensionOrInt(typedArray, R.styleable.FlowLayout_flRowSpacing, (int)dpToPx(DEFAULT_SPACING));
            maxRows = typedArray.getInt(R.styleable.FlowLayout_flMaxRows, NO_MAX_ROWS);
            rtl = typedArray.getBoolean(R.styleable.FlowLayout_flRtl, DEFAULT_RTL);
            gravity = typedArray.getInt(R.styleable.FlowLayout_android_gravity, NO_GRAVITY);
            // These reads must finish before recycle in the finally block, which also runs if a
            // read throws.
            rowVerticalGravity = typedArray.getInt(R.styleable.FlowLayout_flRowVerticalGravity, UNSET_ROW_GRAVITY);

        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Returns pixels when the attribute holds a dimension and the raw integer otherwise; when the
     * attribute is absent, getInt yields the fallback.
     */
    private int readDimensionOrInt(TypedArray typedArray, int resId, int dimenFallback) {
        TypedValue tv = new TypedValue();
        typedArray.getValue(resId, tv);
        if (tv.type == TypedValue.TYPE_DIMENSION)
            return typedArray.getDimensionPixelSize(resId, dimenFallback);
        return typedArray.getInt(resId, dimenFallback);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        rowOffsets.clear();
        rowHeights.clear();
        rowWidths.clear();
        rowChildCounts.clear();

        int widthUsed = 0;
        int width = 0;
        int height = 0;
        int lineHeight = 0;

        int childCount = getChildCount();
        int availableWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int yPadding = getPaddingBottom() + getPaddingTop();

        // Wrapping is turned off when the parent gives no width limit, so every child stays on one
        // row.
        boolean flow2 = widthMode != MeasureSpec.UNSPECIFIED && flow;

        int childSpacing2 = childSpacing;
        // With no width limit there is no free width to spread, so UNSET spacing collapses to 0.
        if (childSpacing2 == UNSET && widthMode == MeasureSpec.UNSPECIFIED) {
            childSpacing2 = 0;
        }
        // Gap assumed while deciding where to wrap; with UNSET spacing, minChildSpacing acts as
        // the smallest gap allowed.
        float childSpacingF = childSpacing2 == UNSET ? minChildSpacing : childSpacing2;

        int rowChildCount = 0;
        int maxWidth = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidthUsed = 0;
            int childHeightUsed = 0;
            LayoutParams layoutParams = child.getLayoutParams();
            if (layoutParams instanceof MarginLayoutParams) {
                // Passes the height already used by finished rows, so children are measured
                // against the remaining height.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, height);
                MarginLayoutParams lp = (MarginLayoutParams) layoutParams;
                childWidthUsed += (lp.leftMargin + lp.rightMargin);
                childHeightUsed += (lp.topMargin + lp.bottomMargin);
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
            childWidthUsed += child.getMeasuredWidth();
            childHeightUsed += child.getMeasuredHeight();

            // width counts each child plus a trailing gap, but the test adds only the new child's
            // width. With availableWidth 300, gap 10 and children 100 wide, width is 220 after two
            // children, and the third wraps because 220 + 100 > 300.
            if (flow2 && (width + childWidthUsed > availableWidth)) {
                // The current view does not fit on this line. Move to new line.
                rowOffsets.add(resolveRowSpacing(childSpacing2, availableWidth, widthUsed, rowChildCount));
                rowChildCounts.add(rowChildCount);
                rowHeights.add(lineHeight);
                // Drops the trailing gap so the stored row width is 210 in the example above.
                rowWidths.add(width - (int) childSpacingF);
                // Rows beyond maxRows are still recorded but add nothing to the measured height.
                if (rowOffsets.size() <= maxRows) {
                    height += lineHeight;
                }
                maxWidth = Math.max(maxWidth, width);
                // The overflowing child opens the new row, with its trailing gap already counted.
                width = childWidthUsed + (int) childSpacingF;
                widthUsed = childWidthUsed;
                lineHeight = childHeightUsed;
                rowChildCount = 1;
            } else {
                rowChildCount++;
                width = (int) (width + (childWidthUsed + childSpacingF));
                widthUsed += childWidthUsed;
                lineHeight = Math.max(lineHeight, childHeightUsed);
            }
        }

        // 处理最后一行
        if (childSpacingForLastRow == COPY_LAST_ROW) {
            if (rowOffsets.size() >= 1) {
                rowOffsets.add(rowOffsets.get(rowOffsets.size() - 1));
            } else {
                rowOffsets.add(resolveRowSpacing(childSpacing2, availableWidth, widthUsed, rowChildCount));
            }
        } else if (childSpacingForLastRow == UNSET_LAST_ROW) {
            rowOffsets.add(resolveRowSpacing(childSpacing2, availableWidth, widthUsed, rowChildCount));
        } else {
            rowOffsets.add(resolveRowSpacing(childSpacingForLastRow, availableWidth, widthUsed, rowChildCount));
        }
        rowChildCounts.add(rowChildCount);
        rowHeights.add(lineHeight);
        rowWidths.add(width - (int) childSpacingF);
        if (rowOffsets.size() <= maxRows) {
            height += lineHeight;
        }

        maxWidth = Math.max(maxWidth, width);

        int measuredWidth;
        // Distributed spacing fills the whole width, so the view claims the full widthSize.
        if (childSpacing2 == UNSET) {
            measuredWidth = widthSize;
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            measuredWidth = maxWidth + getPaddingLeft() + getPaddingRight();
        } else {
            measuredWidth = Math.min(maxWidth + getPaddingLeft() + getPaddingRight(), widthSize);
        }

        int measuredHeight = height + yPadding;

        // Only rows up to maxRows receive spacing or get laid out.
        int measuredRows = Math.min(rowOffsets.size(), maxRows);

        float rowSpacing2 = rowSpacing;
        if (rowSpacing2 == UNSET && heightMode == MeasureSpec.UNSPECIFIED) {
            rowSpacing2 = 0;
        }

        // UNSET row spacing splits the leftover height among the gaps using int division: with
        // heightSize 500, a measured height of 380 and 3 rows, each gap is 120 / 2 = 60. The view
        // then takes the full heightSize.
        if (rowSpacing2 == UNSET) {
            if (measuredRows > 1) {
                computedRowSpacing = (heightSize - measuredHeight) / (measuredRows - 1);
            } else {
                computedRowSpacing = 0;
            }
            measuredHeight = heightSize;
        } else {
            computedRowSpacing = rowSpacing2;
            if (measuredRows > 1) {
                if (heightMode == MeasureSpec.UNSPECIFIED) {
                    measuredHeight += (rowSpacing2 * (measuredRows - 1));
                } else {
                    // A fixed row spacing is added once per gap but clamped to the height the
                    // parent offers.
                    measuredHeight = Math.min((int) (measuredHeight + (rowSpacing2 * (measuredRows - 1))), heightSize);
                }
            }
        }

        totalHeight = measuredHeight;
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : measuredWidth,
                heightMode == MeasureSpec.EXACTLY ? heightSize : measuredHeight
        );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int paddingY = getPaddingTop();
        MarginLayoutParams lp = null;

        int x = rtl ? getWidth() - paddingRight : paddingLeft;
        int y = paddingY;

        int childLeft, childRight, childTop, childBottom;

        int heightSize = b - t;

        int gravity2 = gravity;

        // Shifts the whole block down for centered or bottom gravity; any other vertical gravity
        // keeps it at the top padding.
        int verticalGravity = gravity2 & Gravity.VERTICAL_GRAVITY_MASK;
        switch (verticalGravity) {
            case Gravity.CENTER_VERTICAL:
                y += (heightSize - paddingY - paddingBottom - totalHeight) / 2;
                break;
            case Gravity.BOTTOM:
                y += (heightSize - paddingY - paddingBottom - totalHeight);
                break;

        }
        int horizontalGravity = gravity2 & Gravity.HORIZONTAL_GRAVITY_MASK;

        int paddingX = paddingLeft + paddingRight;
        int sizeX = r - l;
        // Horizontal gravity offset for the first row; later rows get theirs at the end of each
        // row.
        x += rowOffset(horizontalGravity, sizeX, paddingX, 0);

        int rowVerticalGravity2 = rowVerticalGravity & Gravity.VERTICAL_GRAVITY_MASK;
        int i = 0;
        int row = 0;
        int rows = rowChildCounts.size();
        // i walks the children in the same order as onMeasure, and GONE children are skipped
        // without counting, so each row takes exactly the children counted for it.
        while (row < Math.min(rows, maxRows)) {
            int rowChildCount = rowChildCounts.get(row);
            int rowHeight = rowHeights.get(row);
            float offset = rowOffsets.get(row);
            int offset2 = 0;
            while (offset2 < rowChildCount && i < getChildCount()) {
                View child = getChildAt(i);
                i++;
                if (child.getVisibility() == GONE) {
                    continue;
                }
                offset2++;
                int leftMargin = 0;
                int rightMargin = 0;
                int topMargin = 0;
                int bottomMargin = 0;
                if (child.getLayoutParams() instanceof MarginLayoutParams) {
                    lp = (MarginLayoutParams) child.getLayoutParams();
                    leftMargin = lp.leftMargin;
                    rightMargin = lp.rightMargin;
                    topMargin = lp.topMargin;
                    bottomMargin = lp.bottomMargin;
                }
                int measuredWidth = child.getMeasuredWidth();
                int measuredHeight = child.getMeasuredHeight();

                childTop = y + topMargin;

                // Places the child within its row height: bottom and center use the row height,
                // and any other value keeps it at top plus top margin.
                if (rowVerticalGravity2 == Gravity.BOTTOM) {
                    childTop = y + rowHeight - bottomMargin - measuredHeight;
                } else if (rowVerticalGravity2 == Gravity.CENTER_VERTICAL) {
                    childTop += (rowHeight - topMargin - bottomMargin - measuredHeight) / 2;
                }

                childBottom = childTop + measuredHeight;

                if (rtl) {
                    childRight = x - rightMargin;
                    childLeft = childRight - measuredWidth;
                    child.layout(childLeft, childTop, childRight, childBottom);
                    // In right-to-left mode x is the right edge of the next child, so it moves
                    // left past this child, its margins and the row gap.
                    x -= (measuredWidth + offset + leftMargin + rightMargin);
                } else {
                    childLeft = x + leftMargin;
                    childRight = childLeft + measuredWidth;

                    child.layout(childLeft, childTop, childRight, childBottom);

                    x += (measuredWidth + offset + leftMargin + rightMargin);
                }
            }

            x = rtl ? getWidth() - paddingRight : paddingLeft;
            // Pre-increments row so the offset belongs to the next row; for the row past the last,
            // rowOffset returns 0.
            x += rowOffset(horizontalGravity, sizeX, paddingX, ++row);
            y += rowHeight + computedRowSpacing;
        }
        // Children left after the last laid-out row, such as those past maxRows, get zero-size
        // bounds so they take up no space.
        while (i < getChildCount()) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                i++;
                continue;
            }
            child.layout(0,0,0,0);
            i++;
        }
    }

    /**
     * Horizontal start offset of a row for gravity. It is 0 when spacing is distributed (the row
     * already spans the width), when the row index is out of range, or when the row is empty. For
     * example, centering a 210 px row in a 400 px view with 20 px horizontal padding gives (400 -
     * 20 - 210) / 2 = 85.
     */
    private int rowOffset(int horizontalGravity, int sizeX, int paddingX, int row) {
        int rowOffset = 0;
        if (childSpacing == UNSET || row >= rowWidths.size() || row >= rowChildCounts.size() || rowChildCounts.get(row)  == 0) {
            return 0;
        }
        switch (horizontalGravity) {
            case Gravity.CENTER_HORIZONTAL:
                rowOffset = (sizeX - paddingX - rowWidths.get(row)) / 2;
                break;
            case Gravity.RIGHT:
                rowOffset = sizeX - paddingX - rowWidths.get(row);
                break;

        }
        return rowOffset;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Children always get MarginLayoutParams, so onMeasure and onLayout can read their
        // margins.
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public boolean isFlow() {
        return flow;
    }

    public void setFlow(boolean flow) {
        this.flow = flow;
        requestLayout();
    }

    public int getChildSpacing() {
        return childSpacing;
    }

    public void setChildSpacing(int childSpacing) {
        this.childSpacing = childSpacing;
        requestLayout();
    }

    public int getChildSpacingForLastRow() {
        return childSpacingForLastRow;
    }

    public void setChildSpacingForLastRow(int childSpacingForLastRow) {
        this.childSpacingForLastRow = childSpacingForLastRow;
        requestLayout();
    }

    public float getRowSpacing() {
        return rowSpacing;
    }

    public void setRowSpacing(float rowSpacing) {
        this.rowSpacing = rowSpacing;
        requestLayout();
    }

    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
        requestLayout();
    }

    /**
     * Requests a layout only when the value changes.
     */
    public void setGravity2(int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }

    public void setRowVerticalGravity(int rowVerticalGravity) {
        if (this.rowVerticalGravity != rowVerticalGravity) {
            this.rowVerticalGravity = rowVerticalGravity;
            requestLayout();
        }
    }

    public boolean isRtl() {
        return rtl;
    }

    public void setRtl(boolean rtl) {
        this.rtl = rtl;
        requestLayout();
    }

    public int getMinChildSpacing() {
        return minChildSpacing;
    }

    public void setMinChildSpacing(int minChildSpacing) {
        this.minChildSpacing = minChildSpacing;
        requestLayout();
    }

    /**
     * Counts the rows from the last measure, including rows beyond maxRows.
     */
    public int getLineCount() {
        return rowChildCounts.size();
    }

    /**
     * For UNSET, splits the row's free width among the gaps with int division: with 300 px
     * available, 240 px of children and 4 children, the gap is 60 / 3 = 20. A row with one child
     * or none gets 0, and any fixed value is returned unchanged.
     */
    private float resolveRowSpacing(int childSpacing, int maxWidth, int rowWidth, int rowChildCount) {
        if (childSpacing == UNSET) {
            if (rowChildCount > 1) {
                return (maxWidth - rowWidth) / (rowChildCount - 1);
            } else {
                return DEFAULT_MIN_SPACING;
            }
        } else {
            return childSpacing;
        }
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }
}
