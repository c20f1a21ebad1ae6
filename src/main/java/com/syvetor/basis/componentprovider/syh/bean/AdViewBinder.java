/*
 * Abstract layout binder for native ads. Subclasses supply the layout ID and the child views. The
 * non-abstract getters are aliases that map other names onto those abstract getters.
 */
package com.syvetor.basis.componentprovider.syh.bean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 信息流广告样式：布局和其中各个视图。渲染器先用 bindContainer 绑定按 getLayoutId 加载的视图，再取各视图
 */
public abstract class AdViewBinder {

    /**
     * Set only by bindContainer and null before it, so subclass getters that look views up in it
     * need bindContainer to have run first.
     */
    protected View itemView;

    public void bindContainer(View container) {
        itemView = container;
    }

    public abstract int getLayoutId();

    public abstract TextView getTitleView();

    public abstract TextView getDescView();

    public abstract ImageView getIconView();

    public abstract ImageView getTagView();

    public abstract TextView getActionView();

    public abstract View getContainerView();

    public abstract ViewGroup getAdContainer();

    public abstract View getCloseView();

    /**
     * Each alias below returns its matching abstract getter; for example, getButtonView returns
     * getActionView and getCloseButton returns getCloseView.
     */
    public int getContainerLayout() {
        return getLayoutId();
    }

    public TextView getButtonView() {
        return getActionView();
    }

    public ImageView getBannerView() {
        return getIconView();
    }

    public View getClickView() {
        return getContainerView();
    }

    public ViewGroup getBannerContainer() {
        return getAdContainer();
    }

    public View getCloseButton() {
        return getCloseView();
    }
}
