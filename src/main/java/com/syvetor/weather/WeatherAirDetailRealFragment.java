/*
 * Concrete air-detail screen: it shows the real title background, paints the root blue and fades a
 * mask over the header as the child's list scrolls. The scroll listener is handed to the child
 * through view.post, and the listener is built later in onViewCreated, before that posted runnable
 * runs. gradientDis starts at the sentinel 100000, meaning "not measured". The first scroll-state
 * change replaces it with the bottom of adapter item 2, and each scroll then derives the mask
 * alpha from how far that item has risen.
 */
package com.syvetor.weather;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.viewholder.WeatherNavigationViewHolder;

public class WeatherAirDetailRealFragment extends WeatherAirDetailBaseFragment {
    WeatherNavigationViewHolder navigationViewHolder;
    private RecyclerView.OnScrollListener mOnScrollListener;
    private View maskView;
    /**
     * Sentinel meaning the fade distance is not measured yet; both listener methods compare
     * against this exact value.
     */
    private float gradientDis = 100000;

    public static WeatherAirDetailRealFragment create() {
        return new WeatherAirDetailRealFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navigationViewHolder = new WeatherNavigationViewHolder(view);
        FrameLayout bgView = view.findViewById(R.id.title_bg_real_rl);
        bgView.setVisibility(View.VISIBLE);
        ConstraintLayout rootView = view.findViewById(R.id.root_view_cl);
        rootView.setBackgroundColor(0xFF448FD1);
        maskView = view.findViewById(R.id.mask_view);
        maskView.setVisibility(View.VISIBLE);
        // The runnable runs after this method returns, so it sees the listener assigned by
        // initScrollListener below rather than null.
        view.post(() -> fragment.addScrollListener(mOnScrollListener));
        if (maskView != null) {
            // The mask starts fully transparent until a scroll measurement exists.
            maskView.setAlpha(0);
        }
        initScrollListener();
    }

    private void initScrollListener() {
        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Measures only once, while item 2 is still at its resting position, so its bottom
                // becomes the full fade distance.
                if (gradientDis == 100000) {
                    //记录第三个item的底部位置作为渐变距离
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(2);
                    if (viewHolder != null) {
                        gradientDis = viewHolder.itemView.getBottom();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                changeMaskAlpha(recyclerView);
            }
        };
    }

    /**
     * 改变mask的alpha
     */
    private void changeMaskAlpha(RecyclerView recyclerView) {
        // Before the first scroll-state change nothing is measured, so onScrolled leaves the alpha
        // unchanged.
        if (gradientDis != 100000) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(2);
            if (viewHolder != null) {
                int bottomTop = viewHolder.itemView.getBottom();
                if (bottomTop > 0) {
                    // With gradientDis 600 and the item's bottom at 450 the alpha is (600 − 450) /
                    // 600 = 0.25; it reaches 1 as the bottom nears 0.
                    float alpha = (gradientDis - bottomTop) / gradientDis;
                    maskView.setAlpha(alpha);
                } else {
                    maskView.setAlpha(1);
                }
            } else {
                // Item 2 is no longer laid out, meaning the list has scrolled past it, so the mask
                // stays fully opaque.
                maskView.setAlpha(1);
            }
        }
    }

    @Override
    void refreshDataCallBack(WeatherAddressBean addressBean) {
        finishRefresh();

    }
}
