/*
 * Title bar that inflates its own layout, with a back button and a title. The back button finds
 * the hosting Activity by unwrapping the Context chain and forwards the press to it. Callers set
 * the title and back button either one by one or together through TitleBarOptions, and can apply
 * the default colors.
 */
package com.syvetor.basis.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.syvetor.basis.base.activity.TitleBarOptions;

/**
 * 页面标题栏：返回按钮与居中的标题
 */
public class TitleBar extends FrameLayout {

    private final ImageView backView;
    private final TextView titleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true puts the layout's views inside this FrameLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.basis_title_bar, this, true);
        backView = findViewById(R.id.basis_title_bar_back);
        titleView = findViewById(R.id.basis_title_bar_title);
        backView.setOnClickListener(v -> {
            // The Context may be a wrapper, such as a themed context, so it is unwrapped instead
            // of being cast straight to Activity.
            Activity activity = findActivity(getContext());
            if (activity != null) {
                // Going through onBackPressed lets the Activity's own back handling run, for
                // example MainActivity's fragment check.
                activity.onBackPressed();
            }
        });
    }

    private static Activity findActivity(Context context) {
        // The loop stops at the first Activity, or at a Context that is not a wrapper, such as the
        // Application, in which case it returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * options must not be null. When showBack is false, the back button is GONE, so it takes up no
     * space.
     */
    public void apply(TitleBarOptions options) {
        titleView.setText(options.title);
        backView.setVisibility(options.showBack ? View.VISIBLE : View.GONE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * 默认样式：白底、深色标题
     */
    public void applyDefaultStyle() {
        // Context.getColor needs API 23 or later.
        setBackgroundColor(getContext().getColor(R.color.basis_title_bar_background));
        titleView.setTextColor(getContext().getColor(R.color.basis_title_bar_text));
        backView.setColorFilter(getContext().getColor(R.color.basis_title_bar_text));
    }
}
