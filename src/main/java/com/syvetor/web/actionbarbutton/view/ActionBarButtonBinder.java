/*
 * Builds the action bar buttons of a web view from an ItemGroup and runs the chosen item's URL as
 * script in that web view. bind fills the given container. A non-primary group gets one button per
 * item, and a primary group gets a single "more" button that opens an ActionBarMorePopup listing
 * the items. Both paths report clicks through onItemClick, which reads the config, webView and
 * container fields stored by the latest bind. release drops those references and detaches the
 * popup's listener, so bind must run again before further use.
 */
package com.syvetor.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.basis.R;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.view.BaseWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.ItemGroup;
import unnamed.StatusItem;
import unnamed.WebViewUtils;

public class ActionBarButtonBinder implements ActionBarClickListener {
    public Context context;
    /**
     * Group from the latest bind, read again at click time, so an item index refers to whatever
     * group is current when the click happens.
     */
    public ItemGroup config;
    private BaseWebView webView;
    private LinearLayout container;
    private ActionBarMorePopup morePopup;

    public ActionBarButtonBinder(Context context) {
        this.context = context;
    }

    public void bind(ItemGroup itemGroup, LinearLayout container, BaseWebView webView) {
        config = itemGroup;
        this.webView = webView;
        this.container = container;
        // Old buttons are removed first, so repeated binds replace the buttons instead of adding
        // to them.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (!itemGroup.isPrimary()) {
            int index = 0;
            for (StatusItem item : itemGroup.getItems()) {
                final RelativeLayout itemLayout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button, null);
                container.addView(itemLayout);
                // Type 0 shows only an icon loaded by Glide from the label, type 1 shows the label
                // as text, and any other type shows the icon plus the description in text2.
                if(item.getType()==0){
                    Glide.with(itemLayout.getContext()).load(item.getLabel()).into((ImageView)itemLayout.findViewById(R.id.icon));
                    itemLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                }else if(item.getType()==1){
                    ((TextView)itemLayout.findViewById(R.id.text)).setText(item.getLabel());
                    itemLayout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                }else{
                    Glide.with(itemLayout.getContext()).load(item.getLabel()).into((ImageView)itemLayout.findViewById(R.id.icon));
                    itemLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView)itemLayout.findViewById(R.id.text2)).setText(item.getDescription());
                    itemLayout.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }
                if (item.isActive()) {
                    itemLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }
                // The tag holds the item's position in getItems(), which the click handler turns
                // back into the item.
                itemLayout.setTag(index);
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (int) v.getTag();
                        // The script runs before the red dot is cleared; in this non-primary
                        // branch onItemClick's own red-dot check does not apply, so this order has
                        // no effect on it.
                        onItemClick(index);
                        StatusItem statusItem = config.getItems().get(index);
                        if (statusItem.isActive()) {
                            statusItem.reset();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                index++;
            }
        } else {
            //加载更多按钮
            final RelativeLayout moreLayout = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more, null);
            container.addView(moreLayout);
            if (itemGroup.hasActiveItem()) {
                moreLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }
            // The popup is created once and reused across binds; only its rows are rebuilt.
            if (morePopup == null) {
                morePopup = new ActionBarMorePopup(context);
            }
            morePopup.setItems(itemGroup.getItems(), this);

            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Negative x offset moves the popup left so that its right edge ends 30% into
                    // the anchor, e.g. popup width 300 and anchor width 100 give -300 + 30 = -270.
                    morePopup.showAsDropDown(moreLayout, -morePopup.getWidth() + (int)(moreLayout.getWidth()*0.3f), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void onItemClick(int index) {
        // Does nothing after release, because release sets webView to null.
        if (webView != null) {
            if (config.getItems().get(index) != null) {
                StatusItem item = config.getItems().get(index);
                byte[] localKey = new byte[]{};
                byte[] keyTo = new byte[]{};
                // The item URL is prefixed with the string StringDecoder returns for these two
                // arrays, and the result is passed to WebViewUtils.evaluateScript.
                String scheme = StringDecoder.decode(localKey, keyTo);
                String url = item.getUrl();
                WebViewUtils.evaluateScript(webView, scheme + url);
                // The popup resets an item before calling this method, so once the last active
                // item has been clicked, hasActiveItem is false and the dot on the more button is
                // hidden.
                if (config.isPrimary() && !config.hasActiveItem()) {
                    container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void release() {
        webView = null;
        container = null;
        if (morePopup != null) {
            morePopup.clearListener();
            morePopup = null;
        }
    }
}
