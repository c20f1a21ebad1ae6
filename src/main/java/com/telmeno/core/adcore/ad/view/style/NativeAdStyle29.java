/*
 * Style for download-type feed ads. It gives the base render its layout and finds each control by
 * id in mAdContainer, looking it up again on every call. The creative goes through
 * AdvancedBannerRender into the image container rather than into a single ImageView. Extra setters
 * show the app's version and developer as text and the privacy and permission pages as clickable
 * links. Each row is hidden when its value is null or empty.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.ViewVisibilityUtils;

/**
 * 下载类信息流广告样式：大图、标题、描述、按钮，下面是应用的版本、开发者、隐私政策和权限链接
 */
public class NativeAdStyle29 extends BaseFeedRender {

    public NativeAdStyle29(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_native_ad_style_29;
    }

    @Override
    protected void initBannerRender() {
        // Uses the plain renderer: no rounded corners, no height adjustment and the crop style
        // unless changed later.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.fl_ad_img);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.tv_ad_title);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.iv_tag);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.tv_ad_btn);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.tv_ad_desc);
    }

    @Override
    public View getClickView() {
        // Only the button counts as the click area, not the image or the text.
        return getBtnTV();
    }

    @Override
    public ImageView getBannerIV() {
        // There is no standalone banner ImageView; the image goes into getBannerContainer.
        return null;
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
    }

    public void setAdAppVersionName(String versionName) {
        setInfo(R.id.tv_app_version, versionName);
    }

    public void setAdAppAuthorName(String authorName) {
        setInfo(R.id.tv_app_author, authorName);
    }

    public void setAdAppPrivacyAgreement(String url) {
        setLink(R.id.tv_app_privacy, url);
    }

    public void setAdAppPermissions(String url) {
        setLink(R.id.tv_app_permissions, url);
    }

    private void setInfo(int id, String text) {
        TextView view = mAdContainer.findViewById(id);
        // TextUtils.isEmpty treats null and "" alike, so both hide the row.
        if (TextUtils.isEmpty(text)) {
            ViewVisibilityUtils.hideView(view);
            return;
        }
        view.setText(text);
        ViewVisibilityUtils.showView(view);
    }

    /**
     * 链接文字，点击在浏览器中打开
     */
    private void setLink(int id, final String url) {
        TextView view = mAdContainer.findViewById(id);
        if (TextUtils.isEmpty(url)) {
            ViewVisibilityUtils.hideView(view);
            return;
        }
        // Only the click listener is set here; the visible link text comes from the layout.
        ViewVisibilityUtils.showView(view);
        view.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The context may not be an activity, and starting an activity from a non-activity
            // context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // A failure to start, such as ActivityNotFoundException, is caught, so the click
                // then does nothing.
                v.getContext().startActivity(intent);
            } catch (Exception e) {
                // no browser
            }
        });
    }
}
