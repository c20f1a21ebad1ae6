package com.telmeno.core.contentsdk.base.info;

import android.view.View;

import com.telmeno.core.contentsdk.base.ContentType;

import java.util.List;

public interface ContentInfo {

    boolean isClickable();

    String getActionUrl();

    String getId();

    String getName();

    String getCoverUrl();

    String getTitle();

    String getSubtitle();

    String getDescription();

    ContentType getType();

    String getSource();

    String getSourceName();

    void bindView(View view);

    void unbindView(View view);

    int getViewType();

    int getPosition();

    String getTime();

    List<String> getTags();

    List<String> getImageUrls();

    int getCount();

    String getAuthor();

    long getDuration();

    String getLink();

    InfoType getInfoType();

    String getExtra();

}
