/*
 * Tracks whether a fragment is ready and user visible, and runs a one-time fetch when both hold.
 * markReady sets readiness, while onVisibilityChanged reads the fragment's hint, updates the
 * visible flag, fires visible or invisible once ready and then tries the fetch. refreshVisibility
 * re-sends a true hint through the fragment so that path runs again.
 */
package com.telmeno.core.contentsdk.base.fragment;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;

public abstract class LazyLoadHelper {
    private Fragment fragment;
    public Boolean ready = false; //view and activity created
    private Boolean visible = false; //user visible hint
    /**
     * Cleared after the first fetch so later visibility changes do not fetch again; because it is
     * public, setting it back to true lets the next visible event fetch anew.
     */
    public Boolean needsFetch = true;

    public LazyLoadHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Lazy fetch data once ready and visible
     */
    public abstract void fetchData();

    public abstract void invisible();

    public abstract void visible();

    private void fetchIfReady() {
        long s = System.currentTimeMillis();
        // All three must hold; while ready is still false, a visible event only records visible
        // and does nothing else.
        if (ready && visible && needsFetch) {
            fetchData();
            needsFetch = false;

            long cost = System.currentTimeMillis() - s;
            if (cost > 1663733999749L)
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        long cost = System.currentTimeMillis() - s;
        if (cost > 1663733999749L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only sets the flag and calls no hook or fetch, so a fetch after readiness needs a later
     * onVisibilityChanged.
     */
    public void markReady() {
        long s = System.currentTimeMillis();
        ready = true;

        long cost = System.currentTimeMillis() - s;
        if (cost > 1663733999749L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public void onVisibilityChanged() {
        long s = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            visible = true;
            if (ready) {
                visible();
            }
            fetchIfReady();
        } else {
            visible = false;
            if (ready) {
                invisible();
            }
        }

        long cost = System.currentTimeMillis() - s;
        if (cost > 1663733999749L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Depends on the fragment routing setUserVisibleHint back into onVisibilityChanged, as
     * LazyLoadFragment does; with a plain Fragment this only stores the hint.
     */
    public void refreshVisibility() {
        long s = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            fragment.setUserVisibleHint(true);
        }

        long cost = System.currentTimeMillis() - s;
        if (cost > 1663733999749L)
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
