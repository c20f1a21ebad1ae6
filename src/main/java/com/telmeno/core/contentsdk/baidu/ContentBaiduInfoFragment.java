/*
 * Fragment that shows a content feed in a list and mixes in ad placeholder rows. initData reads a
 * ContentConfig from the arguments, then asks ContentSdk to preload content with this fragment as
 * listener. Results come back through onLoaded, which stores the FragmentFactory and id list and
 * registers for the first id, and then through onLoadedContent, which fills the adapter.
 * Pull-to-refresh and load-more both re-register through onLoaded. initView must run before
 * initData, because setupListeners uses loadView and listView.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telmeno.core.adcore.base.views.base.BaseFragment;
import com.telmeno.core.contentsdk.ContentAdapter;
import com.telmeno.core.contentsdk.ContentContainer;
import com.telmeno.core.contentsdk.ContentId;
import com.telmeno.core.contentsdk.Identifiable;
import com.telmeno.core.contentsdk.R;
import com.telmeno.core.contentsdk.TrackedInfoWrapper;
import com.telmeno.core.contentsdk.base.BaseFragment2;
import com.telmeno.core.contentsdk.base.ContentLoadingView;
import com.telmeno.core.contentsdk.base.info.ContentCallback;
import com.telmeno.core.contentsdk.base.info.ContentInfo;
import com.telmeno.core.contentsdk.base.info.AdEventListener;
import com.telmeno.core.contentsdk.base.info.FragmentFactory;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.content.ContentSdk;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils2;
import unnamed.ViewVisibilityUtils;

public final class ContentBaiduInfoFragment extends BaseFragment implements BaseFragment2, AdEventListener, ContentCallback {
    private String positionId;

    private static final String[] adTexts = new String[]{
    };
    /**
     * Number of content items between two inserted ad rows.
     */
    private static final int AD_INTERVAL = 3;
    /**
     * Persists across batches so the spacing continues from one page to the next; only a refresh
     * resets it.
     */
    private int adCounter = 0;
    /**
     * Cursor into adTexts that picks the text of the next ad row.
     */
    private int adIndex;

    private List<Identifiable> items;
    private ListView listView;
    private ContentAdapter adapter;
    private ContentBaiduInfoLoadView loadView;
    private ContentLoadingView stateController;

    private List<String> contentIds;
    private FragmentFactory loader;

    @Override
    public int getLayoutId() {
        return R.layout.content_sdk_fragment_content_baidu;
    }

    @Override
    public void initView() {
        // The load view owns the list and refresh state; it stays hidden until the first content
        // arrives.
        loadView = (ContentBaiduInfoLoadView) findViewById(R.id.content_sdk_content_layout);
        listView = loadView.getListView();
        ViewVisibilityUtils.hideView(loadView);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments or a ContentConfig, positionId stays null and requestContent
            // returns without loading anything.
            Serializable serializable = bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (serializable instanceof ContentConfig) {
                final ContentConfig config = (ContentConfig) serializable;
                this.positionId = config.contentPosId;
                this.adIndex = 0;
            }
        }
        adapter = new ContentAdapter();
        items = new ArrayList<>();
        setupListeners();
    }

    private void setupListeners() {
        requestContent();

        loadView.setListener(new ContentBaiduInfoLoadView.LoadListener() {
            @Override
            public void onRefresh2() {
                // A refresh clears the list in onLoadedContent, so the ad spacing restarts from
                // zero to match.
                adCounter = 0;
                onLoaded(loader, contentIds);
            }

            @Override
            public void onLoadMore() {
                onLoaded(loader, contentIds);
            }
        });

        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions past the end of items have no backing item, so they are only tracked.
            if (position >= items.size()) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            Identifiable item = items.get(position);
            if (item instanceof TrackedInfoWrapper) {
                ((TrackedInfoWrapper) item).handleClick(view);
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
    }

    @Override
    public void setLoading(ContentLoadingView loadingView) {
        stateController = loadingView;
    }

    @Override
    public void onLoaded(FragmentFactory loader, List<String> contentIds) {
        // These are reference checks, so a later call replaces the stored factory and ids.
        if (contentIds != this.contentIds) {
            this.contentIds = contentIds;
        }
        if (loader != this.loader) {
            this.loader = loader;
        }
        // The references are stored before this check, so refresh and load-more with an empty id
        // list do nothing.
        if (contentIds == null || contentIds.isEmpty()) {
            return;
        }
        // Only the first id is registered; onLoadedContent receives the result.
        loader.registerCallback(contentIds.get(0), this);
    }


    private void requestContent() {
        if (TextUtils.isEmpty(positionId)) return;

        final InfoConfig config = InfoConfig.newBuilder(positionId)
                .setListener(this).build();
        ContentSdk.getInstance().preloadContentWithContext((Context) requireActivity(), config);
    }

    @Override
    public void onLoadedContent(String id, List<ContentInfo> news) {
        if (stateController != null) {
            stateController.changeLoading(4);
        }
        if (adapter != null) {
            ViewVisibilityUtils.showView(loadView);
            // A refresh replaces the list, while load-more appends to it.
            if (loadView.isRefreshing()) {
                items.clear();
            }
            if (news != null && !news.isEmpty()) {
                for (int i = 0; i < news.size(); i++) {
                    ContentInfo baiduInfo = news.get(i);
                    TrackedInfoWrapper newsInfo = new TrackedInfoWrapper(baiduInfo);
                    items.add(newsInfo);

                    // Insert an ad item after every AD_INTERVAL content items
                    adCounter++;
                    // For example, two batches of 5 items: the first batch gets an ad after item 3
                    // and leaves the counter at 2, so the next batch gets an ad right after its
                    // first item.
                    if (adCounter == AD_INTERVAL) {
                        // Wraps the cursor so the ad texts are used in a cycle.
                        if (adIndex >= adTexts.length) {
                            adIndex %= adTexts.length;
                        }
                        ContentId adItem = new ContentId(adTexts[adIndex++]);
                        items.add(adItem);
                        adCounter = 0;
                    }
                }

                // When a placeholder row is selected, it is removed and the adapter is given the
                // shortened list.
                adapter.setOnContentListener(new ContentContainer.OnContentListener() {
                    @Override
                    public void onContentSelected(Identifiable identifiable) {
                        synchronized (this) {
                            if (identifiable instanceof ContentId) {
                                if (items.remove(identifiable)) {
                                    adapter.setItems(items);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }

        }
        // Runs even when nothing was added, so the refresh or load-more indicator always stops.
        loadView.finishLoading();
    }

    @Override
    public void onLoadedError(String errorMsg) {
        if (stateController != null) {
            // Reports the error to the loading view passed to setLoading, if there is one.
            stateController.changeError(0);
        }
        loadView.updateFooterState();
    }

    @Override
    public void onLoadedContentError(String errorMsg) {
        // The message is shown only for a failed refresh; in both cases the footer is updated.
        if (loadView.isRefreshing()) {
            ToastUtils2.showText(requireContext(), errorMsg);
        }
        loadView.updateFooterState();
    }

    @Override
    public void onDestroy() {
        if (listView != null) {
            // Only the child views currently attached to the list are visited, so just those
            // ContentContainer rows are released before the fragment is destroyed.
            for (int i = 0; i < listView.getChildCount(); i++) {
                View child = listView.getChildAt(i);
                if (child instanceof ContentContainer) {
                    ((ContentContainer) child).release();
                }
            }
        }

        super.onDestroy();
    }
}
