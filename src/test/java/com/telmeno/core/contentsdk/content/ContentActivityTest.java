/*
 * Drives ContentActivity through a failed load and a retry. With no content server the page ends
 * on CommonErrorView. A click on that view's button swaps it for the loading view at once, inside
 * the click. Once the main looper runs, the repeated request fails the same way and the error view
 * returns.
 */
package com.telmeno.core.contentsdk.content;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.CommonErrorView;
import com.telmeno.core.contentsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    @Test
    public void withNoContentServerTheErrorViewShowsAndRetryLoadsAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        // title, content config id and session id share one (hidden) extra key
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), "1090");

        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        View loading = activity.findViewById(R.id.content_sdk_content_layout_loading);
        CommonErrorView error = activity.findViewById(R.id.content_sdk_content_layout_error);
        // The failure is delivered only when queued main-thread work runs, so the checks below
        // must come after this idle.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());

        // retry: the error view gives way to the loading view while the config is requested again
        retryButton(error).performClick();
        // These checks come before any idling, so the swap to loading must happen synchronously in
        // the click handler.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
    }

    /**
     * Returns the first direct Button child. Nested children are not searched, so a layout that
     * wraps the button would end in the AssertionError below.
     */
    private static Button retryButton(ViewGroup errorView) {
        for (int i = 0; i < errorView.getChildCount(); i++) {
            if (errorView.getChildAt(i) instanceof Button) {
                return (Button) errorView.getChildAt(i);
            }
        }
        throw new AssertionError("no retry button");
    }
}
