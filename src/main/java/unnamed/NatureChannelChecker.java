/*
 * Answers the prejudge-nature request. A cached true flag always wins; otherwise the value carried
 * by the passed bean is reported. loadNatureFlag fills the shared static cachedNature from saved
 * preferences once CacheManager reports the flag as saved. If the flag is not saved, it blocks the
 * calling thread for up to 20 sleeps of 50 ms each, about one second, waiting for cachedNature to
 * become non-null.
 */
package unnamed;

import com.syvetor.basis.utils.ActivityUtils2;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * 预判是否是自然量官渠
 */
public class NatureChannelChecker implements PrejudgeNatureListener {

    /**
     * Public static and shared across instances; null means not yet known.
     */
    public static Boolean cachedNature;


    @Override
    public void requestPrejudgeNature(PrejudgeNatureBean prejudgeNatureBean, ResultCallback resultCallback) {
        loadNatureFlag();

        // Both null and false fall through to the bean's own result.
        if (cachedNature != null && cachedNature) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            resultCallback.onResult(true);
        } else {
            // 使用官渠预判的结果
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + prejudgeNatureBean.isNatureChannel);
            resultCallback.onResult(prejudgeNatureBean.isNatureChannel);
        }
    }

    public void loadNatureFlag() {
        if (CacheManager.getInstance().isNatureFlagSaved()) {
            // 读取保存的自然量状态
            if (cachedNature == null) {
                // Read only while the cache is null, so later calls reuse the first value; a
                // missing key reads as false.
                cachedNature = ActivityUtils2.getInstance(AppContext.getContext()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedNature);
        } else {
            // 等待获取 最多20次 每次50ms
            for (int i = 0; cachedNature == null && i < 20; i++) {
                try {
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
