/*
 * Loads and shows a full-screen interstitial video ad through the ad SDK, which needs an Activity
 * at load time. When the ad is received, its ECPM is applied, the load is marked successful, and a
 * media listener is attached that reports video completion. Exposure, click and close are sent on
 * to the worker's IAdListener, and close also signals reward finish. Bidding notices, showing,
 * destroy and reflection-based advertiser extraction all go through the single interstitialAd
 * field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class AdType12Loader extends RewardVideoLoader {
	/**
	 * Assigned in loadAd just before the load starts, so the SDK callbacks can read it. It stays
	 * null if loadAd left early because there was no activity.
	 */
	private UnifiedInterstitialAD interstitialAd;

	/**
	 * Hands off to getAdvertiserJson and throws if no interstitial was created or an internal
	 * field is missing.
	 */
	@Override protected java.lang.Object getAdvertisersInformation() throws java.lang.Throwable {
		long r1__ = System.currentTimeMillis();
		org.json.JSONObject jSONObject;
		jSONObject = getAdvertiserJson();
		long r2__ = System.currentTimeMillis() - r1__;
		if (r2__ > 1663734000306L) {
			java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return jSONObject;
	}
	
	/**
	 * sceneAdId is passed to the base class, and the debug toast in loadAd shows it.
	 */
	public AdType12Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
			IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
		super(context, adSource, positionConfigItem, listener, adWorkerParams, sceneAdId);
	}

	@Override
	protected void loadAd() {
		long r1__ = System.currentTimeMillis();
		// Without an activity the SDK ad cannot be built, so the load fails at once: the message
		// is logged, the next source is tried and a failure stat is sent, with no network request
		// made.
		if (activity == null) {
			String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
			AppLogger.info(AD_LOG_TAG,msg);
			loadNext();
			loadFailStat(msg);
			// The toast appears only in debug mode, and it runs after the chain has already moved
			// on.
			if (AdCoreConfig.getInstance().isDebugMode()){
				Toast.makeText(context,StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg , Toast.LENGTH_SHORT).show();
			} 
			long r2__ = System.currentTimeMillis() - r1__;
			if (r2__ > 1663734000306L) {
				java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		
		// Handles load results and ad events. Media events are attached only after the ad is
		// received.
		UnifiedInterstitialADListener mInterstitialAdListener = new UnifiedInterstitialADListener() {
			
			@Override
			public void onNoAD(AdError paramAdError) {
				long r1__ = System.currentTimeMillis();
				// The failed request is recorded before the chain moves on. The log here passes a
				// null tag, unlike the class's other logs.
				sendRequest("", 0, 3);
				AppLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + paramAdError.getErrorMsg());
				loadNext();
				loadFailStat(paramAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + paramAdError.getErrorMsg());
				long r2__ = System.currentTimeMillis() - r1__;
				if (r2__ > 1663734000306L) {
					java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
			
			@Override
			public void onADOpened() {
				long r1__ = System.currentTimeMillis();
				AppLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
				long r2__ = System.currentTimeMillis() - r1__;
				if (r2__ > 1663734000306L) {
					java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
			
			@Override
			public void onADReceive() {
				long r1__ = System.currentTimeMillis();
				AppLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
				applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
				// Marked successful and reported before the media listener is attached, so
				// adListener hears about the load first.
				loadSucceed = true;
				if (adListener != null) {
					adListener.onAdLoaded();
				}
				
				// The media listener is attached per received ad. Most of its callbacks only log;
				// completion is passed on.
				interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
					@Override
					public void onVideoInit() {
						long r1__ = System.currentTimeMillis();
						AppLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
						long r2__ = System.currentTimeMillis() - r1__;
						if (r2__ > 1663734000306L) {
							java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}

					@Override
					public void onVideoLoading() {
						long r1__ = System.currentTimeMillis();
						AppLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
						long r2__ = System.currentTimeMillis() - r1__;
						if (r2__ > 1663734000306L) {
							java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}

					@Override
					public void onVideoReady(long paramLong) {
						long r1__ = System.currentTimeMillis();
						AppLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}) + paramLong);
						long r2__ = System.currentTimeMillis() - r1__;
						if (r2__ > 1663734000306L) {
							java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}

					@Override
					public void onVideoStart() {
						long r1__ = System.currentTimeMillis();
						AppLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
						long r2__ = System.currentTimeMillis() - r1__;
						if (r2__ > 1663734000306L) {
							java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}

					@Override
					public void onVideoPause() {
						long r1__ = System.currentTimeMillis();
						AppLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
						long r2__ = System.currentTimeMillis() - r1__;
						if (r2__ > 1663734000306L) {
							java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}

					@Override
					public void onVideoComplete() {
						long r1__ = System.currentTimeMillis();
						AppLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
						if (adListener != null) {
							adListener.onVideoFinish();
						}
						long r2__ = System.currentTimeMillis() - r1__;
						if (r2__ > 1663734000306L) {
							java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}

					@Override
					public void onVideoError(AdError paramAdError) {
						long r1__ = System.currentTimeMillis();
						AppLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{})
								+ ((paramAdError != null) ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + paramAdError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + paramAdError
										.getErrorCode()) : ""));
						long r2__ = System.currentTimeMillis() - r1__;
						if (r2__ > 1663734000306L) {
							java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}

					@Override
					public void onVideoPageOpen() {
						long r1__ = System.currentTimeMillis();
						AppLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
						long r2__ = System.currentTimeMillis() - r1__;
						if (r2__ > 1663734000306L) {
							java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}

					@Override
					public void onVideoPageClose() {
						long r1__ = System.currentTimeMillis();
						AppLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
						long r2__ = System.currentTimeMillis() - r1__;
						if (r2__ > 1663734000306L) {
							java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}
				});
				long r2__ = System.currentTimeMillis() - r1__;
				if (r2__ > 1663734000306L) {
					java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
			
			@Override
			public void onVideoCached() {
				long r1__ = System.currentTimeMillis();
				AppLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
				long r2__ = System.currentTimeMillis() - r1__;
				if (r2__ > 1663734000306L) {
					java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
			
			@Override
			public void onADExposure() {
				long r1__ = System.currentTimeMillis();
				AppLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (adListener != null) {
					adListener.onAdShowed();
				}
				long r2__ = System.currentTimeMillis() - r1__;
				if (r2__ > 1663734000306L) {
					java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
			
			@Override
			public void onADClicked() {
				long r1__ = System.currentTimeMillis();
				AppLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (adListener != null) {
					adListener.onAdClicked();
				}
				long r2__ = System.currentTimeMillis() - r1__;
				if (r2__ > 1663734000306L) {
					java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
			
			@Override
			public void onADLeftApplication() {
				long r1__ = System.currentTimeMillis();
				long r2__ = System.currentTimeMillis() - r1__;
				if (r2__ > 1663734000306L) {
					java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
			
			@Override
			public void onADClosed() {
				long r1__ = System.currentTimeMillis();
				AppLogger.info(null,StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (adListener != null) {
					adListener.onRewardFinish();
					adListener.onAdClosed();
				}
				long r2__ = System.currentTimeMillis() - r1__;
				if (r2__ > 1663734000306L) {
					java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
			
			@Override
			public void onRenderSuccess() {
				long r1__ = System.currentTimeMillis();
				long r2__ = System.currentTimeMillis() - r1__;
				if (r2__ > 1663734000306L) {
					java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
			
			@Override
			public void onRenderFail() {
				long r1__ = System.currentTimeMillis();
				long r2__ = System.currentTimeMillis() - r1__;
				if (r2__ > 1663734000306L) {
					java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		};
		// With no token the three-argument constructor is used. Otherwise the token is passed,
		// with null in the slot before it.
		if(TextUtils.isEmpty(mToken)){
			interstitialAd = new UnifiedInterstitialAD(activity, positionId, mInterstitialAdListener);
		}else{
			interstitialAd = new UnifiedInterstitialAD(activity, positionId, mInterstitialAdListener,null, mToken);
		}
		// Starts the full-screen load; the result arrives through onADReceive or onNoAD.
		interstitialAd.loadFullScreenAD();
		long r2__ = System.currentTimeMillis() - r1__;
		if (r2__ > 1663734000306L) {
			java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	@Override
	public boolean isSupportCalculateECPM() {
		long r1__ = System.currentTimeMillis();
		long r2__ = System.currentTimeMillis() - r1__;
		if (r2__ > 1663734000306L) {
			java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
	}
	
	/**
	 * Sends the winning price to the SDK only when an interstitial exists.
	 */
	@Override
	protected void handleBiddingWin() {
		long r1__ = System.currentTimeMillis();
		if (interstitialAd != null) {
			interstitialAd.sendWinNotification(mWinNoticePrice);
		}
		long r2__ = System.currentTimeMillis() - r1__;
		if (r2__ > 1663734000306L) {
			java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	@Override
	protected void doShow(Activity context) {
		long r1__ = System.currentTimeMillis();
		if (interstitialAd != null) {
			interstitialAd.showFullScreenAD(context);
		}
		long r2__ = System.currentTimeMillis() - r1__;
		if (r2__ > 1663734000306L) {
			java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	@Override
	protected void reportBiddingLoss(String winnerAdn, int price) {
		long r1__ = System.currentTimeMillis();
		// Tell the SDK this ad lost the bidding
		if (interstitialAd != null) {
			AppLogger.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() 
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
					+ winnerAdn + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
			interstitialAd.sendLossNotification(price,1,winnerAdn);
		}
		long r2__ = System.currentTimeMillis() - r1__;
		if (r2__ > 1663734000306L) {
			java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * Marks this loader as serving video ads.
	 */
	@Override
	protected boolean isVideo() {
		long r1__ = System.currentTimeMillis();
		long r2__ = System.currentTimeMillis() - r1__;
		if (r2__ > 1663734000306L) {
			java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
	}
	
	/**
	 * Base cleanup runs first, then the SDK ad is destroyed if it was created.
	 */
	@Override
	public void destroy() {
		long r1__ = System.currentTimeMillis();
		super.destroy();
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		long r2__ = System.currentTimeMillis() - r1__;
		if (r2__ > 1663734000306L) {
			java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	// Reads the advertiser JSON out of the SDK's internal objects by reflection
	protected JSONObject getAdvertiserJson() throws Throwable {
		long r1__ = System.currentTimeMillis();
		// The walk starts from a field declared two superclasses above the interstitial's runtime
		// class. It goes down three more objects by field name and reads the JSON from a field on
		// the last one's superclass. A null at any step throws.
		Object delegate = ReflectUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		Object innerAd = ReflectUtil.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		Object adData = ReflectUtil.getFieldValue(innerAd, innerAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		Object dataHolder = ReflectUtil.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		// The value is cast to JSONObject; a field holding any other type throws
		// ClassCastException.
		JSONObject object =  (JSONObject) ReflectUtil.getFieldValue(dataHolder, dataHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		long r2__ = System.currentTimeMillis() - r1__;
		if (r2__ > 1663734000306L) {
			java.lang.System.out.println(r2__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return object;
	}

}
