/*
 * Contract for loading, showing and closing ad content by type, within a scene whose id is set
 * through setSceneId.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.ContentAdType;

public interface ContentAdController {
    String getSceneId();

    void loadAd(ContentAdType contentAdType);

    /**
     * Same as loadAd, but also passes a source string along with the type.
     */
    void loadAdWithSource(ContentAdType contentAdType, String source);
    //设置场景信息
    void setSceneId(String sceneId);

    //告知控制器一次场景被展示
    void onShow();

    //外部显示广告
    void showAd(ContentAdType contentAdType);

    //告知控制器一次场景被关闭
    void onClose();

    //某个内容的关闭
    void closeAd(ContentAdType contentAdType);
}
