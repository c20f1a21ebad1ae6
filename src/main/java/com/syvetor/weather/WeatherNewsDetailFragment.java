/*
 * Same visibility wiring as the "mine" detail page, for the news layout: a
 * WeatherDetailItemFragment is added or reused in fragment_container, and lifecycle and hint
 * changes lead into onShow and onHide, which forward to that child. The user group state picks the
 * navigation holder. The matched state uses a WeatherNavigationViewHolder with a background, and
 * other states use WeatherNavigationTitleViewHolder. Whichever holder is chosen becomes the
 * child's scroll listener.
 */
package com.syvetor.weather;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.viewholder.WeatherNavigationTitleViewHolder;
import com.syvetor.weather.viewholder.WeatherNavigationViewHolder;

public class WeatherNewsDetailFragment extends LayoutBaseFragment {

    WeatherDetailItemFragment fragment;

    WeatherNavigationViewHolder navigationViewHolder;

    public static WeatherNewsDetailFragment create() {
        return new WeatherNewsDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected int layoutResID() {
        return R.layout.weather_news_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Matched users get the common page background plus a navigation background of 168dp by
        // 130dp. Every other state gets the title-style holder and no background call.
        if (UserGroupState.getInstance().isMatchedState()) {
            RelativeLayout rootLayout = view.findViewById(R.id.root_rl);
            rootLayout.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.weather_page_background_common_real, null));
            navigationViewHolder = new WeatherNavigationViewHolder(view);
            navigationViewHolder.showBackground(DensityUtils.dp2px(168), DensityUtils.dp2px(130));
        } else {
            // Assigned to the WeatherNavigationViewHolder field, so the title holder is a subtype
            // and can serve as the scroll listener below.
            navigationViewHolder = new WeatherNavigationTitleViewHolder(view);
        }
        // Reuses a child restored by the child fragment manager after recreation instead of
        // stacking a new one on top.
        fragment = (WeatherDetailItemFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = WeatherDetailItemFragment.create(StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);

            getChildFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
        }

        // Posted to the view's queue so the add transaction committed above can run before the
        // listener is attached.
        view.post(() -> fragment.addScrollListener(navigationViewHolder));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hidden fragments still get pause and resume from their host, so visibility here is left
        // to onHiddenChanged.
        if (isHidden()) {
            return;
        }

        onHide();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isHidden()) {
            return;
        }

        onShow();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isHidden()) {
            return;
        }
        // With hint-driven hosts, onShow may run both from this hint and from onResume for the
        // same page.
        if (isVisibleToUser) {
            onShow();
        } else {
            onHide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHide();
        } else {
            onShow();
        }
    }

    /**
     * 可见
     */
    void onShow() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (fragment != null) {
            fragment.onShow();
        }
    }

    /**
     * 不可见
     */
    void onHide() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (fragment != null) {
            fragment.onHide();
        }
    }
}
