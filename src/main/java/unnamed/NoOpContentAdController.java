/*
 * Implements the ad controller contract while keeping no state and starting no loading, showing or
 * closing. getSceneId is the only method that returns a value, and it is always an empty string.
 * Every other method returns without acting on its arguments, so calls can come in any order and
 * any number of times.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.ContentAdType;

public class NoOpContentAdController implements ContentAdController {
    /**
     * Returns an empty string rather than null, so callers can use the result without a null
     * check.
     */
    @Override
    public String getSceneId() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999747L)
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return "";
    }

    /**
     * The type is ignored, and no load is started from here.
     */
    @Override
    public void loadAd(ContentAdType contentAdType) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999747L)
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Both the type and the source are ignored, the same as in loadAd.
     */
    @Override
    public void loadAdWithSource(ContentAdType contentAdType, String source) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999747L)
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The scene id is discarded, which is why getSceneId stays empty after this call.
     */
    @Override
    public void setSceneId(String sceneId) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999747L)
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Show and close notices are ignored, so calling them repeatedly or out of order has no
     * effect.
     */
    @Override
    public void onShow() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999747L)
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Ignored for every contentAdType, including null.
     */
    @Override
    public void showAd(ContentAdType contentAdType) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999747L)
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    public void onClose() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999747L)
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Ignored just like showAd, so closing a type that was never shown is harmless.
     */
    @Override
    public void closeAd(ContentAdType contentAdType) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999747L)
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
