/*
 * Drop-down list for the action bar's "more" button. The list has one row per StatusItem. setItems
 * rebuilds the rows and stores the items and listener. A row click clears that item's active mark,
 * reports the row's index to the listener and closes the popup. showAsDropDown and dismiss catch
 * exceptions from the base PopupWindow and print them.
 */
package com.syvetor.web.actionbarbutton.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.StatusItem;

/**
 * 操作栏“更多”按钮弹出的条目列表
 */
public class ActionBarMorePopup extends PopupWindow {
    private final Context context;
    private ViewGroup listContainer;
    private List<StatusItem> items;
    private ActionBarClickListener listener;
    private ViewGroup.LayoutParams itemParams;

    /**
     * The width comes from a dimension resource, and the height wraps the rows.
     */
    public ActionBarMorePopup(Context context) {
        super(context.getResources().getDimensionPixelOffset(
                R.dimen.business_pop_setting_width),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.setFocusable(true);
        this.setOutsideTouchable(false);

        this.setBackgroundDrawable(new BitmapDrawable());
        setupContentView();
    }

    private void setupContentView() {
        Resources resources = context.getResources();

        // Row parameters are built once here and shared by every row that setItems adds.
        itemParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.business_pop_setting_item_height));

        listContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.web_view_action_bar_setting_layout, null);
        setContentView(listContainer);
    }

    /**
     * With null items the list is emptied but the previous items and listener are kept.
     */
    public void setItems(List<StatusItem> items, ActionBarClickListener listener) {
        listContainer.removeAllViews();
        if (items == null || itemParams == null) {
            return;
        }
        this.items = items;
        this.listener = listener;
        int index = 0;
        LayoutInflater inflater = LayoutInflater.from(context);
        for (StatusItem item : this.items) {
            RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more_item, null);
            listContainer.addView(itemLayout, itemParams);

            ((TextView)itemLayout.findViewById(R.id.text)).setText(item.getLabel());
            // The first row hides its divider line, so a divider only appears between rows.
            if (index == 0) {
                itemLayout.findViewById(R.id.line).setVisibility(View.INVISIBLE);
            }
            if (item.isActive()) {
                itemLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }
            // Stores the row's index for the click handler, which uses it both to look up the item
            // and to report it to the listener.
            itemLayout.setTag(index);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int i = (int) v.getTag();
                        // Reads the current items field, so the tag must match the list passed to
                        // the latest setItems.
                        StatusItem statusItem = ActionBarMorePopup.this.items.get(i);
                        if (statusItem.isActive()) {
                            // The item is reset before the listener runs, so the listener already
                            // sees its updated active state.
                            statusItem.reset();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        if (ActionBarMorePopup.this.listener != null) {
                            ActionBarMorePopup.this.listener.onItemClick(i);
                        }
                        dismiss();
                    } catch (Exception e) {
                    }
                    // Tracking is outside the try, so it still runs if the handling above throws.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            ++index;
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After this, row clicks still reset items and close the popup but are no longer reported.
     */
    public void clearListener() {
        this.listener = null;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
