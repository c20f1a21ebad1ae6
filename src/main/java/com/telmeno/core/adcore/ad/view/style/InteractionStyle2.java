/*
 * Supplies the views for one interaction ad style, built on layout ssdk_interction_style_2. Each
 * getter looks up a view by id in the inherited mAdContainer and casts it to the requested type,
 * so a getter returns null when the id is absent and throws ClassCastException on a type mismatch.
 * The button id btn does double duty: it is the call-to-action text and the click target. There is
 * no banner ImageView, so that getter returns null. The banner image style comes from overriding
 * the getImageStyle hook, not from building a renderer here.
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

public class InteractionStyle2 extends BaseInteractionRender {

    public InteractionStyle2(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    @Override
    public TextView getCountdownTV() {
        long c =System.currentTimeMillis();
        TextView view = (TextView)mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        long c =System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long c =System.currentTimeMillis();
        ViewGroup view = (ViewGroup)mAdContainer.findViewById(R.id.banner_container_inner);
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        long c =System.currentTimeMillis();
        ImageView view = (ImageView)mAdContainer.findViewById(R.id.little_icon);
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getAdTitleTV() {
        long c =System.currentTimeMillis();
        TextView view = (TextView)mAdContainer.findViewById(R.id.title);
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long c =System.currentTimeMillis();
        ImageView view = (ImageView)mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        long c =System.currentTimeMillis();
        TextView view = (TextView)mAdContainer.findViewById(R.id.btn);
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        long c =System.currentTimeMillis();
        TextView view = (TextView)mAdContainer.findViewById(R.id.des);
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long c =System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.btn);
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
    protected int getImageStyle() {
        long c =System.currentTimeMillis();
        int retValue = AdvancedBannerRender.IMAGE_STYLE_FIT;
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retValue;
    }

    @Override
    public int getAdContainerLayout() {
        long c =System.currentTimeMillis();
        int retValue = R.layout.ssdk_interction_style_2;
        long l = System.currentTimeMillis() - c;
        if(l > 1663733998180L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retValue;
    }
}
