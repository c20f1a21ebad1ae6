/*
 * Maps the stored font size mode to a scale: standard gives 1.0, big gives 1.3, and default or any
 * other value gives null so the caller follows the system.
 */
package unnamed;

/**
 * 读取用户在“字体大小”设置页选择的档位，并换算为字体缩放比例
 */
public class FontScaleStorage {
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_STANDARD = 1;
    public static final int MODE_BIG = 2;

    private FontScaleStorage() {
    }

    public static int getFontScaleMode() {
        return AppPrefs.getSessionCount();
    }

    /**
     * @return 选定档位的缩放比例；默认档位跟随系统，返回 null
     */
    public static Float toFontScale() {
        switch (getFontScaleMode()) {
            case MODE_STANDARD:
                return 1.0f;
            case MODE_BIG:
                return 1.3f;
            case MODE_DEFAULT:
            default:
                return null;
        }
    }
}
