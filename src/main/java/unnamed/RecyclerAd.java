/*
 * Adapts a Meishu RecyclerAdData to the BaseNativeAd interface, forwarding title, description,
 * icon, image, source and interaction type from the ad data. onBindViews attaches the ad to the
 * supplied views and reports clicks through notifyAdClicked. For pattern type 2 it also binds a
 * media view. setActivity should be called before binding because the stored activity is passed to
 * bindAdToView.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.meishu.sdk.core.ad.recycler.RecyclerAdMediaListener;
import com.meishu.sdk.core.ad.recycler.RecylcerAdInteractionListener;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.bingomobicore.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAd extends BaseNativeAd<RecyclerAdData> {

    /**
     * Passed to bindAdToView; it stays null until setActivity is called.
     */
    private Activity activity;

    public RecyclerAd(RecyclerAdData adData, IAdListener adListener) {
        super(adData, adListener);
    }

    @Override
    public void destroy() {
        // Exceptions from the SDK's destroy are swallowed, so tearing down the wrapper does not
        // throw.
        if (adData != null){
            try {
                adData.destroy();
            } catch (Exception e) {
            }
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViews(ViewGroup parent, List<View> views) {
        // Nothing is bound without ad data and at least one view.
        if (adData != null && views!=null && views.size()>0) {
            // With no parent given, the first view becomes the parent if it is a ViewGroup,
            // otherwise its own parent is used; if neither applies, parent stays null.
            if (parent==null){
                View view = views.get(0);
                if (view instanceof ViewGroup){
                    parent = (ViewGroup) view;
                }else{
                    if (view.getParent()!=null){
                        parent = ((ViewGroup) view.getParent());
                    }
                }
            }
            List<View> clickableViews = new ArrayList<>(views);
            // bindAdToView gets the parent's own parent, one level up, or null; every supplied
            // view is passed as clickable, and clicks go to notifyAdClicked.
            adData.bindAdToView(activity, parent == null ? null : (ViewGroup) parent.getParent(), clickableViews, new RecylcerAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    notifyAdClicked();
                }
            });
            // Only pattern type 2 gets a media view, bound into parent itself; its video callbacks
            // do nothing.
            if (adData.getAdPatternType() == 2) {
                adData.bindMediaView(parent, new RecyclerAdMediaListener() {
                    @Override
                    public void onVideoCompleted() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onVideoLoaded() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoResume() {

                    }

                    @Override
                    public void onVideoStart() {

                    }
                });
            }
        }
    }

    @Override
    public int getAdTagRes() {
        return R.mipmap.sceneadsdk_module_bingomobi_ad_tag;
    }

    @Override
    public String getTitle() {
        return adData.getTitle();
    }

    @Override
    public String getDesc() {
        return adData.getContent();
    }

    @Override
    public String getIconUrl() {
        return adData.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Caches only the first entry of getImgUrls in the inherited tags list, so later calls
        // return the same list; an empty array would throw here.
        if (tags == null){
            tags = new ArrayList<>();
            String imageUrl = adData.getImgUrls()[0];
            tags.add(imageUrl);
        }
        return tags;
    }

    @Override
    public String getButtonText() {
        if (adData.getInteractionType() == 1){
            return "";
        }
        return "";
    }

    @Override
    public boolean isDownloadAd() {
        // Interaction type 1 marks a download ad.
        return adData.getInteractionType() == 1;
    }

    @Override
    public String getAdSource() {
        return adData.getFrom();
    }

    @Override
    public String getAdLogoUrl() {
        return "bingomobi";
    }

    @Override
    public View getAdView() {
        return null;
    }
}
