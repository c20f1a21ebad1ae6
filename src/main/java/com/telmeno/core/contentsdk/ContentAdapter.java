/*
 * List adapter that mixes feed entries with ad slots: ContentId items are shown in a
 * ContentContainer and everything else in an InfoItemView. Recycled views are reused only when
 * they have the matching class, and the current listener is attached to each ad container.
 */
package com.telmeno.core.contentsdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度资讯列表的适配器：资讯条目用 {@link InfoItemView} 显示，广告位用 {@link ContentContainer} 显示
 */
public final class ContentAdapter extends BaseAdapter {

    private static final int TYPE_INFO = 0;
    private static final int TYPE_AD = 1;

    /**
     * Holds the caller's list itself rather than a copy.
     */
    private List<Identifiable> items = new ArrayList<>();
    private ContentContainer.OnContentListener onContentListener;

    public void setItems(List<Identifiable> items) {
        // Null becomes an empty list so getCount never fails; this does not notify the list, so
        // callers must call notifyDataSetChanged after it.
        this.items = items == null ? new ArrayList<Identifiable>() : items;
    }

    public void setOnContentListener(ContentContainer.OnContentListener listener) {
        this.onContentListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Identifiable getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay within 0 to getViewTypeCount() - 1 so the list recycles ad and feed views
        // separately.
        return items.get(position) instanceof ContentId ? TYPE_AD : TYPE_INFO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Identifiable item = items.get(position);
        if (item instanceof ContentId) {
            // The instanceof check keeps a recycled InfoItemView from being used for an ad row.
            ContentContainer container = convertView instanceof ContentContainer
                    ? (ContentContainer) convertView : new ContentContainer(parent.getContext());
            // Set on every bind so a recycled container always carries the current listener.
            container.setListener(onContentListener);
            container.showContent((ContentId) item);
            return container;
        }
        InfoItemView itemView = convertView instanceof InfoItemView
                ? (InfoItemView) convertView : new InfoItemView(parent.getContext());
        // Only wrapped entries are bound; other non-ad items get the view without binding.
        if (item instanceof TrackedInfoWrapper) {
            TrackedInfoWrapper info = (TrackedInfoWrapper) item;
            itemView.bindContent(info);
            // Runs on every getView for the row, so an impression is recorded each time the row is
            // bound or scrolled back into view.
            info.onImpression(itemView);
        }
        return itemView;
    }
}
