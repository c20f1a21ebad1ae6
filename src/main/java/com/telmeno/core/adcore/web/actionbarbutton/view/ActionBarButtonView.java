/*
 * Builds the action-bar buttons of a web view from an ItemGroup and turns a click on one into a
 * script run in that web view. showButtons must come first: it stores the list, the container and
 * the web view, then either adds a single "more" button that opens a reused popup, or adds one
 * inflated button per item. A click on a button, or a popup item routed back through onItemClick,
 * runs a script built from the item's URL and clears red-point markers once items stop being
 * active. release drops the web view, the container and the popup, after which onItemClick does
 * nothing until showButtons is called again.
 */
package com.telmeno.core.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.web.JsExecutor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import wendu.dsbridge.DWebView;

import unnamed.ItemGroup;
import unnamed.StatusItem;

public class ActionBarButtonView implements ActionBarButtonListener {

    public Context context;
    /**
     * Replaced on every showButtons call; click handlers read this field when they fire, not the
     * list that existed when they were created.
     */
    public ItemGroup buttonList;

    private DWebView webView;
    /**
     * Created lazily on the first primary showButtons call and reused on later calls until release
     * sets it to null.
     */
    private ActionBarButtonPopup moreButtonPopup;
    private LinearLayout container;

    /**
     * Only the context is stored; webView stays null until showButtons runs, so an earlier
     * onItemClick returns at its null check without touching the still-null buttonList.
     */
    public ActionBarButtonView(Context context){
        this.context = context;
    }

    public void showButtons(ItemGroup buttonList, LinearLayout container, DWebView webView) {
        long start = System.currentTimeMillis();
        this.buttonList = buttonList;
        this.webView = webView;
        this.container = container;

        // Clearing first makes repeated calls replace the buttons rather than append to them, and
        // in primary mode it leaves the "more" layout as child 0, which onItemClick relies on.
        container.removeAllViews();
        final LayoutInflater layoutInflater = LayoutInflater.from(context);

        if (buttonList.isPrimary()) {
            // Inflated without a parent, so the view gets the container's default layout
            // parameters when it is added on the next line.
            final RelativeLayout moreLayout = (RelativeLayout) layoutInflater.inflate(R.layout.ssdk_webview_action_bar_button_more, null);
            container.addView(moreLayout);
            if(buttonList.hasActiveItem()) {
                moreLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }
            if (moreButtonPopup == null) {
                moreButtonPopup = new ActionBarButtonPopup(context);
            }
            // The items are pushed to the popup on every call, with this view as the listener.
            moreButtonPopup.updateItems(buttonList.getItems(), this);
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long start = System.currentTimeMillis();

                    // The x offset shifts the popup left by its own width, then back by 30% of the
                    // anchor width, so its right edge sits inside the button; for example, popup
                    // width 400 and button width 100 give -400 + 30 = -370.
                    moreButtonPopup.showAsDropDown(moreLayout, -moreButtonPopup.getWidth()+(int)(moreLayout.getWidth()*0.3f), 0);

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1663733998268L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // i follows the loop order, so each layout's tag equals its item's index in getItems.
            int i = 0;
            for (final StatusItem buttonBean : buttonList.getItems()) {
                RelativeLayout buttonLayout = (RelativeLayout) layoutInflater.inflate(R.layout.ssdk_webview_action_bar_button, null);
                container.addView(buttonLayout);
                // Type 0 shows the label loaded as an image, type 1 shows the label as text, and
                // any other type shows both the image and the description in text2.
                if (buttonBean.getType() == 0) {
                    ImageLoader.getInstance().displayImage(buttonBean.getLabel(), (ImageView) buttonLayout.findViewById(R.id.icon));
                    buttonLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if (buttonBean.getType() == 1) {
                    ((TextView) buttonLayout.findViewById(R.id.text)).setText(buttonBean.getLabel());
                    buttonLayout.findViewById(R.id.text).setVisibility(View.VISIBLE);
                } else {
                    ImageLoader.getInstance().displayImage(buttonBean.getLabel(), (ImageView) buttonLayout.findViewById(R.id.icon));
                    buttonLayout.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView) buttonLayout.findViewById(R.id.text2)).setText(buttonBean.getDescription());
                    buttonLayout.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }
                if(buttonBean.isActive()) {
                    buttonLayout.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }
                buttonLayout.setTag(i++);
                buttonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long start = System.currentTimeMillis();

                        // The tag was set from an int, so the cast unboxes the stored Integer back
                        // to the position.
                        int position = (int) v.getTag();
                        onItemClick(position);

                        StatusItem buttonBean = ActionBarButtonView.this.buttonList.getItems().get(position);
                        if (buttonBean.isActive()) {
                            // Reset happens after onItemClick, so the script runs first, and only
                            // then are the item and its red point cleared.
                            buttonBean.reset();
                            v.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1663733998268L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998268L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onItemClick(int position) {
        long start = System.currentTimeMillis();

        // webView is null before showButtons and after release, so this check also keeps the code
        // from reaching container after release has set it to null.
        if (webView != null && buttonList.getItems().get(position) != null) {
            StatusItem buttonBean = buttonList.getItems().get(position);
            // The script is a prefix returned by StringDecoder followed by the item's URL.
            String script = StringDecoder.decode(new byte[]{}, new byte[]{}) + buttonBean.getUrl();
            JsExecutor.execute(webView, script);
            // Hide the "more" button's red point once no item needs it anymore
            if (buttonList.isPrimary() && !buttonList.hasActiveItem()) {
                // Child 0 is the "more" layout, because showButtons cleared the container and then
                // added only that layout in primary mode.
                container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
            }
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998268L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * buttonList and context are kept; dropping the popup means the next primary showButtons call
     * builds a new one.
     */
    public void release() {
        long start = System.currentTimeMillis();

        webView = null;
        container = null;
        if (moreButtonPopup != null) {
            moreButtonPopup.clearListener();
            moreButtonPopup = null;
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1663733998268L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
