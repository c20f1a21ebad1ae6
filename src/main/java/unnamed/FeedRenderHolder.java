/*
 * Adapts an AdViewBinder to the BaseFeedRender contract. The holder keeps the binder and builds
 * one BoundFeedRender, whose view, layout and container getters are all answered by that binder.
 * The render's mAdContainer goes to the binder twice: once after the base constructor runs, and
 * again when the banner render is initialised. That banner render is then built on the binder's
 * banner container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.basis.componentprovider.syh.bean.AdViewBinder;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.telmeno.core.adcore.ad.view.style.BaseFeedRender;

/**
 * Feed
 */
public class FeedRenderHolder {

    private final BaseFeedRender render;
    private final AdViewBinder viewBinder;

    public FeedRenderHolder(Context context, ViewGroup parent, AdViewBinder viewBinder) {
        // Assigned before the render is built, because BoundFeedRender's constructor already reads
        // viewBinder.
        this.viewBinder = viewBinder;
        this.render = new BoundFeedRender(context, parent);
    }

    public BaseFeedRender getRender() {
        return render;
    }

    /**
     * A non-static inner class, so every override reaches the enclosing holder's viewBinder.
     */
    public class BoundFeedRender extends BaseFeedRender {
        public BoundFeedRender(Context context, ViewGroup parent) {
            super(context, parent);
            // Runs after super() returns, handing the base class's mAdContainer to the binder.
            viewBinder.bindContainer(this.mAdContainer);
        }

        @Override
        public TextView getAdTitleTV() {
            return viewBinder.getTitleView();
        }

        @Override
        public ImageView getAdTagIV() {
            return viewBinder.getTagView();
        }

        @Override
        public TextView getBtnTV() {
            return viewBinder.getButtonView();
        }

        @Override
        public TextView getDesTV() {
            return viewBinder.getDescView();
        }

        @Override
        public View getClickView() {
            return viewBinder.getClickView();
        }

        @Override
        public ImageView getBannerIV() {
            return viewBinder.getBannerView();
        }

        @Override
        public int getAdContainerLayout() {
            // The container's layout resource id also comes from the binder rather than from the
            // base render.
            return viewBinder.getContainerLayout();
        }

        @Override
        public ViewGroup getBannerContainer() {
            return viewBinder.getBannerContainer();
        }

        @Override
        public View getCloseBtn() {
            return viewBinder.getCloseButton();
        }

        @Override
        protected void initBannerRender() {
            // Binds the current mAdContainer again before the banner container is read from the
            // binder below.
            viewBinder.bindContainer(mAdContainer);
            // The banner render is attached to whatever ViewGroup the binder returns.
            setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        }
    }
}
