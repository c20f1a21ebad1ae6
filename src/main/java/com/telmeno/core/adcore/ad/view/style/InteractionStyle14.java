/*
 * Supplies the views for one interaction ad style, built on layout ssdk_interction_style_14. Each
 * getter looks up a view by id in the inherited mAdContainer and casts it to the type the base
 * class asks for. That means a getter returns null while no view with that id is in the container,
 * and throws ClassCastException if the view under the id has another type. Countdown and banner
 * image are not part of this style, so both getters return null. initBannerRender builds the
 * banner renderer over the container that getBannerContainer returns.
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

public class InteractionStyle14 extends BaseInteractionRender{

    public InteractionStyle14(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    /**
     * Returns null because this style has no countdown text, so callers of this getter must handle
     * a missing view.
     */
    @Override
    public TextView getCountdownTV() {
        long c =System.currentTimeMillis();
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public View getCloseBtn() {
        long c =System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.close_btn);
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long c =System.currentTimeMillis();
        ViewGroup view = (ViewGroup) mAdContainer.findViewById(R.id.news_single_img);
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long c =System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.iv_ad_icon);
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long c =System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.news_title);
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long c =System.currentTimeMillis();
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long c =System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.default_btn);
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long c =System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.news_info);
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long c =System.currentTimeMillis();
        TextView view = getBtnTV();
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        long c =System.currentTimeMillis();
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long c =System.currentTimeMillis();
        int retValue = R.layout.ssdk_interction_style_14;
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retValue;
    }

    @Override
    protected void initBannerRender() {
        long c =System.currentTimeMillis();
        int r = mAdContainer.getResources().getDimensionPixelSize(R.dimen.ad_style_15_corner);
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer(), r,r, 0,0);
        render.setImageStyle(AdvancedBannerRender.IMAGE_STYLE_FIT);
        setBannerRender(render);
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
