/*
 * Base for loaders that request one ad per AdRequest. load() first makes sure a TTVfNative exists,
 * created lazily from InnerManager's context on the first load, and then hands off to the
 * subclass's loadAd. newSlotBuilder gives subclasses a slot preset from the request, and release()
 * simply delegates to onRelease.
 */
package unnamed;

import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.utils.InnerManager;

/**
 * 内容 SDK 一个广告请求的加载器：建广告网络的加载对象和代码位参数，子类做具体的加载
 */
public abstract class BaseAdLoader {

    protected final AdRequest adRequest;

    protected TTVfNative vfNative;

    public BaseAdLoader(AdRequest request) {
        this.adRequest = request;
    }

    protected void ensureInit() {
        // Created once per loader and then reused by every later load.
        if (vfNative == null) {
            vfNative = TTVfSdk.getVfManager().createVfNative(InnerManager.getContext());
        }
    }

    /** 代码位参数：用户数据、代码位 id、一条，宽度按请求 */
    protected VfSlot.Builder newSlotBuilder() {
        // Starts from AdUtils.createSlotBuilder and then fixes the code id, a count of one, and
        // the request width with height 0.
        return AdUtils.createSlotBuilder(adRequest)
                .setCodeId(adRequest.getAdId())
                .setAdCount(1)
                .setExpressViewAcceptedSize(adRequest.getWidth(), 0);
    }

    /**
     * null unless a subclass overrides it.
     */
    public String getBiddingToken3() {
        return null;
    }

    public void load(AdSlot2 adSlot, AdLoadCallback.LoadListener callback) {
        ensureInit();
        loadAd(adSlot, callback);
    }

    protected abstract void loadAd(AdSlot2 adSlot, AdLoadCallback.LoadListener callback);

    public void release() {
        onRelease();
    }

    protected abstract void onRelease();

    public abstract void onPause();
}
