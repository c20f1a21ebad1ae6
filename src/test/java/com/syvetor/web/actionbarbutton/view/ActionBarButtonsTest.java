/*
 * Robolectric tests checking that the "more" popup of a page's action bar reflects the latest
 * binding. One test uses the web binder and the other the ad-core button view. Both bind twice
 * into the same container with different groups, tap the container's first child, and gather the
 * visible labels from the popup that opens. Only the second group's labels may appear, in order.
 * moreGroup builds the groups, and popupTexts and collectTexts read the result.
 */
package com.syvetor.web.actionbarbutton.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.web.view.BaseWebView;
import com.telmeno.core.adcore.web.actionbarbutton.view.ActionBarButtonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ItemGroup;
import unnamed.StatusItem;
import wendu.dsbridge.DWebView;

/** A web page's action bar buttons: a page that sets a new "more" list gets that list in the popup. */
@RunWith(RobolectricTestRunner.class)
public class ActionBarButtonsTest {

    @Test
    public void webPageMoreButtonListsTheItemsOfTheLastBind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        activity.setContentView(container);
        ActionBarButtonBinder binder = new ActionBarButtonBinder(activity);
        // Both binds use the same container, so the second bind must replace the first one's
        // "Share" item instead of adding to it.
        binder.bind(moreGroup("Share"), container, new BaseWebView(activity));
        binder.bind(moreGroup("Refresh", "Help"), container, new BaseWebView(activity));

        assertEquals(Arrays.asList("Refresh", "Help"), popupTexts(container));
    }

    @Test
    public void adPageMoreButtonListsTheItemsOfTheLastShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        activity.setContentView(container);
        ActionBarButtonView buttons = new ActionBarButtonView(activity);
        buttons.showButtons(moreGroup("Share"), container, new DWebView(activity));
        buttons.showButtons(moreGroup("Refresh", "Help"), container, new DWebView(activity));

        assertEquals(Arrays.asList("Refresh", "Help"), popupTexts(container));
    }

    /** A group shown behind the "more" button. */
    private static ItemGroup moreGroup(String... labels) {
        List<StatusItem> items = new ArrayList<>();
        for (String label : labels) {
            // Each label becomes an item whose URL is "javascript:" followed by the label, for
            // example "Share" gives "javascript:Share".
            StatusItem item = new StatusItem();
            item.setLabel(label);
            item.setUrl("javascript:" + label);
            items.add(item);
        }
        ItemGroup group = new ItemGroup();
        group.setType(1);
        group.setItems(items);
        return group;
    }

    /** Taps the "more" button and reads the labels of the popup it opens. */
    private static List<String> popupTexts(LinearLayout container) {
        // The "more" button is taken to be the container's first child; performClick runs its
        // listener, which opens the popup.
        container.getChildAt(0).performClick();
        // Robolectric's shadow application records the popup window shown most recently, which
        // here is the one the click just opened.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> texts = new ArrayList<>();
        collectTexts(content, texts);
        return texts;
    }

    /**
     * Walks the tree depth first in child order, so labels come out in layout order. A TextView
     * counts only if it is itself VISIBLE and has text; a parent's visibility is not checked, and
     * empty or hidden labels are skipped.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
