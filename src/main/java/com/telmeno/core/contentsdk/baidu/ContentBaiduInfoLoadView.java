/*
 * Builds a pull-to-refresh list with a load-more footer and tells a LoadListener when the user
 * asks for fresh or further data. A SwipeRefreshLayout wraps a ListView whose footer frame holds a
 * progress row and a tap-to-retry row. This view listens to the list's scrolling, and when the
 * list comes to rest with its last row shown, it flags loading, shows the progress row and calls
 * onLoadMore. The caller ends that cycle with finishLoading, which hides the footer, or with
 * updateFooterState, which shows the retry row if the load was still pending. Pulling down calls
 * onRefresh2.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.UnitConverter;

/**
 * 文章上拉加载容器
 */
public final class ContentBaiduInfoLoadView extends LinearLayout implements AbsListView.OnScrollListener {

    /**
     * Created in initViews, where the footer is attached before the list is placed into the
     * refresh layout.
     */
    private ListView listView;
    private SwipeRefreshLayout refreshLayout;
    private ViewGroup footerContainer;
    /**
     * Null until setListener is called; while it is null, neither pull-to-refresh nor reaching the
     * end fires any callback.
     */
    private LoadListener listener;

    /**
     * Both rows sit stacked in footerContainer; every path that makes one of them visible hides
     * the other, so at most one shows at a time.
     */
    private View loadingView;
    private View retryView;

    /**
     * Blocks a second onLoadMore while a request is pending; onScrollStateChanged sets it, and
     * finishLoading or updateFooterState clears it.
     */
    private boolean loading = false;

    /**
     * Index just past the last visible row, written by onScroll; it equals totalCount when the
     * final row, the footer included, is on screen.
     */
    private int scrollEnd;
    private int totalCount;

    /**
     * Every constructor builds the same child tree through initViews.
     */
    public ContentBaiduInfoLoadView(Context context) {
        super(context);
        initViews(context);
    }

