/*
 * Builds every titled page from one root layout in onCreate. It paints the root with
 * activityBackgroundColor, configures or hides the title bar, paints the content container with
 * backgroundColor, inflates layoutResID into it and then calls initView. Subclasses may override
 * the colour and rootLayout hooks. A replacement root layout must still contain the basis_root,
 * basis_title_bar and basis_content views, because onCreate looks them up by those IDs and would
 * fail on a missing one.
 */
package com.syvetor.basis.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;

import com.syvetor.basis.R;
import com.syvetor.basis.widget.TitleBar;

/**
 * 带标题栏的页面：标题栏在上，{@link #layoutResID()} 的内容在下。
 * {@link #titleBarOptions()} 返回 null 时不显示标题栏，{@link #layoutResID()} 为 0 时没有内容布局。
 */
public abstract class BaseTitleBarActivity extends BaseActivity {

    protected TitleBar titleBar;
    protected ViewGroup contentView;

    protected abstract TitleBarOptions titleBarOptions();

    @LayoutRes
    protected abstract int layoutResID();

    protected abstract void initView();

    /**
     * 内容区背景色
     */
    @ColorRes
    protected int backgroundColor() {
        return R.color.basis_page_background;
    }

    /**
     * 整个页面的背景色
     */
    @ColorRes
    protected int activityBackgroundColor() {
        return R.color.basis_page_background;
    }

    @LayoutRes
    protected int rootLayout() {
        return R.layout.basis_activity_title_bar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootLayout());
        View root = findViewById(R.id.basis_root);
        root.setBackgroundColor(getColor(activityBackgroundColor()));

        titleBar = findViewById(R.id.basis_title_bar);
        TitleBarOptions options = titleBarOptions();
        if (options == null) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.apply(options);
        }

        contentView = findViewById(R.id.basis_content);
        contentView.setBackgroundColor(getColor(backgroundColor()));
        int layout = layoutResID();
        if (layout != 0) {
            // Attaching the inflated views to contentView keeps them below the title bar, and they
            // already exist when initView runs right after.
            LayoutInflater.from(this).inflate(layout, contentView, true);
        }
        initView();
    }
}
