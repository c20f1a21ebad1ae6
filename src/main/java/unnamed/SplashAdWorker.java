/*
 * Feed-style worker that reports itself as a splash source. When the params supply a banner
 * container, it renders through a SplashStyle built on that container in place of the parent's
 * render wrapper; otherwise it keeps the parent's wrapper. At most one SplashStyle is held at a
 * time: a new one replaces and destroys the previous one, and destroy releases the last one after
 * the parent's cleanup.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.SplashStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashAdWorker extends FeedAdWorker {

    public SplashAdWorker(Context ctx, AdSource sourcePlatform, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams params, String adConfigId) {
        super(ctx, sourcePlatform, positionConfigItem, adListener, params, adConfigId);
    }

    /**
     * Current splash render, kept so it can be destroyed when it is replaced or when the worker is
     * destroyed.
     */
    private SplashStyle splashStyle;
    /**
     * On the container path the incoming render is not used; without params or a container the
     * call falls back to super.wrapperRender.
     */
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender nativeAdRender) {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = this.params == null ? null : params.getBannerContainer();
        if (bannerContainer != null) {
            // The new style is built before the old one is destroyed and then stored, so repeated
            // calls leave only the newest style alive.
            SplashStyle splashStyle=new SplashStyle(application,bannerContainer);
            if (this.splashStyle != null) {
                this.splashStyle.destroy();
            }
            this.splashStyle = splashStyle;
            long currentTimeMillis = System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1663734000283L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return splashStyle;
        } else {
            INativeAdRender nativeAdRender1 = super.wrapperRender(nativeAdRender);
            long currentTimeMillis = System.currentTimeMillis() - startTime;
            if (currentTimeMillis > 1663734000283L) {
                System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return nativeAdRender1;
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1663734000283L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Parent cleanup runs first; then the style is destroyed and cleared, so a second destroy
        // skips it.
        super.destroy();
        if (this.splashStyle != null) {
            this.splashStyle.destroy();
            this.splashStyle = null;
        }
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        if (currentTimeMillis > 1663734000283L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


}
