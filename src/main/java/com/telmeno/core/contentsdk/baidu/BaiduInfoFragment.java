/*
 * Hosts Baidu CPU content inside a fragment. Once both an InfoConfig from setInfo and the
 * container from onCreateView exist, it gets a ContentConfig from the fragment arguments or, if
 * there is none, from a network request keyed by the info's key. It then builds a single
 * BaiduCpuAdView and adds that view's content to a FrameLayout. Loading and error states travel
 * from the loader through this fragment to an optional external ContentLoadingView. Lifecycle,
 * back-key and data-request calls go to the loader once it exists, and visibility and view events
 * are also reported to FragmentTrackHelper.
 */
package com.telmeno.core.contentsdk.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.BaseFragment2;
import com.telmeno.core.contentsdk.base.ContentLoadingView;
import com.telmeno.core.contentsdk.base.info.ContentInfoCallback;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.network.ContentNetworkController;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import unnamed.EventReporter3;

public final class BaiduInfoFragment
        extends Fragment
        implements ContentSource, ContentLoadingView, BaseFragment2 {
    /**
     * Set by setInfo, which may run before or after onCreateView; whichever of the two comes
     * second starts the load.
     */
    private InfoConfig info;
    /**
     * Last config given to attachLoader, possibly null; requestData attaches it to the event it
     * sends.
     */
    private ContentConfig config;
    /**
     * Created on the first attachLoader call and reused after that; it stays null until then, so
     * every method that forwards to it checks for null first.
     */
    private BaiduCpuAdView loader;
    /**
     * A channel from the fragment arguments wins; this field is filled from the config's channel
     * id only while it is empty.
     */
    private String channelId;
    /**
     * Optional external state view; state changes are dropped while it is null.
     */
    private ContentLoadingView loadingView;
    /**
     * Root FrameLayout made in onCreateView; loadContent and attachLoader need it non-null, both
     * for its Context and as the parent of the content view.
     */
    private ViewGroup container;

    /**
     * Static entry point that the network success callback uses to pass the fetched config to
     * attachLoader on the given fragment.
     */
    public static void loadWithConfig(BaiduInfoFragment fragment, InfoConfig info,
                                      ContentConfig config) {
        long start = System.currentTimeMillis();
        fragment.attachLoader(info, config);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000544L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses a ContentConfig from the arguments bundle when one is present. Otherwise it fetches one
     * asynchronously, so the content view may be attached later in a response callback rather than
     * during this call.
     */
    private void loadContent(final InfoConfig info) {
        long start = System.currentTimeMillis();
        ContentConfig contentConfig = null;
        Bundle args = getArguments();
        if (args != null) {
            contentConfig = (ContentConfig) args.getSerializable(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The channel id is read here, before attachLoader runs, so it takes priority over the
            // config's own channel id.
            channelId = args.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (contentConfig == null) {
            // The request needs the container's Context, which is why this method only runs after
            // onCreateView has set the container.
            ContentNetworkController networkController = new ContentNetworkController(
                    container.getContext());
            networkController.getContentConfig(info.getKey())
                    .setSuccessListener(new Response.Listener<ContentConfig>() {
                        @Override
                        public void onResponse(ContentConfig config) {
                            long responseStart = System.currentTimeMillis();
                            loadWithConfig(BaiduInfoFragment.this, info, config);
                            long responseElapsed = System.currentTimeMillis() - responseStart;
                            if (responseElapsed > 1663734000548L) {
                                System.out.println(responseElapsed
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }).setErrorListener(new Response.ErrorListener() {
                // On failure, the external view is set to error state 0 and the info's listener,
                // if there is one, gets the Volley error message; no loader is created.
                @Override
                public void onErrorResponse(VolleyError error) {
                    long errorStart = System.currentTimeMillis();
                    changeError(0);
                    ContentInfoCallback lsn = info.getListener();
                    if (lsn != null) {
                        lsn.onLoadedError(error.getMessage());
                    }
                    long errorElapsed = System.currentTimeMillis() - errorStart;
                    if (errorElapsed > 1663734000545L) {
                        System.out.println(errorElapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }).sendRequest();
        } else {
            attachLoader(info, contentConfig);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000544L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Relays error state from the loader to the external view. The loader receives this fragment
     * as its loading view, so its states pass through here.
     */
    @Override
    public void changeError(int error) {
        long start = System.currentTimeMillis();
        ContentLoadingView lsn = this.loadingView;
        if (lsn != null) {
            lsn.changeError(error);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000544L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same relay as changeError, for loading states; nothing happens while no external view is
     * set.
     */
    @Override
    public void changeLoading(int state) {
        long start = System.currentTimeMillis();
        ContentLoadingView lsn = this.loadingView;
        if (lsn != null) {
            lsn.changeLoading(state);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000544L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until attachLoader has created the loader.
     */
    @Override
    public CpuAdView getContentView() {
        long start = System.currentTimeMillis();
        CpuAdView view = loader == null ? null : loader.getCpuAdView();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Ignores the container argument and builds a fresh FrameLayout as the fragment's root; if
     * setInfo has already run, loading starts here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        long start = System.currentTimeMillis();
        container = new FrameLayout(inflater.getContext());
        this.container = container;
        if (info != null) {
            loadContent(info);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000544L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    /**
     * The loader is released before the superclass tears the fragment down.
     */
    @Override
    public void onDestroy() {
        long start = System.currentTimeMillis();
        if (loader != null) {
            loader.onDestroy();
        }
        super.onDestroy();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls the superclass first, then the loader, then the tracker; the tracker call runs even
     * while the loader is null.
     */
    @Override
    public void onPause() {
        long start = System.currentTimeMillis();
        super.onPause();
        if (loader != null) {
            loader.onPause();
        }
        FragmentTrackHelper.trackFragmentPause(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResume() {
        long start = System.currentTimeMillis();
        super.onResume();
        if (loader != null) {
            loader.onResume();
        }
        FragmentTrackHelper.trackFragmentResume(loader);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing, and sends no event, until a loader exists; after that each call asks the
     * loader to load and reports one event carrying the current config.
     */
    @Override
    public void requestData() {
        long start = System.currentTimeMillis();
        if (loader != null) {
            loader.loadData();
            EventReporter3.newEvent(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .withContentConfig(config)
                    .send();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the external view and registers this fragment with an existing loader; if no loader
     * exists yet, attachLoader does the registration later.
     */
    @Override
    public void setLoading(ContentLoadingView loadingView) {
        long start = System.currentTimeMillis();
        this.loadingView = loadingView;
        if (loader != null) {
            loader.setLoading(this);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000544L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Setting info before the container exists only delays the load until onCreateView; a null
     * info never starts a load.
     */
    public void setInfo(InfoConfig info) {
        long start = System.currentTimeMillis();
        this.info = info;
        if (this.container != null && info != null) {
            loadContent(info);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000544L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates the loader only on the first call, but every call creates a new view from it and
     * adds that view to the container, filling both dimensions. Example: with no channel in the
     * arguments and a config whose channel id is 1022, the loader is built with the channel
     * "1022"; a null config leaves the channel null.
     */
    private void attachLoader(InfoConfig info, ContentConfig config) {
        long start = System.currentTimeMillis();
        this.config = config;
        if (loader == null) {
            if (TextUtils.isEmpty(channelId)) {
                this.channelId = config == null ? null : String.valueOf(config.getChannelId());
            }
            loader = new BaiduCpuAdView(new BaiduRequestConfig(info, config, channelId));
        }
        View view = loader.createView(container.getContext());
        // Treats the loader as a BaseFragment2 so it can take this fragment as its loading view.
        BaseFragment2 loader = this.loader;
        if (loader == null) {
            changeLoading(4);
        } else {
            loader.setLoading(this);
        }
        container.addView(view, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000544L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true only when a loader exists and it reports that it consumed the key event;
     * otherwise returns false.
     */
    public boolean onKey(int keyCode, KeyEvent keyEvent) {
        long start = System.currentTimeMillis();
        boolean handled = loader != null && loader.onKeyBackDown(keyCode, keyEvent);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        long start = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        // The hidden state is reported to the tracker after the superclass has updated it.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long start = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        // Reports the created view to the tracker after the superclass handles it.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long start = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the visibility hint to the tracker after the superclass stores it.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1663734000545L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
