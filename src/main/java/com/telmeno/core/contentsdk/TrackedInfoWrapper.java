package com.telmeno.core.contentsdk;

import android.view.View;

import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.ContentInfo;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class TrackedInfoWrapper implements ContentInfo, Identifiable {

    private final ContentInfo delegate;

    public TrackedInfoWrapper(ContentInfo delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getId() {
        return delegate.getId();
    }

    @Override
    public void bindView(View view) {
        delegate.bindView(view);
    }

    @Override
    public List<String> getImageUrls() { return delegate.getImageUrls();}

    @Override
    public void unbindView(View view) {
        delegate.unbindView(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public List<String> getTags() {
        return delegate.getTags();
    }

    @Override
    public String getTitle() {
        return delegate.getTitle();
    }

    @Override
    public int getViewType() {
        return delegate.getViewType();
    }

    @Override
    public int getPosition() {
        return delegate.getPosition();
    }

    @Override
    public String getSource() {
        return delegate.getSource();
    }

    @Override
    public ContentType getType() {
        return delegate.getType();
    }

    @Override
    public String getDescription() {
        return delegate.getDescription();
    }

    @Override
    public boolean isClickable() {
        return delegate.isClickable();
    }

    @Override
    public String getActionUrl() {
        return delegate.getActionUrl();
    }

    @Override
    public String getCoverUrl() {
        return delegate.getCoverUrl();
    }

    @Override
    public String getName() {
        return delegate.getName();
    }

    @Override
    public String getAuthor() {
        return delegate.getAuthor();
    }

    @Override
    public String getSubtitle() {
        return delegate.getSubtitle();
    }

    @Override
    public long getDuration() {
        return delegate.getDuration();
    }

    @Override
    public String getLink() {
        return delegate.getLink();
    }

    @Override
    public InfoType getInfoType() {
        return delegate.getInfoType();
    }

    @Override
    public String getSourceName() {
        return delegate.getSourceName();
    }

    @Override
    public String getTime() {
        return delegate.getTime();
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public String getExtra() {
        return delegate.getExtra();
    }
}
