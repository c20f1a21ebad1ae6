/*
 * Builds in code a centered vertical stack: a message text above a retry button, both with text
 * from string resources. Callers attach the retry action through either setter.
 */
package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmeno.core.R;

/**
 * 加载失败时显示的提示和重试按钮
 */
public class CommonErrorView extends LinearLayout {

    private final Button retryButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText(R.string.ssdk_common_error_message);
        addView(message);
        retryButton = new Button(context);
        retryButton.setText(R.string.ssdk_common_error_retry);
        addView(retryButton);
    }

    public void setRetryClickListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    public void setRefreshClickListener(OnClickListener listener) {
        // Both setters set the single listener of the same button, so whichever is called last
        // replaces the other.
        setRetryClickListener(listener);
    }
}
