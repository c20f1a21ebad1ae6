/*
 * Drop-down popup window listing StatusItem rows, each with a label, a divider line and a red dot
 * while the item is active. The constructor sizes the window and inflates the row container once.
 * updateItems rebuilds the rows and stores both the list and the listener, because the click
 * handler later reads them back by the position kept in each row's tag. A tap clears the item's
 * active flag and hides its dot, then notifies the listener with that position, then closes the
 * popup. showAsDropDown and dismiss catch and print exceptions instead of throwing them.
 */
package com.telmeno.core.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.StatusItem;

public class ActionBarButtonPopup extends PopupWindow {

    private final Context context;
    private ViewGroup containerView;
    private ViewGroup.LayoutParams itemLayoutParams;
    /**
     * The list from the last updateItems call that drew rows; row tags index into it, so it must
     * match the rows on screen.
     */
    private List<StatusItem> beans;
    /**
     * May be null, for example after clearListener; taps then still reset the item and close the
     * popup.
     */
    private ActionBarButtonListener listener;

    public ActionBarButtonPopup(Context context) {
        // Width comes from a fixed dimension resource, and height wraps the rows.
        super(context.getResources().getDimensionPixelOffset(R.dimen.ssdk_pop_setting_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        this.context = context;
        setFocusable(true);
        setOutsideTouchable(false);
        // PopupWindow relies on a background drawable for back-key and outside-touch handling on
        // older Android versions.
        setBackgroundDrawable(new BitmapDrawable());

        initView();
    }


    private void initView() {
        long startTime = System.currentTimeMillis();

        Resources res = context.getResources();

        int itemHeight = res.getDimensionPixelOffset(R.dimen.ssdk_pop_setting_item_height);
        // Every row added in updateItems shares this instance, so all rows are full width with
        // this fixed height.
        itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);

        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.ssdk_web_view_action_bar_setting_layout, null);

        // The inflated root is used as the row container itself, so that layout's root must be a
        // ViewGroup or this cast throws.
        this.containerView = (ViewGroup) contentView;

        setContentView(contentView);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void updateItems(List<StatusItem> beans, ActionBarButtonListener listener) {
        long startTime = System.currentTimeMillis();

        // Old rows are removed before the null check, so passing null empties the popup while the
        // previous beans and listener stay stored.
        containerView.removeAllViews();
        if (beans == null || itemLayoutParams == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998269L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        this.beans = beans;
        this.listener = listener;

        LayoutInflater inflater = LayoutInflater.from(context);

        int index = 0;
        for (StatusItem bean : beans) {
            // The row is inflated with no parent, so its own root layout params are not applied
            // and itemLayoutParams is used instead; the row root must be a RelativeLayout.
            RelativeLayout item = (RelativeLayout) inflater.inflate(R.layout.ssdk_webview_action_bar_button_more_item, null);

            containerView.addView(item, itemLayoutParams);

            TextView text = item.findViewById(R.id.text);
            text.setText(bean.getLabel());

            // Only the first row hides its divider, so lines appear only between rows.
            if(index == 0) {
                item.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            }

            // The red dot is switched on here only for active items.
            if(bean.isActive()) {
                item.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }

            // The tag maps a row back to its bean; for example, the third row gets tag 2 and
            // resolves to beans.get(2).
            item.setTag(index);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long startTime = System.currentTimeMillis();

                    try {
                        // The bean is looked up in the current beans field by tag. Any exception
                        // in this block is caught, which skips the listener call and dismiss.
                        int pos = (Integer) v.getTag();
                        StatusItem b = ActionBarButtonPopup.this.beans.get(pos);
                        if(b.isActive()) {
                            // Clears the flag and hides this row's dot in place, so no rebuild is
                            // needed.
                            b.reset();

                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }

                        if(ActionBarButtonPopup.this.listener != null) {
                            // The listener is told before the popup closes.
                            ActionBarButtonPopup.this.listener.onItemClick(pos);
                        }

                        dismiss();
                    } catch (Exception e) {}

                    // Runs after the try block, so the click is tracked even when handling failed.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1663733998268L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

            index++;

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        long startTime = System.currentTimeMillis();
        try {
            // Errors from showing the window are printed and not rethrown.
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Later taps then notify no one; the rows and beans stay as they are.
     */
    public void clearListener() {
        long startTime = System.currentTimeMillis();
        this.listener = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dismiss() {
        long startTime = System.currentTimeMillis();
        try {
            // Also reached from the row click handler; failures are printed rather than thrown.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998269L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
