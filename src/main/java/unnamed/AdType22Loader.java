/*
 * Native ad loader reported as a SPLASH source. When the params supply a banner container,
 * rendering goes into a SplashStyle built on that container; otherwise the superclass render is
 * used. The field keeps only the latest SplashStyle, and destroy releases it.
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

public class AdType22Loader extends NativeAdLoader2{
    /**
     * Holds the most recent SplashStyle. A replaced one is destroyed, and the field is cleared on
     * destroy.
     */
    private SplashStyle splashStyle;
    public AdType22Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams params, String appId) {
        super(context, adSource, configItem, listener, params, appId);
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long startTime = System.currentTimeMillis();
        // Null params or a null container both fall back to the superclass wrapper around render.
        ViewGroup splashContainer = params == null ? null : params.getBannerContainer();
        if(splashContainer == null){
            INativeAdRender res = super.wrapperRender(render);
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1663734000307L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return res;
        }else{
            // In this branch the render passed in is ignored and the new SplashStyle is returned
            // in its place.
            SplashStyle splashStyle = new SplashStyle(application, splashContainer);
            // The previous style is destroyed before it is replaced, so repeated calls keep at
            // most one alive.
            if(this.splashStyle != null){
                this.splashStyle.destroy();
            }
            this.splashStyle = splashStyle;
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1663734000307L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return splashStyle;
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1663734000307L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The superclass is torn down first, then the held style is destroyed and dropped.
        super.destroy();
        if(splashStyle != null){
            splashStyle.destroy();
            splashStyle = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1663734000307L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
