/*
 * Horizontal, vertically centred bar that inflates its own layout and exposes only the title text
 * and the back button's click listener.
 */
package com.telmeno.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.R;

/**
 * 页面顶部的标题栏：返回按钮与标题
 */
public class CommonActionBar extends LinearLayout {

    private final ImageView backButton;
    private final TextView titleView;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating into this view must come before the findViewById calls. If the layout lacks
        // either id, that field is null and the matching setter throws.
        inflate(context, R.layout.core_common_action_bar, this);
        backButton = findViewById(R.id.core_action_bar_back);
        titleView = findViewById(R.id.core_action_bar_title);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
}
