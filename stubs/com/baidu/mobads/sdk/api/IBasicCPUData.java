// Stand-in for the Baidu ad SDK (mobads), which no registry serves: one item of the content (CPU) API's native list
// (com.baidu.mobads.sdk.api.IBasicCPUData). The stand-in never delivers one.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    String getTitle();

    String getType();

    String getAuthor();

    String getLabel();

    String getUpdateTime();

    String getBrandName();

    String getImage();

    String getThumbUrl();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getHotWord();

    double getScore();

    int getPlayCounts();

    int getCommentCounts();

    int getDuration();

    boolean isNeedDownloadApp();

    String getAppPackageName();

    String getAppPublisher();

    String getAppVersion();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    void onImpression(View view);

    void handleClick(View view);
}
