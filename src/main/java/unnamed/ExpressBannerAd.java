/*
 * Loads one express ad from the ad SDK for a banner container, then shows it by attaching its view
 * to that container. buildAdSlot sizes the request from the container and feeds both loadAd and
 * getBiddingToken2. In loadAd the SDK callback keeps the first returned ad in expressAd and
 * renders it, and adListener learns of the load only when rendering succeeds. Errors, empty
 * results and render failures hand off to loadNext. doShow, readExtraInfo and destroy all work on
 * the ad held in expressAd, so they depend on a load having completed first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ExpressBannerAd extends BiddingAdLoader {
    /**
     * Holds the first ad from the most recent successful load. It is set inside the SDK callback,
     * read by doShow and readExtraInfo, and released and nulled by destroy.
     */
    TTNativeExpressAd expressAd;

    public ExpressBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerListener1, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, adWorkerListener1, adWorkerParams, sceneId);
    }

    /**
     * Asks the SDK for a bidding token built from the same slot that loadAd would request, so the
     * size, position id and any bid string match between the two.
     */
    @Override
    protected String getBiddingToken2() {
        long startTimeGzUnique = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
        long costTimeGzUnique = System.currentTimeMillis() - startTimeGzUnique;
        if (costTimeGzUnique > 1663734000280L) {
            System.out.println(costTimeGzUnique + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }


    @Override
    protected void loadAd() {
        long startTimeGzUnique = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createAdNative2();
        // Results arrive asynchronously through this listener, so loadAd returns before expressAd
        // is set or any listener event fires.
        adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errCode, String message) {
                long startTimeGzUnique = System.currentTimeMillis();
                AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long costTimeGzUnique = System.currentTimeMillis() - startTimeGzUnique;
                if (costTimeGzUnique > 1663734000279L) {
                    System.out.println(costTimeGzUnique + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long startTimeGzUnique = System.currentTimeMillis();
                // A null or empty result goes to loadNext without a loadFailStat record, unlike
                // onError and onRenderFail.
                if (list == null || list.size() == 0) {
                    loadNext();
                    long costTimeGzUnique = System.currentTimeMillis() - startTimeGzUnique;
                    if (costTimeGzUnique > 1663734000279L) {
                        System.out.println(costTimeGzUnique + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept. The slot asks for a count of one, so any extra
                // entries are ignored.
                expressAd = list.get(0);
                // Request ids come from the SDK ad's media extra info before rendering starts, so
                // they are already set by the time any render callback runs.
                setRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new AdDownloadListener(ExpressBannerAd.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTimeGzUnique = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long costTimeGzUnique = System.currentTimeMillis() - startTimeGzUnique;
                        if (costTimeGzUnique > 1663734000279L) {
                            System.out.println(costTimeGzUnique + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long startTimeGzUnique = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long costTimeGzUnique = System.currentTimeMillis() - startTimeGzUnique;
                        if (costTimeGzUnique > 1663734000279L) {
                            System.out.println(costTimeGzUnique + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long startTimeGzUnique = System.currentTimeMillis();
                        AppLogger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        long costTimeGzUnique = System.currentTimeMillis() - startTimeGzUnique;
                        if (costTimeGzUnique > 1663734000279L) {
                            System.out.println(costTimeGzUnique + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTimeGzUnique = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long costTimeGzUnique = System.currentTimeMillis() - startTimeGzUnique;
                        if (costTimeGzUnique > 1663734000279L) {
                            System.out.println(costTimeGzUnique + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Starts rendering, and the outcome comes back through onRenderSuccess or
                // onRenderFail above. The interaction listener must be set before this call, or
                // those callbacks would have nothing to report to.
                expressAd.render();
                long costTimeGzUnique = System.currentTimeMillis() - startTimeGzUnique;
                if (costTimeGzUnique > 1663734000279L) {
                    System.out.println(costTimeGzUnique + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long costTimeGzUnique = System.currentTimeMillis() - startTimeGzUnique;
        if (costTimeGzUnique > 1663734000280L) {
            System.out.println(costTimeGzUnique + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The requested size defaults to the full app screen. It uses the banner container's size only
     * when both of its sides are positive, which is not yet the case for a container that has not
     * been laid out. For example, a container of 1080x0 px falls back to the screen size for both
     * values, while 1080x300 px is used as it is.
     */
    private AdSlot buildAdSlot() {
        long startTimeGzUnique = System.currentTimeMillis();
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();
        if (params != null) {
            ViewGroup v = params.getBannerContainer();
            if (v != null) {
                int w = v.getWidth();
                int h = v.getHeight();
                if (w > 0 && h > 0) {
                    width = w;
                    height = h;
                }
            }
        }
        // The express view size is passed in dp, converted from pixels here, while the image size
        // below stays in raw pixels.
        float widthDp = UnitConverter.pxToDp(width);
        float heightDp = UnitConverter.pxToDp(height);
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setImageAcceptedSize(width, height)
                .setOrientation(1);
        // A bid string is attached only when present, so a plain load with an empty or null bidAdm
        // builds the slot without one.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Runs last so it can add to or override anything set above before the slot is built.
        configureSlotBuilder(builder);
        AdSlot returnValue = builder.build();
        long costTimeGzUnique = System.currentTimeMillis() - startTimeGzUnique;
        if (costTimeGzUnique > 1663734000280L) {
            System.out.println(costTimeGzUnique + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTimeGzUnique = System.currentTimeMillis();
        // The view is added only when it has no parent. Android's ViewGroup.addView throws for a
        // child that already has one, so a repeated doShow leaves the view where it is. Nothing
        // happens if no ad is loaded or no container is set.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if (params != null) {
                if (params.getBannerContainer() != null) {
                    params.getBannerContainer().addView(expressAd.getExpressAdView());
                }
            }
        }
        long costTimeGzUnique = System.currentTimeMillis() - startTimeGzUnique;
        if (costTimeGzUnique > 1663734000280L) {
            System.out.println(costTimeGzUnique + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTimeGzUnique = System.currentTimeMillis();
        JSONObject returnValue = readExtraInfo();
        long costTimeGzUnique = System.currentTimeMillis() - startTimeGzUnique;
        if (costTimeGzUnique > 1663734000280L) {
            System.out.println(costTimeGzUnique + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    // Reads a field declared two levels up the SDK ad's class hierarchy and invokes a method on it by reflection.
    protected JSONObject readExtraInfo() throws
            Throwable {
        long startTimeGzUnique = System.currentTimeMillis();
        // The lookup starts from the ad's runtime class, goes up to that class's grandparent, and
        // reads a field declared there whose name is decoded at runtime. It needs a loaded
        // expressAd and throws NoSuchFieldException if the field is missing.
        Field field = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because getDeclaredField can return a non-public field, which field.get would
        // otherwise refuse.
        field.setAccessible(true);
        Object fieldValue = field.get(expressAd);
        // getDeclaredMethod looks only at methods declared on the value's own class, not inherited
        // ones. The result is cast to JSONObject, so any other return type raises
        // ClassCastException.
        Method extraMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject returnValue = (JSONObject) extraMethod.invoke(fieldValue);
        long costTimeGzUnique = System.currentTimeMillis() - startTimeGzUnique;
        if (costTimeGzUnique > 1663734000280L) {
            System.out.println(costTimeGzUnique + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public void destroy() {
        long startTimeGzUnique = System.currentTimeMillis();
        // The parent class is cleaned up first, and then the SDK ad is destroyed and dropped.
        // After this, doShow does nothing until another load sets expressAd again.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long costTimeGzUnique = System.currentTimeMillis() - startTimeGzUnique;
        if (costTimeGzUnique > 1663734000280L) {
            System.out.println(costTimeGzUnique + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
