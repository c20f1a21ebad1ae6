package unnamed;

import android.content.Context;

import com.telmeno.core.contentsdk.base.info.EntranceInfo;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

public interface SceneLoader {
    /**
     * 加载信息
     */
    void loadInfo(Context activity, final EntranceInfo entranceInfo, ContentConfig config);
}
