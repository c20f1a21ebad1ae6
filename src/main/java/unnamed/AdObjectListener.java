package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/**
 * 广告结果回调
 */
public interface AdObjectListener extends IAdListener {
    /**
     * 回调广告结果对象
     */
    void onResult(Object object);
}
