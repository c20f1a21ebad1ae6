/*
 * Static number helpers: a digit check, a size formatter that divides by 1024 per unit step, a
 * maximum finder, three String.format wrappers and one-decimal rounding. They share no state.
 * formatSize and roundToOneDecimal build each BigDecimal from Double.toString, so rounding works
 * on the printed decimal rather than on the binary value.
 */
package unnamed;

import java.math.BigDecimal;

import com.syvetor.vipgift.StringDecoder;

public class NumberUtils {
    /**
     * 判断字符串是否全部由数字组成
     */
    public static boolean isAllDigits(String str) {
        long startTime = System.currentTimeMillis();
        try {
            // Null is rejected, but an empty string skips the loop and returns true.
            if (str == null) {
                return false;
            }
            for (int i = 0; i < str.length(); i++) {
                // Character.isDigit accepts any Unicode decimal digit, such as full-width or
                // Arabic-Indic digits, not only '0'–'9'.
                if (!Character.isDigit(str.charAt(i))) {
                    return false;
                }
            }
            return true;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998241L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 转换为经过格式化的可读大小描述,根据bytes大小逐级除以1024进行格式化
     *
     * @param size 大小,单位为字节
     * @param plac 格式化后的保留小数位数
     * @return 大小的可读性描述
     */
    public static String formatSize(double size, int plac) {
        long startTime = System.currentTimeMillis();
        try {
            //使用1024进行进制转换
            double kiloByte = size / 1024;
            // Sizes below 1024 bytes, negatives included, return the raw double text without
            // rounding, and plac is ignored; 512 gives "512.0" before the suffix.
            if (kiloByte < 1) {
                return size + StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            double megaByte = kiloByte / 1024;
            if (megaByte < 1) {
                // Example: size 1536 with plac 2 gives kiloByte 1.5, which setScale turns into
                // "1.50" followed by the decoded suffix.
                BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
                return result1.setScale(plac, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            double gigaByte = megaByte / 1024;
            if (gigaByte < 1) {
                BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
                return result2.setScale(plac, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // Values of 1024 gigaByte units or more stay in this largest unit. NaN or infinite
            // input fails every "< 1" test and ends up here, where new BigDecimal("NaN") or
            // "Infinity" throws NumberFormatException.
            double teraByte = gigaByte / 1024;
            if (teraByte < 1) {
                BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
                return result3.setScale(plac, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            BigDecimal result4 = new BigDecimal(Double.toString(teraByte));
            return result4.setScale(plac, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998241L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static int maxValue(int ids[]) {
        long startTime = System.currentTimeMillis();
        try {
            // An empty array throws ArrayIndexOutOfBoundsException here, and a null one throws
            // NullPointerException.
            int maxValue = ids[0];
            // Example: {3, -7, 9, 9} returns 9; the loop compares the first element with itself
            // again, which does not affect the result.
            for (int id : ids) {
                if (id > maxValue) {
                    maxValue = id;
                }
            }
            return maxValue;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998241L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String formatAmount(double money) {
        long startTime = System.currentTimeMillis();
        try {
            // String.format without a Locale uses the device default, so the decimal separator can
            // differ between devices.
            return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), money);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998241L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String formatRate(double rate) {
        long startTime = System.currentTimeMillis();
        try {
            // Same default-locale formatting as formatAmount, with its own decoded pattern.
            return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), rate);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998241L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String formatPercent(double rate) {
        long startTime = System.currentTimeMillis();
        try {
            // Same default-locale formatting, with a separate decoded pattern.
            return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), rate);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998241L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * 小数保留一位小数
     */
    public static double roundToOneDecimal(double number) {
        long startTime = System.currentTimeMillis();
        try {
            // Going through Double.toString makes 0.15 round to 0.2, while new BigDecimal(0.15)
            // would see 0.1499… and give 0.1. HALF_UP rounds away from zero, so -0.15 gives -0.2.
            BigDecimal decimal = new BigDecimal(Double.toString(number));
            return decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998241L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
