/*
 * Immutable event whose public final flag is fixed at construction.
 */
package unnamed;

/**
 * 主题切换事件, isGift 为是否切换到礼包主题
 */
public class ThemeChangeEvent {
    public final boolean isGift;

    public ThemeChangeEvent(boolean isGift) {
        this.isGift = isGift;
    }
}
