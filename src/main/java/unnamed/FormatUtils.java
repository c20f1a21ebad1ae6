/*
 * Formats with Locale.US so digits and decimal marks do not follow the device language.
 */
package unnamed;

import java.util.Locale;

/**
 * 与语言环境无关的格式化
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
