/*
 * Loads one Baidu template feed ad and places its rendered view into the banner container.
 * loadAfterInit takes the first response and sets its price for bidding sources. It then attaches
 * an interaction listener and starts rendering, and reports loaded only once rendering succeeds.
 * Any empty, failed or unrendered load falls through to the next source. Exposure reports a
 * bidding success and a lost auction reports a failure with the price text, both through the same
 * expressResponse.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.List;

/**
 * 百度信息流模板广告加载类
 */
public class BaiduType10AdLoader extends BaseEcpmAdLoader {

    /**
     * Responses with this style type get a view three quarters of the screen wide, for example
     * 1080 × 3 / 4 = 810 px; all others fill the parent's width.
     */
    private final static int EXPRESS_STYLE_WIDE = 41;
    /**
     * Built once in the constructor, after super has set positionId.
     */
    private final BaiduNativeManager nativeManager;

    /**
     * First ad of the latest load. It is null until onNativeLoad succeeds, and every later method
     * checks it.
     */
    private ExpressResponse expressResponse;

    public BaiduType10AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams,positionId);

        nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters = new RequestParameters.Builder().build();
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // An empty or null list is handled as a load failure: stats, then the next source.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                    loadNext();
                    return;
                }

                expressResponse = list.get(0);
                // Only bidding sources take a price, parsed from the response's ECPM level string.
                if(isBiddingSource()){
                    double price = parsePrice(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                        if(expressResponse != null){
                            AppLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+StringDecoder.decode(new byte[]{},new byte[]{})+expressResponse.getECPMLevel());
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String s, int i) {
                        String error = i + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + error);
                        loadFailStat(error);
                        loadNext();
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float v, float v1) {
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + v + StringDecoder.decode(new byte[]{},new byte[]{}) + v1);
                        if(adListener != null){
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                });
                // Starts rendering. The outcome arrives through onAdRenderSuccess or
                // onAdRenderFail above.
                expressResponse.render();
            }

            @Override
            public void onNativeFail(int i, String s) {
                String error = i + StringDecoder.decode(new byte[]{},new byte[]{}) + s ;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + error);

                loadFailStat(error);
                loadNext();
            }

            @Override
            public void onNoAd(int i, String s) {
                String error = i + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + error);
                loadFailStat(error);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        });
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if(expressResponse != null){
            String bidFailedPriceStr = getPriceText();
            AppLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+StringDecoder.decode(new byte[]{},new byte[]{})+bidFailedPriceStr);
            expressResponse.biddingFail(bidFailedPriceStr);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (expressResponse != null
                && expressResponse.isAdAvailable()) {
            View view = expressResponse.getExpressAdView();// 获取信息流Banner广告view
            // 非自渲染广告
            if (params.getBannerContainer() != null && view != null) {
                ViewGroup.LayoutParams layoutParams;
                if (expressResponse.getStyleType() == EXPRESS_STYLE_WIDE) {
                    layoutParams = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // The activity is bound before the view is added, so clicks in the shown ad have
                // an activity to use.
                expressResponse.bindInteractionActivity(activity);

                params.getBannerContainer().addView(view, layoutParams);
            } else {
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{},new byte[]{}));
            }

        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


}
