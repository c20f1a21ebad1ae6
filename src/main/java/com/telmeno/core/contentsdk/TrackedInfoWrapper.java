/*
 * Passes every ContentInfo call through to a wrapped instance and adds one step: after a click is
 * handled, the view click is also recorded with Sensors Data auto-tracking. It also implements
 * Identifiable, so a wrapped item can be used where a content key is expected. Nothing is cached,
 * and each getter reads the delegate on every call.
 */
package com.telmeno.core.contentsdk;

import android.view.View;

import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.ContentInfo;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class TrackedInfoWrapper implements ContentInfo, Identifiable {

    /**
     * Must be non-null, because every method dereferences it without a check.
     */
    private final ContentInfo delegate;

    public TrackedInfoWrapper(ContentInfo delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getTitle() {
        return delegate.getTitle();
    }

    @Override
    public void onImpression(View view) {
        // Impressions are forwarded without any tracking, unlike clicks.
        delegate.onImpression(view);
    }

    @Override
    public List<String> getImageUrls() { return delegate.getImageUrls();}

    @Override
    public void handleClick(View view) {
        // The delegate handles the click first; if it throws, the tracking call below does not
        // run.
        delegate.handleClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public List<String> getSmallImageUrls() {
        return delegate.getSmallImageUrls();
    }

    @Override
    public String getThumbUrl() {
        return delegate.getThumbUrl();
    }

    @Override
    public int getPlayCount() {
        return delegate.getPlayCount();
    }

    @Override
    public int getDuration() {
        return delegate.getDuration();
    }

    @Override
    public String getAppPackageName() {
        return delegate.getAppPackageName();
    }

    @Override
    public ContentType getType() {
        return delegate.getType();
    }

    @Override
    public String getBrandName() {
        return delegate.getBrandName();
    }

    @Override
    public boolean isDownloadApp() {
        return delegate.isDownloadApp();
    }

    @Override
    public String getAppPublisher() {
        return delegate.getAppPublisher();
    }

    @Override
    public String getCoverUrl() {
        return delegate.getCoverUrl();
    }

    @Override
    public String getPrivacyUrl() {
        return delegate.getPrivacyUrl();
    }

    @Override
    public String getPermissionUrl() {
        return delegate.getPermissionUrl();
    }

    @Override
    public String getHotWord() {
        return delegate.getHotWord();
    }

    @Override
    public long getScoreMillionths() {
        // Returned as the delegate gives it; no scaling is applied here.
        return delegate.getScoreMillionths();
    }

    @Override
    public String getLink() {
        return delegate.getLink();
    }

    @Override
    public InfoType getInfoType() {
        // getInfoType and getType are separate delegate calls, each forwarded as is.
        return delegate.getInfoType();
    }

    @Override
    public String getAuthor() {
        return delegate.getAuthor();
    }

    @Override
    public String getLabel() {
        return delegate.getLabel();
    }

    @Override
    public int getCommentCount() {
        return delegate.getCommentCount();
    }

    @Override
    public String getUpdateTime() {
        // Forwarded as the delegate's string, with no parsing or formatting.
        return delegate.getUpdateTime();
    }
}