    public void setListener(LoadListener listener) {
        long timeMillis = System.currentTimeMillis();

        this.listener = listener;

        long timeMillis2 = System.currentTimeMillis();
        if ((timeMillis2 - timeMillis) > 1663733997293L) {
            System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only turns the pull gesture on or off; scrolling to the end can still trigger load-more.
     */
    public void setRefreshEnabled(boolean enabled) {
        long timeMillis = System.currentTimeMillis();

        refreshLayout.setEnabled(enabled);

        long timeMillis2 = System.currentTimeMillis();
        if ((timeMillis2 - timeMillis) > 1663733997293L) {
            System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isRefreshing() {
        long timeMillis = System.currentTimeMillis();

        boolean refreshing = refreshLayout.isRefreshing();

        long timeMillis2 = System.currentTimeMillis();
        if ((timeMillis2 - timeMillis) > 1663733997293L) {
            System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return refreshing;
    }

    /**
     * Ends either a pull refresh or a load-more: it stops the spinner, clears loading and hides
     * the footer, and it leaves the progress row set visible for the next reveal.
     */
    public void finishLoading() {
        long timeMillis = System.currentTimeMillis();

        setRefreshing(false);
        loading = false;
        footerContainer.setVisibility(View.GONE);

        long timeMillis2 = System.currentTimeMillis();
        if ((timeMillis2 - timeMillis) > 1663733997293L) {
            System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Despite the parameter name, this only drives the refresh spinner and leaves the loading
     * field unchanged.
     */
    public void setRefreshing(boolean loading) {
        long timeMillis = System.currentTimeMillis();

        refreshLayout.setRefreshing(loading);

        long timeMillis2 = System.currentTimeMillis();
        if ((timeMillis2 - timeMillis) > 1663733997293L) {
            System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ListView getListView() {
        long timeMillis = System.currentTimeMillis();

        ListView listView = this.listView;

        long timeMillis2 = System.currentTimeMillis();
        if ((timeMillis2 - timeMillis) > 1663733997293L) {
            System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        long timeMillis = System.currentTimeMillis();

        // All four conditions must hold. Example: 20 items plus the footer make totalCount 21, so
        // showing rows 12 to 20 (first 12, visible 9) gives scrollEnd 21 and triggers a load once
        // scrolling stops. The !loading check keeps repeated idle events from sending duplicate
        // requests.
        if (totalCount == scrollEnd && scrollState == SCROLL_STATE_IDLE
                && listener != null && !loading) {
            // The flag and the footer are set before the listener is called, so a listener that
            // calls finishLoading synchronously leaves the view hidden and idle rather than stuck
            // in loading.
            loading = true;
            footerContainer.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.GONE);
            listener.onLoadMore();
        }

        long timeMillis2 = System.currentTimeMillis();
        if ((timeMillis2 - timeMillis) > 1663733997293L) {
            System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        long timeMillis = System.currentTimeMillis();

        // Updated on every scroll callback and read later by onScrollStateChanged; no load is
        // triggered here.
        scrollEnd = firstVisibleItem + visibleItemCount;
        totalCount = totalItemCount;

        long timeMillis2 = System.currentTimeMillis();
        if ((timeMillis2 - timeMillis) > 1663733997293L) {
            System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void initViews(Context context) {
        long timeMillis = System.currentTimeMillis();

        LinearLayout container = new LinearLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        TextView textView = new TextView(context);
        TextView retryTv = new TextView(context);
        LinearLayout retry = new LinearLayout(context);
        refreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        footerContainer = new FrameLayout(context);

        // Aliases that are stored in the fields, so updateFooterState and onScrollStateChanged can
        // switch the same two rows later.
        LinearLayout loadingView = container;
        LinearLayout retryView = retry;
        this.loadingView = loadingView;
        this.retryView = retryView;

        // One decoded color string is applied to both labels; Color.parseColor throws
        // IllegalArgumentException if the string is not a valid color.
        int color = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        textView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        retryTv.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        retryTv.setTextColor(color);
        retryTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // Both rows start hidden while footerContainer itself stays visible, so the footer is an
        // empty strip until the first load or finish call.
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        container.setVisibility(View.GONE);

        retry.setOrientation(LinearLayout.HORIZONTAL);
        retry.setGravity(Gravity.CENTER);
        retry.setVisibility(View.GONE);

        LinearLayout.LayoutParams progressBarParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams retryTvParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams refreshParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams listParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams loadingParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams retryParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // 6 dp converted to pixels becomes the margin on all four sides of the retry text.
        int padding = UnitConverter.dpToPx(6);
        retryTvParams.setMargins(padding, padding, padding, padding);

        loadingView.addView(progressBar, progressBarParams);
        loadingView.addView(textView, textViewParams);
        retryView.addView(retryTv, retryTvParams);

        // Retry is added first, so in the FrameLayout the loading row is drawn above it.
        footerContainer.addView(retryView, retryParams);
        footerContainer.addView(loadingView, loadingParams);

        // Added as a list footer, so it scrolls with the rows and is counted in totalItemCount,
        // which the end-of-list check relies on.
        listView.addFooterView(footerContainer);

        refreshLayout.addView(listView, listParams);
        addView(refreshLayout, refreshParams);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long timeMillis = System.currentTimeMillis();

                if (listener != null) {
                    listener.onRefresh2();
                }

                long timeMillis2 = System.currentTimeMillis();
                if ((timeMillis2 - timeMillis) > 1663733997296L) {
                    System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Routes the list's scroll events to this view, which fills scrollEnd and totalCount and
        // detects the idle state.
        listView.setOnScrollListener(this);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long timeMillis = System.currentTimeMillis();

                // A retry tap replays an idle scroll event, so it only reloads if the list is
                // still at its end, a listener is set and no load is pending.
                onScrollStateChanged(listView, SCROLL_STATE_IDLE);

                // Passes the click on to the analytics library's click-tracking helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long timeMillis2 = System.currentTimeMillis();
                if ((timeMillis2 - timeMillis) > 1663733997302L) {
                    System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long timeMillis2 = System.currentTimeMillis();
        if ((timeMillis2 - timeMillis) > 1663733997293L) {
            System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When a load-more is still pending, this swaps the footer to the retry row so the user can
     * tap to try again. Otherwise it hides the footer and stops the refresh spinner. Either way
     * loading is cleared, so a retry tap or a new idle scroll at the end can fire onLoadMore
     * again.
     */
    public void updateFooterState() {
        long timeMillis = System.currentTimeMillis();

        if (loading) {
            footerContainer.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            footerContainer.setVisibility(View.GONE);
            setRefreshing(false);
        }
        loading = false;

        long timeMillis2 = System.currentTimeMillis();
        if ((timeMillis2 - timeMillis) > 1663733997293L) {
            System.out.println((timeMillis2 - timeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onRefresh2 fires from the pull-down gesture and onLoadMore from the end-of-list check or a
     * retry tap.
     */
    public interface LoadListener {

        void onRefresh2();

        void onLoadMore();
    }

    public ContentBaiduInfoLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ContentBaiduInfoLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
