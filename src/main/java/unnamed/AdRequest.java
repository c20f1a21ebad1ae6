/*
 * Describes one content SDK ad request as a fluent builder. create fixes the channel, the setters
 * return this so calls can chain, and the getters expose the values to loaders and trackers.
 */
package unnamed;

/**
 * 内容 SDK 的一个广告请求：频道、代码位、请求它的页面（slotId，用作宿主监听的键）和宽度
 */
public class AdRequest {

    private final String channel;

    /**
     * Set through setCodeId and read back through getAdId; stays null until set.
     */
    private String codeId;

    /**
     * Defaults to 0 when never set, so all such requests share the listener key "0".
     */
    private int slotId;

    private int width;

    /**
     * No method in this class assigns it, so isTeenAd returns false.
     */
    private boolean teenAd;

    private AdRequest(String channel) {
        this.channel = channel;
    }

    public static AdRequest create(String channel) {
        return new AdRequest(channel);
    }

    public AdRequest setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public AdRequest setSlotId(int slotId) {
        this.slotId = slotId;
        return this;
    }

    public AdRequest setWidth(int width) {
        this.width = width;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public String getAdId() {
        return codeId;
    }

    public int getWidth() {
        return width;
    }

    /** 宿主监听按请求它的页面登记 */
    public String getListenerKey() {
        // Turns the int slot id into the registry key. For example, slot id 12 gives "12".
        return String.valueOf(slotId);
    }

    public boolean isTeenAd() {
        return teenAd;
    }
}
