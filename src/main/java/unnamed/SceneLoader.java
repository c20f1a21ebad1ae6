/*
 * Contract for loading entrance info into a context, given the info and the content configuration.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

public interface SceneLoader {
    /**
     * 加载信息
     */
    void loadInfo(Context activity, final InfoConfig entranceInfo, ContentConfig config);
}
