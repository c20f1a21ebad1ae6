/*
 * Switches the window to a transparent status bar with dark icons and a layout that extends under
 * it. It then reuses the title-bar page setup with its own root layout.
 */
package com.syvetor.basis.base.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.basis.R;

/**
 * 沉浸式页面：状态栏透明，页面背景延伸到状态栏下方
 */
public abstract class BaseTransparentActivity extends BaseTitleBarActivity {

    @Override
    protected int rootLayout() {
        return R.layout.basis_activity_transparent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are set before super.onCreate so they are in place before the content
        // view is installed.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        super.onCreate(savedInstanceState);
        // Drops the window background and paints the decor view instead, using the same page
        // colour.
        window.setBackgroundDrawable(null);
        getWindow().getDecorView().setBackgroundColor(getColor(activityBackgroundColor()));
    }
}
