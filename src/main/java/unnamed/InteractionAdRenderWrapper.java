/*
 * Decorates an interaction-ad renderer. NativeAdRenderDecorator receives the renderer for the
 * shared rendering calls, and the two countdown calls are forwarded to the same object through a
 * field that keeps its interaction type.
 */
package unnamed;

import android.widget.TextView;

import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;

public class InteractionAdRenderWrapper extends NativeAdRenderDecorator implements IInteractionAdRender {

    /**
     * The same object that is passed to the superclass, held with the IInteractionAdRender type so
     * the countdown methods can be called on it without a cast.
     */
    protected final IInteractionAdRender renderer;

    public InteractionAdRenderWrapper(IInteractionAdRender renderer){
        super(renderer);
        this.renderer = renderer;
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();

        TextView result = renderer.getCountdownTV();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663734000298L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void renderCountdownTime(int time) {
        long startTime = System.currentTimeMillis();

        // The time value is forwarded unchanged, and any formatting is left to the wrapped
        // renderer.
        renderer.renderCountdownTime(time);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1663734000298L) {
            System.out.println(costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
