/*
 * Supplies a feed ad renderer whose views come from mAdContainer: each getter looks up one child
 * by id, and getBannerIV and getCloseBtn return null, so this style has no banner image and no
 * close button. initBannerRender wraps the ad_view_container child in an AdvancedBannerRender
 * using the image style from getDrawStyle. The button's gradient and text colour are kept in
 * fields that the setters change and getBtnTV applies on each call. A setter therefore only takes
 * effect on getBtnTV calls made after it.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.UnitConverter;

//视频图片双生的视频样式处理
public class VideoDrawStyle extends BaseFeedRender {
    /**
     * Default two-stop gradient for the button background, read by getBtnTV.
     */
    private int[] colors = new int[]{0xfff5454d,0xffc835f4};
    private int btnTextColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public VideoDrawStyle(Context context, ViewGroup innerContainer) {
        super(context, innerContainer);
    }


    /**
     * A single colour is doubled into a two-stop array so the gradient draws a flat fill, e.g.
     * {red} becomes {red, red}; null or empty input keeps the current colours.
     */
    public void setBtnBackgroundColors(int[] colors) {
        if(colors != null && colors.length > 1) {
            this.colors = colors;
        } else if(colors != null && colors.length == 1) {
            this.colors = new int[]{
                    colors[0],colors[0]
            };
        }

    }
    public void setBtnTextColor(int color) {
        this.btnTextColor = color;
    }

    @Override
    protected void initBannerRender() {
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        render.setImageStyle(getDrawStyle());
        setBannerRender(render);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.ad_title);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        TextView textView = mAdContainer.findViewById(R.id.ad_btn);
        if(colors !=null && colors.length>1){
            // The gradient runs bottom-left to top-right with 22dp corners converted to pixels,
            // and a fresh drawable is built on every call.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
            drawable.setCornerRadius(UnitConverter.dpToPx(22.0F));
            drawable.setShape(GradientDrawable.RECTANGLE);
            textView.setBackground(drawable);
        }
        // Zero counts as unset and leaves the layout's own text colour in place.
        if(btnTextColor != 0) {
            textView.setTextColor(btnTextColor);
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.ad_des);
    }

    @Override
    public View getClickView() {
        return mAdContainer.findViewById(R.id.click_view);
    }

    //视频图片双生的无图样式
    @Override
    public ImageView getBannerIV() {
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_video_draw_style_layout;
    }
    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.ad_icon);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.ad_view_container);
    }



    @Override
    public View getCloseBtn() {
        return null;
    }

    /**
     * 图片样式
     */
    protected int getDrawStyle() {
        // The banner render uses fit-width scaling; subclasses can override this to choose another
        // style.
        return AdvancedBannerRender.IMAGE_STYLE_FIT_WIDTH;
    }

}
