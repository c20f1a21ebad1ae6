/*
 * Loads one native unified ad through the SDK's NativeUnifiedAD and reuses the reward-video loader
 * base for bidding, rendering and lifecycle. On a successful load the listener stores the first
 * returned ad in nativeUnifiedAd, applies its ECPM, wraps it as nativeAdData and tells adListener.
 * On failure it moves on to the next source. Bidding notices, resume, destroy and app-info filling
 * act on the stored ad and skip themselves while it is still null. Advertiser info is read from
 * the ad's internal fields by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle29;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * 广点通 NativeUnifiedAD 广告加载，广告主信息通过反射获取
 */
public class NativeAdLoader2 extends RewardVideoLoader {

    /**
     * Set only in onADLoaded and null until a load succeeds, which is why each later use checks
     * it.
     */
    private NativeUnifiedADData nativeUnifiedAd ;

    public NativeAdLoader2(Context context, AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener,
            AdWorkerParams params, String s) {
        super(context, source, item, listener, params, s);
    }

    /**
     * Delegates to getAdJson, so any reflection failure propagates to the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {


        // 通过反射直接获取值
       return getAdJson();
    }

    @Override
    protected void reportBiddingLoss(String secondWinSourceType,int ecpm) {
        // With no loaded ad there is nothing to notify, so the loss is logged nowhere and dropped.
        if (nativeUnifiedAd != null) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType()
                     + StringDecoder.decode(new byte[]{}, new byte[]{})+ this.positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondWinSourceType + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            // Reports to the SDK the price this ad lost at and the winning competitor's source
            // type. The middle argument 1 is passed as given.
            nativeUnifiedAd.sendLossNotification(ecpm, 1, secondWinSourceType);
        }
    }

    @Override
    protected void loadAd() {
        //实例化NativeUnifiedAdListener
        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                // Records the failed request with an empty id, zero price and code 3 before
                // logging and moving on.
                sendRequest("",0,3);
                //当广告未请求到数据时的回调
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // Tries the next source first and then records the failure stat with the error
                // code and message.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                //当广告数据请求成功后的回调
                if (ads == null || ads.isEmpty()) {
                    // An empty success is treated like a failure: the next source is tried, but no
                    // failure stat is recorded on this path.
                    loadNext();
                    return;
                }
                // loadData requests a single ad, so only the first entry is kept.
                nativeUnifiedAd = ads.get(0);
                // Feeds the ad's ECPM and level into the base class's pricing before the load is
                // marked successful.
                applyEcpmPrice(nativeUnifiedAd.getECPM(), nativeUnifiedAd.getECPMLevel());
                nativeAdData = new NativeUnifiedAdWrapper(nativeUnifiedAd, sceneAdId,getSource().getSourceType(), positionId, adListener);
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

        };
        //实例化NativeUnifiedAD
        NativeUnifiedAD adManager = null;
        // The token-taking constructor is used only when a bidding token exists; otherwise a plain
        // request is built.
        if (TextUtils.isEmpty(mToken)){
            adManager = new NativeUnifiedAD(application, positionId, listener);

        }else{
            adManager = new NativeUnifiedAD(application, positionId, listener,mToken);
        }

        //向腾讯广点通请求广告数据
        adManager.loadData(1);
    }

    @Override
    public boolean isSupportCalculateECPM() {

        // Always true, because the loaded ad supplies its own ECPM in onADLoaded.
        return true;
    }


    @Override
    protected void handleBiddingWin() {

        if (nativeUnifiedAd != null) {
            // Passes the base class's win price to the SDK; does nothing if no ad was loaded.
            nativeUnifiedAd.sendWinNotification(mWinNoticePrice);
        }

    }

    @Override
    protected void doShow(Activity activity) {

        if (nativeAdData != null) {
            // Replaces the wrapper's listener with a group around adListener. Its onAdShowed only
            // defers to the group.
            nativeAdData.setAdListener(new AdListenerGroup(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();

                }
            });
        }
        // Rendering is requested even when nativeAdData is null.
        renderNativeView();


    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // Only style-29 renders receive app details; every render then goes through the base
        // wrapping.
        if(render instanceof NativeAdStyle29){
            NativeAdStyle29 renderTemp = (NativeAdStyle29)render;
            fillAppInfo(renderTemp);
        }
        return super.wrapperRender(render);
    }

    /**
     * Copies the advertised app's version, developer name, privacy-policy link and permissions
     * link into the render. It is skipped when no ad is loaded or the ad carries no app info.
     */
    public void fillAppInfo(NativeAdStyle29 render) {

        // 广点通
        if (nativeUnifiedAd != null && nativeUnifiedAd.getAppMiitInfo() != null) {
            //获取软件版本信息
            render.setAdAppVersionName(nativeUnifiedAd.getAppMiitInfo().getVersionName());
            //获取应用开发者名称
            render.setAdAppAuthorName(nativeUnifiedAd.getAppMiitInfo().getAuthorName());
            //获取应用隐私政策地址
            render.setAdAppPrivacyAgreement(nativeUnifiedAd.getAppMiitInfo().getPrivacyAgreement());
            //获取应用权限地址
            render.setAdAppPermissions(nativeUnifiedAd.getAppMiitInfo().getPermissionsUrl());
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The base class resumes first, then the loaded ad, if there is one.
        if(nativeUnifiedAd != null){
            nativeUnifiedAd.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The base class is torn down first, then the SDK ad is destroyed, if one was loaded.
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
    }

    /**
     * 通过反射逐层读取广告数据中的 JSON
     */
    protected JSONObject getAdJson() throws Throwable{

        Object nativeAdDataObj = null;
        Object AdBody = null;
        JSONObject json = null;
        // Reads a named field from the loaded ad. If nativeUnifiedAd is null, the getClass call
        // throws before any reflection happens.
        nativeAdDataObj = ReflectUtil.getFieldValue(nativeUnifiedAd, nativeUnifiedAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Each lookup uses the previous result, so a null field value makes this getClass call
        // throw.
        AdBody = ReflectUtil.getFieldValue(nativeAdDataObj, nativeAdDataObj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The JSON field is declared on the body's superclass, so the lookup starts there. The
        // cast fails if that field holds a non-JSONObject value.
        json = (JSONObject)ReflectUtil.getFieldValue(AdBody, AdBody.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        return json;

    }
}
