/*
 * Describes one content item for display: text and image fields such as title, cover, thumbnails
 * and image lists, counts such as plays, comments and duration, app download details, and the
 * content and info types. onImpression and handleClick take the shown view so an implementation
 * can record an impression or act on a click.
 */
package com.telmeno.core.contentsdk.base.info;

import android.view.View;

import com.telmeno.core.contentsdk.base.ContentType;

import java.util.List;

public interface ContentInfo {

    boolean isDownloadApp();

    String getAppPublisher();

    String getTitle();

    String getPrivacyUrl();

    String getCoverUrl();

    String getThumbUrl();

    String getHotWord();

    String getBrandName();

    ContentType getType();

    String getAppPackageName();

    String getAuthor();

    void onImpression(View view);

    void handleClick(View view);

    int getPlayCount();

    int getDuration();

    String getLabel();

    List<String> getSmallImageUrls();

    List<String> getImageUrls();

    int getCommentCount();

    String getPermissionUrl();

    long getScoreMillionths();

    String getLink();

    InfoType getInfoType();

    String getUpdateTime();

}
