/*
 * Wraps one TTVfObject together with its creation time. The request id and media extras are looked
 * up through AdUtils on each call instead of being stored. Everything else keeps BaseAd's no-op
 * defaults.
 */
package unnamed;

import com.bykv.vk.openvk.TTVfObject;

/**
 * 包着一个自渲染广告对象（TTVfObject）的广告：创建时间、请求 id 和媒体扩展信息
 */
public class BaseNativeAd2 extends BaseAd {

    protected final TTVfObject vfObject;

    private final long createTime;

    public BaseNativeAd2(TTVfObject ad, long createTime) {
        this.vfObject = ad;
        this.createTime = createTime;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getRequestId() {
        return AdUtils.getRequestId(vfObject);
    }

    @Override
    public java.util.Map<String, Object> getMediaExtras() {
        return AdUtils.getMediaExtras(vfObject);
    }
}
