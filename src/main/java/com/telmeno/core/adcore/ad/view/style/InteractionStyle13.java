/*
 * Binds the interstitial layout ssdk_interction_style_13 to the slots BaseInteractionRender asks
 * for, with its own set of view ids. Unlike styles 11 and 12, it supplies an icon, a title, a
 * description, an action text view and a separate click button, but no countdown text view and no
 * banner image view. There is no button animation and no setNativeDate override, so filling the
 * views is left to the base class. The one extra step is in initBannerRender, which resizes a
 * status bar placeholder once the base banner setup has run.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.ScreenUtils2;

public class InteractionStyle13 extends BaseInteractionRender {

    public InteractionStyle13(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getCountdownTV() {
        long adenter = System.currentTimeMillis();
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998180L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no countdown text view.
        return null;
    }

    @Override
    public View getCloseBtn() {
        long adenter = System.currentTimeMillis();
        // This style looks up its close button under its own id rather than the close_btn id used
        // by the other styles.
        View mCloseBtn = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998180L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mCloseBtn;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long adenter = System.currentTimeMillis();
        ViewGroup mViewContainer = mAdContainer.findViewById(R.id.advanced_view_container);
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998180L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mViewContainer;
    }

    @Override
    public ImageView getIconIV() {
        long adenter = System.currentTimeMillis();
        ImageView mAppIconView = mAdContainer.findViewById(R.id.iv_ad_icon);
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998180L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAppIconView;
    }

    @Override
    public TextView getAdTitleTV() {
        long adenter = System.currentTimeMillis();
        TextView titleTV = mAdContainer.findViewById(R.id.naive_interction_title_tv);
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998180L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return titleTV;
    }

    @Override
    public ImageView getAdTagIV() {
        long adenter = System.currentTimeMillis();
        ImageView mAdTag = mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998180L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdTag;
    }

    @Override
    public TextView getBtnTV() {
        long adenter = System.currentTimeMillis();
        // Action text lives in its own view, apart from the click target returned by getClickView.
        TextView btnTV = mAdContainer.findViewById(R.id.tv_action_text);
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998180L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return btnTV;
    }

    @Override
    public TextView getDesTV() {
        long adenter = System.currentTimeMillis();
        TextView subTitleTV = mAdContainer.findViewById(R.id.naive_interction_subTitle_tv);
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998180L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return subTitleTV;
    }

    @Override
    public View getClickView() {
        long adenter = System.currentTimeMillis();
        // The clickable area is a dedicated view, so the action text and the click target can
        // differ.
        View clickbtn = mAdContainer.findViewById(R.id.naive_interction_ad_click_btn);
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998180L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickbtn;
    }

    @Override
    public ImageView getBannerIV() {
        long adenter = System.currentTimeMillis();
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998180L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No banner image view; banner content goes into getBannerContainer.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long adenter = System.currentTimeMillis();
        int i = R.layout.ssdk_interction_style_13;
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998180L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    protected void initBannerRender() {
        long adenter = System.currentTimeMillis();
        // The base banner setup runs before the placeholder is resized.
        super.initBannerRender();
        // size the status bar placeholder to the real status bar height
        View mShowAd = mAdContainer.findViewById(R.id.tv_status_bar);
        // The height is changed in the view's existing LayoutParams object; the view must exist
        // and already have params, or this throws.
        ViewGroup.LayoutParams layoutParams = mShowAd.getLayoutParams();
        // Height comes from ScreenUtils2 using the context's resources, so the placeholder matches
        // the status bar height of the device.
        layoutParams.height = ScreenUtils2.getStatusBarHeight(getContext().getResources());
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998180L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected int getImageStyle() {
        long adenter = System.currentTimeMillis();
        long adnow = System.currentTimeMillis() - adenter;
        if(adnow > 1663733998180L){
            System.out.println(adnow+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Banner images in this style use the fit mode of AdvancedBannerRender.
        return AdvancedBannerRender.IMAGE_STYLE_FIT;
    }
}
