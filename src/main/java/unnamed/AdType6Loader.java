/*
 * Loads and shows a rewarded video ad from the qq.e SDK and passes its lifecycle on to the shared
 * IAdListener. loadAd creates the RewardVideoAD through createRewardVideoAd and starts loading.
 * onADLoad sets adReady, prices the ad and reports success only once, while onError reads adReady
 * to decide between a load failure, which moves on to the next source, and a show failure. doShow
 * sets showRequested so the ad is shown at most once, and isShow combines that flag with the SDK's
 * hasShown. Every method measures its own run time and prints a message only when that time is
 * above a fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import org.json.JSONObject;

public class AdType6Loader extends RewardVideoLoader {

    /**
     * Created in loadAd and null until then; every other method checks for null before using it.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set by the first onADLoad. Later onADLoad calls return early because of it, and onError
     * reads it to tell show failures from load failures.
     */
    private boolean adReady = false;
    /**
     * Set just before showAD and never cleared, so a second doShow is refused even if the first
     * show did not play.
     */
    private boolean showRequested = false;
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
		long time = System.currentTimeMillis();
  		// Reads the advertiser JSON by reflection; any exception from the walk propagates through
  		// the Throwable clause.
  		JSONObject x = readAdvertiserJson();
        long elpsytime = System.currentTimeMillis() - time;
        // This only prints when the measured duration is above the fixed constant; it never
        // changes the value returned.
        if(elpsytime > 1663734000309L) {
  			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
  		}
  		return x;
    }

    public AdType6Loader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem posItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceTag) {
        super(context, sourceConfig, posItem, adListener, adWorkerParams, sourceTag);
    }

    @Override
    protected void reportBiddingLoss(String won, int adnWinPrice) {
        long time = System.currentTimeMillis();
        // rewardVideoAd is null if loadAd has not run, and then no loss notice is sent.
        if (rewardVideoAd != null) {
            AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + won + StringDecoder.decode(new byte[]{}, new byte[]{}) + adnWinPrice);
            // Sends the winning price and winner id; the middle argument is always 1.
            rewardVideoAd.sendLossNotification(adnWinPrice, 1, won);
        }
        long elpsytime = System.currentTimeMillis() - time;
        if(elpsytime > 1663734000309L) {
  			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
  		}
    }

    @Override
    protected void loadAd() {
        long time = System.currentTimeMillis();
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // This local time shadows the outer one, so each callback times only its own body.
                long time = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, AdType6Loader.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A repeated load callback is ignored, so the price and onAdLoaded are reported
                // only once per loader.
                if (adReady){
                    long elpsytime = System.currentTimeMillis() - time;
                    if(elpsytime > 1663734000309L) {
              			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
              		}
                    return;
                }
                adReady = true;
                // The price is applied before loadSucceed and onAdLoaded, so listeners reacting to
                // the load see this ad's eCPM.
                applyEcpmPrice(rewardVideoAd.getECPM(),rewardVideoAd.getECPMLevel());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elpsytime = System.currentTimeMillis() - time;
                if(elpsytime > 1663734000309L) {
          			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
          		}
            }

            @Override
            public void onVideoCached() {
                long time = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, AdType6Loader.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elpsytime = System.currentTimeMillis() - time;
                if(elpsytime > 1663734000309L) {
          			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
          		}
            }

            @Override
            public void onADShow() {
                long time = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, AdType6Loader.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elpsytime = System.currentTimeMillis() - time;
                if(elpsytime > 1663734000309L) {
          			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
          		}
            }

            @Override
            public void onADExpose() {
                long time = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, AdType6Loader.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                long elpsytime = System.currentTimeMillis() - time;
                if(elpsytime > 1663734000309L) {
          			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
          		}
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long time = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, AdType6Loader.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // One entry is read from the reward map by a fixed key and only logged.
                // onStimulateSuccess fires whatever that value is, and a null map would throw
                // here.
                Object info = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLogger.debug(AD_LOG_TAG, AdType6Loader.this.toString() + info);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
                long elpsytime = System.currentTimeMillis() - time;
                if(elpsytime > 1663734000309L) {
          			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
          		}
            }

            @Override
            public void onADClick() {
                long time = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elpsytime = System.currentTimeMillis() - time;
                if(elpsytime > 1663734000309L) {
          			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
          		}
            }

            @Override
            public void onVideoComplete() {
                long time = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, AdType6Loader.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elpsytime = System.currentTimeMillis() - time;
                if(elpsytime > 1663734000309L) {
          			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
          		}
            }

            @Override
            public void onADClose() {
                long time = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, AdType6Loader.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // On close, onRewardFinish always comes before onAdClosed, and both fire only
                    // when a listener exists.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elpsytime = System.currentTimeMillis() - time;
                if(elpsytime > 1663734000309L) {
          			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
          		}
            }

            @Override
            public void onError(AdError error) {
                long time = System.currentTimeMillis();
                AppLogger.debug(AD_LOG_TAG, new StringBuilder().append(AdType6Loader.this.toString()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(sceneAdId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(positionId).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(error == null?"":error.getErrorMsg()).toString());
                // A null error is only logged and changes no state.
                if (error != null){
                    // For example, if the load succeeded (adReady true) and an error arrives
                    // during playback, this path records a show fail stat and calls
                    // onAdShowFailed, and loadNext is not called.
                    if (adReady){
                        showFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                        if (adListener != null){
                            adListener.onAdShowFailed();
                        }
                    }else{// not loaded yet: report the load failure and move on to the next source
                        // The request report (empty id, price 0, status 3) and the fail stat are
                        // recorded before loadNext hands off to the next source.
                        sendRequest("",0, 3);
                        loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                        loadNext();
                    }
                }
                long elpsytime = System.currentTimeMillis() - time;
                if(elpsytime > 1663734000309L) {
          			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
          		}
            }
        };
        // Built with the application context rather than an activity, so loading does not need an
        // activity; mToken is passed to createRewardVideoAd unchanged.
        rewardVideoAd = createRewardVideoAd(application, positionId, listener, mToken);
        rewardVideoAd.loadAD();
        long elpsytime = System.currentTimeMillis() - time;
  		if(elpsytime > 1663734000309L) {
  			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
  		}
    }

    @Override
    protected void handleBiddingWin() {
		long time = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            // Sends mWinNoticePrice as set by the base class; nothing is sent before loadAd has
            // run.
            rewardVideoAd.sendWinNotification(mWinNoticePrice);
        }
        long elpsytime = System.currentTimeMillis() - time;
		if(elpsytime > 1663734000309L) {
			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }


    public boolean isShow() {
		long time = System.currentTimeMillis();
		// True once doShow has requested a show or once the SDK reports the ad as shown; before
		// loadAd both parts are false because rewardVideoAd is null.
		boolean x = showRequested || (rewardVideoAd != null && rewardVideoAd.hasShown());
        long elpsytime = System.currentTimeMillis() - time;
        if(elpsytime > 1663734000309L) {
  			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
  		}
  		return x;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long time = System.currentTimeMillis();
		// True tells the base class that this source supplies its own eCPM through applyEcpmPrice.
		boolean x = true;
        long elpsytime = System.currentTimeMillis() - time;
        if(elpsytime > 1663734000309L) {
  			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
  		}
  		return x;
    }

    @Override
    protected boolean isVideo() {
		long time = System.currentTimeMillis();
        // True marks this source as video for the base class.
        boolean x = true;
        long elpsytime = System.currentTimeMillis() - time;
        if(elpsytime > 1663734000309L) {
  			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
  		}
  		return x;
    }

    @Override
    protected void doShow(Activity activity) {
        long time = System.currentTimeMillis();
        // A repeated call only logs a warning and returns without touching the SDK.
        if (showRequested){
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elpsytime = System.currentTimeMillis() - time;
            if(elpsytime > 1663734000309L) {
      			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
      		}
            return;
        }
        if (rewardVideoAd != null){
            // If the SDK already reports the ad as shown, only a warning is logged and
            // showRequested stays false.
            if (!rewardVideoAd.hasShown()){
                // The flag is set before showAD, so a call that arrives while the show is in
                // progress is refused.
                showRequested = true;
                rewardVideoAd.showAD();
            }else{
                AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elpsytime = System.currentTimeMillis() - time;
        if(elpsytime > 1663734000309L) {
  			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
  		}
    }

    //region 获取广告联盟的信息

    /**
     * 从RewardVideoAD中读取广告联盟及相关信息
     */
    protected JSONObject readAdvertiserJson() throws Throwable{
        long time = System.currentTimeMillis();
        // walks a chain of private fields via reflection down to the advertiser JSON
        Object delegate = ReflectUtil.getFieldValue(rewardVideoAd,rewardVideoAd.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Each step reads a named private field. Some steps read from the superclass of the
            // current object, because Java reflection only finds a field on the class that
            // declares it.
            Object innerAd = ReflectUtil.getFieldValue(delegate, delegate.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object adParams = ReflectUtil.getFieldValue(innerAd, innerAd.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The final value is cast, so a value that is not a JSONObject raises
            // ClassCastException; a null object anywhere in the chain throws on its getClass call
            // instead.
            JSONObject advertiserJson = (JSONObject)ReflectUtil.getFieldValue(adParams, adParams.getClass().getSuperclass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elpsytime = System.currentTimeMillis() - time;
		if(elpsytime > 1663734000309L) {
			System.out.println(elpsytime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return advertiserJson;
    }
    //endregion
}
