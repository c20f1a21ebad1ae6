/*
 * Wraps another INativeAdRender so that its ad container sits inside a NativeAdContainer widget.
 * The constructor re-parents the delegate's container, putting the new wrapper in the same slot
 * and with the same layout params in the original parent. getAdContainer returns the wrapper,
 * while every other getter and setter forwards to the delegate, each timed and printed past a
 * fixed threshold. Because the swap happens at construction, the delegate's container must already
 * exist then.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * Subclasses can reach both the delegate and the wrapper through the protected fields.
 */
public class NativeAdRenderDecorator implements INativeAdRender {

    /**
     * The wrapped render; it keeps its own views, including the original container now nested in
     * nativeContainer.
     */
    protected final INativeAdRender delegate;
    /**
     * Created in the constructor from the delegate container's context; it is the only view this
     * class creates.
     */
    protected final NativeAdContainer nativeContainer;

    public NativeAdRenderDecorator(INativeAdRender render) {
        delegate = render;
        // getAdContainer on render must return a non-null view, or getContext on the next line
        // throws NullPointerException.
        ViewGroup decorContainer =  render.getAdContainer();
        // Wrap the delegate's container in a NativeAdContainer that takes its place in the parent
        nativeContainer =  new NativeAdContainer(decorContainer.getContext());
        // A detached container needs no swap: it is only added into nativeContainer below and
        // keeps its own layout params.
        if (decorContainer.getParent() != null) {
            ViewGroup parent = (ViewGroup) decorContainer.getParent();
            // The index and params are captured before removeView, so the wrapper takes the exact
            // slot. For example, a container at index 2 of a LinearLayout leaves nativeContainer
            // at index 2 with the same size, weight and margins.
            int index = parent.indexOfChild(decorContainer);
            ViewGroup.LayoutParams params = decorContainer.getLayoutParams();
            // Removal must come before nativeContainer.addView, because Android throws
            // IllegalStateException when a view that still has a parent is added elsewhere.
            parent.removeView(decorContainer);
            parent.addView(nativeContainer, index, params);
            // The old params moved to the wrapper, which now sets the size in the parent; the
            // original simply fills the wrapper.
            decorContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Runs in both branches, so after construction the delegate's container is always the
        // wrapper's child.
        nativeContainer.addView(decorContainer);
    }

    @Override
    public TextView getAdTitleTV() {
        long time = System.currentTimeMillis();
        TextView result = delegate.getAdTitleTV();
        long costTime = System.currentTimeMillis() - time;
        // Timing block as in every method here: elapsed milliseconds are printed only above the
        // constant.
        if (costTime > 1663734000299L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    @Override
    public ImageView getAdTagIV() {
        long time = System.currentTimeMillis();
        ImageView result = delegate.getAdTagIV();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663734000299L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    @Override
    public TextView getBtnTV() {
        long time = System.currentTimeMillis();
        TextView result = delegate.getBtnTV();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663734000299L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    @Override
    public TextView getDesTV() {
        long time = System.currentTimeMillis();
        TextView result = delegate.getDesTV();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663734000299L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    @Override
    public View getClickView() {
        long time = System.currentTimeMillis();
        View result = delegate.getClickView();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663734000299L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    @Override
    public ImageView getBannerIV() {
        long time = System.currentTimeMillis();
        ImageView result = delegate.getBannerIV();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663734000299L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    @Override
    public int getAdContainerLayout() {
        long time = System.currentTimeMillis();
        // This is still the delegate's layout id, which describes the inner layout, not the
        // wrapper.
        int result = delegate.getAdContainerLayout();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663734000299L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        long time = System.currentTimeMillis();
        // The delegate applies this to its own views; the wrapper's params in the parent are not
        // changed here.
        delegate.setWrapHeight(wrapHeight);
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663734000299L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long time = System.currentTimeMillis();
        // Unchecked cast: if the caller's T is not a supertype of NativeAdContainer,
        // ClassCastException is thrown where the result is assigned.
        T result = (T) nativeContainer;
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663734000299L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    @Override
    public ImageView getIconIV() {
        long time = System.currentTimeMillis();
        ImageView result = delegate.getIconIV();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663734000299L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    @Override
    public Context getContext() {
        long time = System.currentTimeMillis();
        // The context comes from the delegate, not from nativeContainer.
        Context result = delegate.getContext();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663734000299L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    @Override
    public ViewGroup getBannerContainer() {
        long time = System.currentTimeMillis();
        // The banner container stays the delegate's; only the outer ad container is swapped.
        ViewGroup result = delegate.getBannerContainer();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663734000299L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        long time = System.currentTimeMillis();
        // Forwarded unchanged; the wrapper adds no download behaviour.
        delegate.setEnableDownloadGuide(enable);
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663734000299L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public View getCloseBtn() {
        long time = System.currentTimeMillis();
        View result = delegate.getCloseBtn();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663734000299L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;

    }

    @Override
    public void setDisplayMarquee(boolean display) {
        long time = System.currentTimeMillis();
        // Forwarded unchanged to the delegate's views.
        delegate.setDisplayMarquee(display);
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663734000299L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void setNativeDate(BaseNativeAd<?> adItem) {
        long time = System.currentTimeMillis();
        // The delegate fills its views with the ad item, and since they sit inside
        // nativeContainer, the data lands within the wrapper.
        delegate.setNativeDate(adItem);
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1663734000299L) {
            System.out.println(costTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
