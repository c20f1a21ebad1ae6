/*
 * Abstract base that hands an ad bean and listener to BaseNativeAd and overrides onBindView with a
 * body that registers no views, so each subclass must supply its own view binding.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.telmeno.core.adcore.core.IAdListener;

public abstract class AbstractAdRender<T> extends BaseNativeAd<T>{

    public AbstractAdRender(T bean, IAdListener listener) {
        super(bean, listener);
    }

    @Override
    public void onBindView(ViewGroup rootView, View clickView) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663733998118L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
