/*
 * Robolectric tests for the weather views, fragments and dialogs, each built on a plain context or
 * a set-up FragmentActivity. Every test starts from the reset shared test data. The tests then
 * drive the view directly and check what it visibly does: the dialog's texts after recreation, the
 * touch-intercept requests sent to a parent, EventBus registration after detach, and adapter
 * change notifications. Tests without an assertion pass as long as the call does not throw.
 */
package com.syvetor.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.weather.view.ConfirmDialog;
import com.syvetor.weather.view.NestedScrollableHostHorizontalScrollView;
import com.syvetor.weather.view.WeatherAirHeadPieChartView;
import com.syvetor.weather.view.fifteenDayTabView.TabViewPageListAdapter;
import com.syvetor.weather.viewholder.WeatherItem15DayViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The weather part's own views, fragments and dialogs, as their screens use them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherViewsTest {

    /**
     * Runs before every test, so each test sees the test data in its reset state and not what an
     * earlier test left behind.
     */
    @Before
    public void setUp() {
        WeatherTestData.start();
        WeatherTestData.reset();
    }

    /**
     * No assertion: the test passes if setUserVisibleHint(true) does not throw while the fragment
     * still has no view.
     */
    @Test
    public void airTabMadeVisibleByAPagerBeforeItsViewExistsWaitsForTheView() {
        // a pager tells the page it is visible before it has created the page's view
        WeatherAirDetailRealFragment.create().setUserVisibleHint(true);
    }

    @Test
    public void confirmDialogComesBackWithItsTextsAfterTheScreenIsRecreated() {
        // setup() takes the activity to the resumed state, so its fragment manager can show and
        // later restore a dialog.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new ConfirmDialog("Title", "Detail").show(controller.get().getSupportFragmentManager(), "confirm");
        // show() only commits the fragment transaction; idling the main looper runs it, so the
        // dialog exists before the recreate.
        ShadowLooper.idleMainLooper();

        // The activity is torn down and rebuilt; the dialog is looked up by its tag "confirm" in
        // the new activity's fragment manager, and both texts must come back from the saved state.
        controller.recreate();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("confirm");
        TextView title = dialog.getDialog().findViewById(R.id.weather_dialog_title);
        TextView detail = dialog.getDialog().findViewById(R.id.weather_dialog_detail);
        assertEquals("Title", title.getText().toString());
        assertEquals("Detail", detail.getText().toString());
    }

    @Test
    public void horizontalListScrolledToItsEndKeepsARightDragToScrollBack() {
        List<Boolean> disallowed = new ArrayList<>();
        // The override records each argument in call order and does not call super, so the list
        // holds exactly what the scroll view asked of its parent.
        FrameLayout parent = new FrameLayout(WeatherTestData.context()) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                disallowed.add(disallowIntercept);
            }
        };
        NestedScrollableHostHorizontalScrollView list = new NestedScrollableHostHorizontalScrollView(WeatherTestData.context());
        View content = new View(WeatherTestData.context());
        content.setMinimumWidth(1000);
        // The content is 1000 px wide inside a 100 px list, so the scroll range is 1000 - 100 =
        // 900, and scrollTo(900, 0) leaves the list at its right end.
        list.addView(content, new FrameLayout.LayoutParams(1000, 50));
        parent.addView(list, new FrameLayout.LayoutParams(100, 100));
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);
        list.scrollTo(900, 0);

        // the touch starts below the list's content, so only the host's own rule answers the parent
        list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 80, 0));
        // Whatever the DOWN event sent is dropped here, so only the move's request is checked.
        disallowed.clear();
        // The pointer moves from x=30 to x=90, a 60 px drag to the right. At the right end the
        // list can still scroll back that way, so the expected result is exactly one call with
        // true, meaning the parent must not take the gesture.
        list.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 90, 80, 0));
        assertEquals(Arrays.asList(true), disallowed);
    }

    @Test
    public void airHeadChartDraws() {
        WeatherAirHeadPieChartView chart = new WeatherAirHeadPieChartView(WeatherTestData.context());
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 400);
        // No assertion: measuring, laying out and drawing at 400×400 into a real ARGB bitmap must
        // not throw.
        chart.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void fifteenDayCardTakenOffTheScreenIsLetGoByTheEventBus() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        View card = LayoutInflater.from(activity).inflate(R.layout.weather_detail_item_15day, content, false);
        WeatherItem15DayViewHolder holder = new WeatherItem15DayViewHolder(card, "weather");
        // Adding the card to the resumed activity's content attaches it to the window, and
        // removing it detaches it; after that the holder must no longer be registered with the
        // default EventBus.
        content.addView(card);
        content.removeView(card);
        assertFalse(EventBus.getDefault().isRegistered(holder));
    }

    @Test
    public void fifteenDayListToldOfALongerListReportsTheWholeChange() {
        TabViewPageListAdapter adapter = new TabViewPageListAdapter();
        List<String> changes = new ArrayList<>();
        // Only the whole-change, range-changed and range-inserted callbacks are recorded; removals
        // or moves would not appear in the list.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes.add("all");
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changes.add("changed " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                changes.add("inserted " + positionStart + "+" + itemCount);
            }
        });
        // Going from empty to two days is expected to be reported as an insertion at 0 of 2 items.
        adapter.setDataList(Arrays.asList(WeatherTestData.daily(0, 1, 9, "", ""), WeatherTestData.daily(1, 2, 8, "", "")));
        // The same two days plus a third must be reported as a whole-data change (onChanged), not
        // as one item inserted at position 2.
        adapter.setDataList(Arrays.asList(WeatherTestData.daily(0, 1, 9, "", ""), WeatherTestData.daily(1, 2, 8, "", ""),
                WeatherTestData.daily(2, 3, 7, "", "")));
        // Still three days, but each has a different second argument, so the expected report is a
        // range change over positions 0 to 2.
        adapter.setDataList(Arrays.asList(WeatherTestData.daily(0, 4, 9, "", ""), WeatherTestData.daily(1, 5, 8, "", ""),
                WeatherTestData.daily(2, 6, 7, "", "")));
        assertEquals(Arrays.asList("inserted 0+2", "all", "changed 0+3"), changes);
        assertEquals(3, adapter.getItemCount());
    }
}
