/*
 * Layout that keeps one banner ad slot per content id, each created on first request with this
 * layout as its container. showContent creates or reuses the slot, hides every other visible
 * child, then asks the slot to load or re-show its ad. release frees all slots and sets the map to
 * null.
 */
package com.telmeno.core.contentsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ContentContainer extends RelativeLayout {

    /**
     * Keys are compared by equals. ContentId does not override it, so only the same ContentId
     * instance reuses a slot, and a new instance with the same string gets a new one.
     */
    private Map<Identifiable, BannerAdSlot> slotMap = new HashMap<>();

    private OnContentListener listener;

    public interface OnContentListener {
        void onContentSelected(Identifiable contentId);
    }

    public ContentContainer(Context context) {
        this(context, null);
    }

    public ContentContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void release() {
        if (slotMap != null) {
            Iterator<Identifiable> iterator = slotMap.keySet().iterator();
            while (iterator.hasNext()) {
                Identifiable id = iterator.next();
                BannerAdSlot adSlot = slotMap.get(id);
                if (adSlot != null) {
                    adSlot.release();
                }
            }
            slotMap.clear();
            slotMap = null;
        }
        listener = null;
    }

    public void setListener(OnContentListener listener) {
        this.listener = listener;
    }

    public void showContent(ContentId contentId) {
        if (contentId == null) {
            return;
        }
        BannerAdSlot adSlot = slotMap.get(contentId);

        if (adSlot == null) {
            adSlot = new BannerAdSlot(this, contentId);
            // The slot gets the listener current at creation; a later setListener does not reach
            // slots already made.
            adSlot.setListener(listener);
            slotMap.put(contentId, adSlot);
        }
        View view = adSlot.getView();
        // hide every other child so only the selected slot's view remains visible
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // On a first request the slot has no view yet, so view is null and every visible child
            // is hidden.
            if (view == child || child == null || child.getVisibility() == INVISIBLE) {
                continue;
            }
            child.setVisibility(INVISIBLE);
        }
        adSlot.reload();
    }
}
