// Stand-in for a Pangle content SDK (DP) internal: the news feed fragment behind createNewsTabs /
// createNewsOneTab. Its layout is the SDK's: a root view holding the list inside the refresh layout,
// and an error bar. The stand-in has no content server: a refresh starts, loads nothing and shows
// the error bar. Field names (b: presenter, its i: list adapter) are the SDK's, which the app reaches
// by reflection.
package com.bytedance.sdk.dp.proguard.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.dpsdk_lite.R;
import com.bytedance.sdk.dp.host.core.view.refresh.DPRefreshLayout;
import com.bytedance.sdk.dp.proguard.au.a;

public class NewsFragment extends Fragment {

    /** The feed presenter: owns the list adapter. */
    public static class Presenter {
        final a i = new a();
    }

    private DPWidgetNewsParams params;
    private Presenter b;
    private View errorLayout;

    public static NewsFragment newInstance(DPWidgetNewsParams params) {
        NewsFragment fragment = new NewsFragment();
        fragment.params = params;
        fragment.b = new Presenter();
        return fragment;
    }

    public DPWidgetNewsParams getParams() {
        return params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(R.id.ttdp_root_view);

        DPRefreshLayout refreshLayout = new DPRefreshLayout(inflater.getContext());
        TextView refreshView = new TextView(inflater.getContext());
        refreshView.setId(R.id.ttdp_news_refresh_view);
        refreshLayout.addView(refreshView);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(b.i);
        refreshLayout.addView(list, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(refreshLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout error = new LinearLayout(inflater.getContext());
        error.setId(R.id.ttdp_news_error_toast_layout);
        TextView errorText = new TextView(inflater.getContext());
        errorText.setId(R.id.ttdp_news_error_toast_text);
        errorText.setText(R.string.ttdp_news_error_toast_text);
        error.addView(errorText);
        error.setVisibility(View.GONE);
        root.addView(error, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        errorLayout = error;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    /** Requests the first page: with no content server nothing arrives and the error bar shows. */
    public void refresh() {
        if (params != null && params.mListener != null) {
            params.mListener.onDPRefreshStart();
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }
}
