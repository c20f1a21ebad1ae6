/*
 * Singleton that gives the font scale in effect: a level stored through FontScaleStorage wins, and
 * the system fontScale is used when it returns null.
 */
package unnamed;

import android.content.res.Resources;

/**
 * 当前生效的字体缩放比例：用户选定的档位优先，否则跟随系统设置
 */
public class FontScaleManager {
    private static final FontScaleManager INSTANCE = new FontScaleManager();

    private FontScaleManager() {
    }

    public static FontScaleManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return 保留一位小数的字体缩放比例
     */
    public double getRoundedScale(Resources resources) {
        Float scale = FontScaleStorage.toFontScale();
        float value = scale != null ? scale : resources.getConfiguration().fontScale;
        // Rounds to one decimal, e.g. 1.27 becomes round(12.7) = 13, then 1.3.
        return Math.round(value * 10) / 10.0;
    }
}
