/*
 * Wraps one ad worker that loads a banner into a given container for one content id. reload
 * requests the ad or re-shows it. The worker's callbacks then show the loaded ad, capture the view
 * it added and, on close, report the content id to the listener. release destroys the worker and
 * clears all references.
 */
package com.telmeno.core.contentsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdListenerAdapter;
import unnamed.ViewVisibilityUtils;

public final class BannerAdSlot {
    /**
     * Null when the container's context yields no activity, and again after release.
     */
    private AdWorker adWorker;
    private ContentContainer.OnContentListener listener;
    private View view;
    /**
     * With the check in reload, loads run while this is 0 to 5: at 5 the check passes, it becomes
     * 6 and loads, and the next call returns, so at most six requests are made.
     */
    private int retryCount;

    private static final int MAX_RETRIES = 5;

    public BannerAdSlot(ViewGroup container, final ContentId contentId) {
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(container);
        final Activity activity = ActivityUtils.getActivityByContext(container.getContext());
        if (activity == null) {
            return;
        }
        adWorker = new AdWorker(activity, new SceneAdRequest(contentId.getId()), adWorkerParams);
        adWorker.setAdListener(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                // Shows at once, using the activity resolved at construction.
                adWorker.show(activity);
            }

            @Override
            public void onAdShowed() {
                // A callback may arrive after release has cleared the worker.
                if (adWorker == null) {
                    return;
                }

                AdWorkerParams adWorkerParams = adWorker.getAdWorkerParams();
                ViewGroup container = adWorkerParams == null ? null : adWorkerParams.getBannerContainer();
                if (container != null) {
                    // the ad view is the last child added to the banner container
                    view = container.getChildAt(container.getChildCount() - 1);
                }
            }

            @Override
            public void onAdClosed() {
                if (BannerAdSlot.this.listener != null) {
                    // Closing the ad reports this slot's content id as the selected content.
                    BannerAdSlot.this.listener.onContentSelected(contentId);
                }
            }
        });
    }

    public void reload() {
        if (this.view == null) {
            // no ad view yet: request one (a slot made outside an activity has no worker), up to a limited number of times
            if (adWorker == null || retryCount > MAX_RETRIES) {
                return;
            }
            retryCount ++;
            adWorker.load();
        } else {
            ViewVisibilityUtils.showView(view);
        }
    }

    public void release() {
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        view = null;
        listener = null;
    }

    public View getView() {
        return view;
    }

    public void setListener(ContentContainer.OnContentListener listener) {
        this.listener = listener;
    }
}
