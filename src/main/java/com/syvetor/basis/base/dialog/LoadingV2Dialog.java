/*
 * Shows either an image loaded by Glide or a progress spinner, depending on whether imageUrl is
 * empty.
 */
package com.syvetor.basis.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.syvetor.basis.R;

/**
 * 加载中对话框：有图片地址时显示该图片（可为动图），否则显示转圈
 */
public class LoadingV2Dialog extends AnimationDialog {

    private String imageUrl;
    private ImageView imageView;
    private ProgressBar progressBar;

    public LoadingV2Dialog(Context context) {
        super(context);
        // Outside touches do not close the dialog, but the back key still cancels it unless
        // setCancelable(false) is also called.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.basis_dialog_loading_v2;
    }

    @Override
    protected void init() {
        imageView = findViewById(R.id.basis_loading_image);
        progressBar = findViewById(R.id.basis_loading_progress);
        bindImage();
    }

    public void setImageUrl(String url) {
        imageUrl = url;
        // Before onCreate the views are null, so the URL is only stored and init binds it later;
        // after that it rebinds at once.
        if (imageView != null) {
            bindImage();
        }
    }

    private void bindImage() {
        // Null and empty strings both count as no image.
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(imageView).load(imageUrl).into(imageView);
        }
    }
}
