/*
 * A base fragment that holds back its data load until its view and its activity both exist and the
 * user visible hint is true, and then calls lazyFetchData once. An anonymous LazyLoadHelper keeps
 * the ready, visible and fetch-needed state and forwards its fetch and visibility events to the
 * three abstract hooks. onViewCreated and onActivityCreated each set a flag and mark the helper
 * ready once both have run, in either order. setUserVisibleHint and onResume push visibility into
 * the helper, and several lifecycle calls are also reported to the Sensors Analytics
 * FragmentTrackHelper.
 */
package com.telmeno.core.contentsdk.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public abstract class LazyLoadFragment extends Fragment {
    private boolean viewCreated = false;
    private boolean activityCreated = false;
    /**
     * The helper is built with this fragment so it can read getUserVisibleHint and call
     * setUserVisibleHint; its three callbacks only run subclass hooks, so all loading and show or
     * hide work lives in subclasses.
     */
    private LazyLoadHelper lazyHelper = new LazyLoadHelper(this) {
        @Override
        public void fetchData() {
            long s = System.currentTimeMillis();
            lazyFetchData();
            long cost = System.currentTimeMillis() - s;
            if (cost > 1663733999750L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void invisible() {
            long s = System.currentTimeMillis();
            onInvisible();
            long cost = System.currentTimeMillis() - s;
            if (cost > 1663733999750L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void visible() {
            long s = System.currentTimeMillis();
            onVisible();
            long cost = System.currentTimeMillis() - s;
            if (cost > 1663733999750L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        long s = System.currentTimeMillis();
        super.onActivityCreated(savedInstanceState);
        // Whichever of this and onViewCreated runs second finds the other flag set and marks the
        // helper ready; marking ready does not fetch by itself, so the fetch waits for the next
        // visibility event, such as the one onResume sends.
        activityCreated = true;
        if (viewCreated) {
            lazyHelper.markReady();
        }
        long cost = System.currentTimeMillis() - s;
        if (cost > 1663733999744L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Lazy fetch data once the fragment is ready and visible
     */
    public abstract void lazyFetchData();

    /**
     * Called by the helper each time the hint is false while ready, including calls where the
     * fragment was already hidden.
     */
    public abstract void onInvisible();

    /**
     * Called each time a true hint arrives while ready, so it runs again on every resume, not only
     * on a change from hidden to shown.
     */
    public abstract void onVisible();

    @Override
    public void onResume() {
        long s = System.currentTimeMillis();
        super.onResume();
        // Re-sends a true hint through setUserVisibleHint, which triggers the first fetch when the
        // fragment is visible once it is ready; when the hint is false nothing happens.
        lazyHelper.refreshVisibility();
        FragmentTrackHelper.trackFragmentResume(this);
        long cost = System.currentTimeMillis() - s;
        if (cost > 1663733999744L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long s = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (activityCreated) {
            lazyHelper.markReady();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long cost = System.currentTimeMillis() - s;
        if (cost > 1663733999744L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long s = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        // The helper reads the hint back from the fragment instead of taking isVisibleToUser, so
        // super must run first to store the new value.
        lazyHelper.onVisibilityChanged();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(LazyLoadFragment.this, isVisibleToUser);
        long cost = System.currentTimeMillis() - s;
        if (cost > 1663733999744L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        long s = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        // Hiding and showing are only reported to tracking; the helper's visible state does not
        // change here.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long cost = System.currentTimeMillis() - s;
        if (cost > 1663733999744L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onPause() {
        long s = System.currentTimeMillis();
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        long cost = System.currentTimeMillis() - s;
        if (cost > 1663733999744L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
