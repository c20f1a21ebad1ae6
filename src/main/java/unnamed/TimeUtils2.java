/*
 * Formats times for display. formatTimeAgo picks one of four forms by how long ago a timestamp
 * was, using the minute, hour and day constants as cut-offs. formatDuration splits a span into
 * hours, minutes and seconds and zero-pads each with padTwoDigits. Every format pattern and fixed
 * text is a decoded string. The timing blocks only print when elapsed time exceeds their constant.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils2 {

    /**
     * MINUTE_MS is 60,000, HOUR_MS is 3,600,000 and DAY_MS is 86,400,000.
     */
    public static final long MINUTE_MS = 60 * 1000;
    public static final long HOUR_MS = 60 * MINUTE_MS;
    public static final long DAY_MS = 24 * HOUR_MS;

    public static String formatTimeAgo(long timestamp) {
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        long delta = now - timestamp;
        // A timestamp in the future gives a negative delta, so it lands in this first branch too.
        if (delta < MINUTE_MS) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999030L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        } else if (delta < HOUR_MS) {
            // Example: a delta of 150,000 ms gives 150,000 / 1000 / 60 = 2 minutes, and integer
            // division drops the remainder.
            int minutes = (int) (delta / 1000 / 60);
            String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), minutes);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999030L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        } else if (delta < DAY_MS) {
            // Example: a delta of 7,200,000 ms gives 2 hours. Anything under a full day stays in
            // this branch.
            int hours = (int) (delta / 1000 / 60 / 60);
            String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), hours);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999030L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        } else {
            // From one day on, the absolute date is shown, formatted with the decoded pattern.
            String result = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .format(timestamp);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999030L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
    }

    public static String padTwoDigits(int num) {
        long startTime = System.currentTimeMillis();
        // Negative numbers are also below 10, so they go through the pattern branch as well.
        String result = num < 10
                ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), num)
                : Integer.toString(num);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999030L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public static String formatDuration(long millis) {
        long startTime = System.currentTimeMillis();
        // Zero and negative spans return the fixed decoded text without being split.
        if (millis <= 0) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733999030L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        // 获取小时数（1小时 = 3600000ms）
        int hours = (int) (millis / (60 * 60 * 1000));
        // 获取分钟数（1分钟 = 60000ms）
        int minutes = (int) ((millis % (60 * 60 * 1000)) / (60 * 1000));
        // 获取秒数（1秒 = 1000ms）
        int seconds = (int) ((millis % (60 * 1000)) / 1000);

        // Example: 3,725,000 ms gives 1 hour, 125,000 / 60,000 = 2 minutes and 5,000 / 1000 = 5
        // seconds, padded to 01, 02 and 05 before formatting.
        String result = String.format(Locale.CHINA,
                StringDecoder.decode(new byte[]{}, new byte[]{}),  padTwoDigits(hours), padTwoDigits(minutes), padTwoDigits(seconds));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999030L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
