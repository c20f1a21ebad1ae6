/*
 * Runs lazyFetchData the first time all visibility conditions hold. The check runs from onResume,
 * setUserVisibleHint and onHiddenChanged, because pager and show/hide containers report visibility
 * through different calls. dataFetched and initialized are set once per instance and never reset,
 * so recreating the view does not fetch or initialise again.
 */
package com.syvetor.basis.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 以布局为内容的页面片段，带懒加载：第一次对用户可见（视图已创建、已显示、已恢复）时调用一次
 * {@link #lazyFetchData()}；子类在其中调用 {@link #tryInit()} 完成只做一次的 {@link #firstInit()}。
 */
public abstract class LayoutBaseFragment extends Fragment {

    private boolean dataFetched;
    private boolean initialized;
    private Activity hostActivity;

    @LayoutRes
    protected abstract int layoutResID();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Kept so that getHostActivity still returns the activity once getActivity returns
            // null after detach.
            hostActivity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layout = layoutResID();
        // A layout value of 0 yields no view, so getView stays null and lazyFetchData never runs
        // for this fragment.
        return layout == 0 ? null : inflater.inflate(layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fetchIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fetchIfVisible();
    }

    private void fetchIfVisible() {
        // In a pager, setUserVisibleHint(true) can arrive before the view exists; the check fails
        // then and passes later in onResume. The flag is set before the call, so a visibility
        // callback fired from inside lazyFetchData cannot fetch twice.
        if (!dataFetched && getView() != null && isResumed() && !isHidden() && getUserVisibleHint()) {
            dataFetched = true;
            lazyFetchData();
        }
    }

    /**
     * 第一次对用户可见时调用
     */
    protected void lazyFetchData() {
    }

    /**
     * 还没初始化时执行 {@link #firstInit()}
     */
    protected void tryInit() {
        if (!initialized) {
            initialized = true;
            firstInit();
        }
    }

    public boolean hasInit() {
        return initialized;
    }

    public void firstInit() {
    }

    /**
     * @return true 表示已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }

    public Activity getHostActivity() {
        Activity activity = getActivity();
        return activity != null ? activity : hostActivity;
    }
}
