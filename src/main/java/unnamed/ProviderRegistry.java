/*
 * Looks up Xiaoman and JuXiangWan scene entries by provider name.
 */
package unnamed;

public interface ProviderRegistry {
    /**
     * 获取小满的入口
     */
    XiaomanSceneEntrance createContent(String providerName);

    /**
     * 获取JuXiangWan的入口
     */
    JuXiangWanSceneEntrance createContentInfo(String providerName);
}
