/*
 * Banner loader that never serves an ad. Its load step reports a failure and hands off to the next
 * loader. Showing only makes the params' banner container visible, and the private helper adds the
 * view to that container while keeping it hidden. Caching is not supported, and destroy adds
 * nothing beyond the base class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 已过期
 */
@Deprecated
public class BaiduBannerAdLoader extends AdLoader{
    private AdView adView;
    private final AtomicBoolean loaded = new AtomicBoolean(false);
    public BaiduBannerAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String showId) {
        super(context, adSource, positionConfigItem, listener, params, showId);
    }

    /**
     * The base class calls this after initialization. The loader does not request an ad here.
     */
    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        // The failure is reported with code -100 before loadNext is called, so the failure is
        // recorded before the next source starts.
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));

        loadNext();
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733999355L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Adds adView to fill the container but hides the container. The banner stays invisible until
     * doShow switches it to VISIBLE.
     */
    private void addBannerToContainer(){
        long start = System.currentTimeMillis();
        ViewGroup rootView = params.getBannerContainer();
        rootView.setVisibility(View.GONE);
        rootView.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733999355L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only the container's visibility changes here. The ad view is not added or re-added in this
     * method.
     */
    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        ViewGroup rootView = params.getBannerContainer();
        rootView.setVisibility(View.VISIBLE);
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733999355L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

    }


    /**
     * Returning false keeps the base class from holding this loader in a cache for later reuse.
     */
    @Override
    public boolean isSupportCache() {
        long start = System.currentTimeMillis();
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733999355L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        long costTime = System.currentTimeMillis()-start;
        if(costTime>1663733999355L) System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
