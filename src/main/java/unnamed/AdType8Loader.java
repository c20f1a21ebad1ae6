/*
 * Fetches a splash ad from the qq.e SDK without showing it, then shows it later in the banner
 * container from the worker params. loadAd builds the SplashAD with a 5000 ms limit and calls
 * fetchAdOnly. onADLoaded prices the ad and sets adLoaded, which onNoAD later uses to tell a
 * display failure from a fetch failure. onADTick turns the countdown into a single onVideoFinish
 * through videoFinished, and doShow checks the container before showing. The bidding notices and
 * the reflection read all use the same splashAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

//Gdt开屏广告
public class AdType8Loader extends RewardVideoLoader {

    /**
     * Created in loadAd and null until then.
     */
    private SplashAD splashAd;
    /**
     * Set only by a successful fetch and never reset; onNoAD reads it to choose between the
     * show-failure and load-failure paths.
     */
    private boolean adLoaded;
    /**
     * Keeps onVideoFinish to at most one call per loader, although countdown ticks keep arriving.
     */
    private boolean videoFinished;
    public AdType8Loader(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener listener, AdWorkerParams params, String locationId) {
        super(context, source, config, listener, params, locationId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // Reads the ad's JSON by reflection; any exception propagates through the Throwable
        // clause.
        Object obj = getAdInfoJson();
        long end = System.currentTimeMillis();
        if(end - start > 1663734000311L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected void reportBiddingLoss(String winnerADNID, int win_price) {//adn返回竞价失败信息接口

        long start = System.currentTimeMillis();
        if (splashAd != null) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerADNID + StringDecoder.decode(new byte[]{}, new byte[]{}) + win_price);
            // Sends the winning price and winner id; the middle argument is always 1.
            splashAd.sendLossNotification(win_price, 1, winnerADNID);
        }
        long end = System.currentTimeMillis();
        if(end - start > 1663734000311L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void loadAd() { //创建并请求开屏
        long start = System.currentTimeMillis();

        //拉取回调
        SplashADListener adListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                //关闭
                long start = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(AdType8Loader.this.adListener!=null){
                    AdType8Loader.this.adListener.onAdClosed();
                }
                long end = System.currentTimeMillis();
                if(end - start > 1663734000311L){
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                //拉取失败或展示失败
                long start = System.currentTimeMillis();
                // If the SDK passes a null error, code 500 and an empty message are used, so the
                // stats still get a value.
                int errorCode = 500;
                String errorMsg = "";
                if(adError!=null) {
                    errorCode = adError.getErrorCode();
                    errorMsg = adError.getErrorMsg();
                }
                AppLogger.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // Cleared on both failure paths, so a splash that failed to display no longer
                // counts as loaded.
                AdType8Loader.this.loadSucceed = false;
                // For example, if the fetch succeeded (adLoaded true) and the display then fails,
                // only the show failure is reported. If the fetch never succeeded, the request is
                // reported, the load fail stat is recorded and the next source is tried.
                if(adLoaded){
                    //展示失败
                    if(AdType8Loader.this.adListener!=null){
                        AdType8Loader.this.adListener.onAdShowFailed();
                    }
                    showFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                }else{
                    //拉取失败
                    sendRequest("",0,3);
                    loadFailStat(errorCode+StringDecoder.decode(new byte[]{}, new byte[]{})+errorMsg);
                    loadNext();

                }
                long end = System.currentTimeMillis();
                if(end - start > 1663734000311L){
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADPresent() {
                //展示
                long start = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(AdType8Loader.this.adListener!=null){
                    AdType8Loader.this.adListener.onAdShowed();
                }
                long end = System.currentTimeMillis();
                if(end - start > 1663734000311L){
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                //点击
                long start = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(AdType8Loader.this.adListener!=null){
                    AdType8Loader.this.adListener.onAdClicked();
                }
                long end = System.currentTimeMillis();
                if(end - start > 1663734000311L){
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                long start = System.currentTimeMillis();
                // A countdown of 900 ms or less counts as the end of the video. For ticks at 1900,
                // 900 and 0, the 900 tick fires onVideoFinish and the 0 tick is skipped because
                // videoFinished is now true.
                if(millisUntilFinished<=900){
                    //倒计时
                    if(AdType8Loader.this.adListener!=null && !videoFinished){
                        AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + millisUntilFinished);
                        AdType8Loader.this.adListener.onVideoFinish();
                        videoFinished = true;
                    }
                }
                long end = System.currentTimeMillis();
                if(end - start > 1663734000311L){
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                //曝光
                long start = System.currentTimeMillis();
                AppLogger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if(end - start > 1663734000311L){
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }



            @Override
            public void onADLoaded(long expireTimestamp) {
                //拉取成功
                long start = System.currentTimeMillis();
                // splashAd is assigned before fetchAdOnly, so it is set when this runs. The price
                // is applied before onAdLoaded so listeners see this ad's eCPM.
                applyEcpmPrice(splashAd.getECPM(),splashAd.getECPMLevel());
                adLoaded = true;
                if(AdType8Loader.this.adListener!=null){
                    AdType8Loader.this.adListener.onAdLoaded();
                }
                long end = System.currentTimeMillis();
                if(end - start > 1663734000311L){
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        };

        if(TextUtils.isEmpty(mToken)){
            // 5000 is the fetch time limit in milliseconds passed to the SDK. A null or empty
            // mToken uses the constructor without a token; otherwise the token is passed for a
            // bidding load.
            splashAd = new SplashAD(context, getPositionId(), adListener, 5000);
        }else{
            splashAd = new SplashAD(context, getPositionId(), adListener, 5000 , mToken);
        }
        //获取开屏广告信息，不展示
        splashAd.fetchAdOnly();
        long end = System.currentTimeMillis();
        if(end - start > 1663734000311L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void handleBiddingWin() {//竞价win接口
        long start = System.currentTimeMillis();
        if (splashAd != null) {
            // Sends mWinNoticePrice as set by the base class; nothing is sent before loadAd has
            // run.
            splashAd.sendWinNotification(mWinNoticePrice);

        }
        long end = System.currentTimeMillis();
        if(end - start > 1663734000311L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {//展示位置
        long start = System.currentTimeMillis();
        // All show checks and the failure reporting happen in showAd.
        showAd(activity);
        long end = System.currentTimeMillis();
        if(end - start > 1663734000311L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if(end - start > 1663734000311L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // True tells the base class that this source supplies its own eCPM through applyEcpmPrice.
        return true;
    }
    private void showAd(Activity activity) { //取并展示广告
        long start = System.currentTimeMillis();
        // Showing needs params, a banner container and an activity that is not finishing. The
        // window check runs only after these pass, so the container is not null there.
        boolean canShow = params != null && params.getBannerContainer()!=null
                && activity != null && !activity.isFinishing();

        if (canShow) {
            // A container that is not yet attached to a window also blocks the show.
            canShow = params.getBannerContainer().isAttachedToWindow();
        }
        AppLogger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + canShow);
        if(canShow){
            //展示到容器
            splashAd.showAd(params.getBannerContainer());
        }else {
            // When the show is refused, the listener field gets onAdShowFailed and a show fail
            // stat is recorded; adLoaded is unchanged and the SDK is never asked to show.
            AppLogger.error(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long end = System.currentTimeMillis();
        if(end - start > 1663734000311L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射获取广告内容
     */
    protected JSONObject getAdInfoJson() throws Throwable {
        long start = System.currentTimeMillis();
        SplashAD splashAD = this.splashAd;
        // Each step reads one named private field, starting two classes above the splash ad's own
        // class. A null at any step throws on the next getClass call, and the throws clause passes
        // it up.
        Object splash = ReflectUtil.getFieldValue(splashAD, splashAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object unifiedADData = ReflectUtil.getFieldValue(splash, splash.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object object = ReflectUtil.getFieldValue(unifiedADData, unifiedADData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adInfo = ReflectUtil.getFieldValue(object, object.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is read from the superclass of adInfo, the class reflection needs for
        // that field.
        Object obj = ReflectUtil.getFieldValue(adInfo, adInfo.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        if(end - start > 1663734000311L){
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The cast raises ClassCastException if the field does not hold a JSONObject.
        return (JSONObject) obj;
    }




}
