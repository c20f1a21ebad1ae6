/*
 * Sets RecyclerView item offsets. Every item gets fixed left and right padding, and every item
 * after the first also gets a gap of space before it. The gap goes on the left in a horizontal
 * LinearLayoutManager and on top otherwise.
 */
package com.syvetor.basis.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项间距：每项左右留白，除第一项外在前方留出 space（纵向列表在上方，横向列表在左侧）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int space;
    private final int right;

    public SpaceItemDecoration(int space) {
        this(0, space, 0);
    }

    public SpaceItemDecoration(int left, int space, int right) {
        this.left = left;
        this.space = space;
        this.right = right;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.left = left;
        outRect.right = right;
        // Position 0, and NO_POSITION (-1) for a view that is being removed, get only the side
        // padding.
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any layout manager that is not a LinearLayoutManager, or is vertical, counts as
        // vertical. A horizontal grid built on LinearLayoutManager would also count as horizontal.
        boolean horizontal = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            // The gap adds to the base left padding. For example, with left 4 and space 10, items
            // after the first get left offset 14.
            outRect.left += space;
        } else {
            outRect.top = space;
        }
    }
}
