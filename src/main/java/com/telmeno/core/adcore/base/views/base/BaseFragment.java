/*
 * Base fragment that inflates a subclass-supplied layout, then runs view setup and data setup once
 * the view exists. rootView is written in onCreateView and read by the typed findViewById.
 */
package com.telmeno.core.adcore.base.views.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 页面碎片的基类：加载 {@link #getLayoutId()} 的布局，视图建好后依次 {@link #initView()}、{@link #initData()}
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView always runs before initData, so data setup can rely on bound views.
        initView();
        initData();
    }

    /**
     * 在本碎片的布局里找视图
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Returns null before inflation; the unchecked cast makes a wrong target type fail at the
        // caller's assignment.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }
}
