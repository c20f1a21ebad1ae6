/*
 * Derives small numeric codes from the last characters of a device id and matches them against a
 * token. buildCode joins the id's last-character digit (1–8) with a segment index (1–100) taken
 * from its last three characters. generateToken splits a token into such a digit and segment, then
 * scans that segment's 41 integers for one whose hex form ends in a character mapping to the same
 * digit, and prefixes the current time to it. charToDigit and charToNibble supply the
 * character-to-number mappings for both paths.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

public class CodeParser {

    /**
     * 根据传入的token生成码
     */
    public static String generateToken(String token) {
        String code = "";
        // A null token, too few parts or non-numeric parts throw, are swallowed here, and leave
        // code empty.
        try {
            String[] split = token.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int codeCount = Integer.parseInt(split[0]);
            int segment = Integer.parseInt(split[1]);
            // Each segment covers 41 consecutive integers: segment 1 is 0..40 and segment 2 is
            // 41..81.
            int start = (segment - 1) * 41;
            int end = start + 41 - 1;
            for (int i = start; i <= end; i++) {
                String hexString = Integer.toHexString(i);
                // For i=41 the hex form is "29", and its last character '9' gives 57%8+1=2.
                char c = hexString.charAt(hexString.length() - 1);
                int count = charToDigit(c);
                if (count == codeCount) {
                    // 找到对应的串了
                    code = System.currentTimeMillis() + hexString;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return code;
    }

    /**
     * 根据id的末位和末三位构建一个码
     */
    public static String buildCode(String deviceId) {
        int lastDigit = getLastDigit(deviceId);
        int index = parseIndex(deviceId);
        return lastDigit + StringDecoder.decode(new byte[]{}, new byte[]{}) + index;
    }

    /**
     * @param str 输入字符串
     * @return 1-8, 空串返回777
     */
    public static int getLastDigit(String str) {
        // A null or empty id yields 777, which lies outside charToDigit's range of 1..8.
        if (TextUtils.isEmpty(str) || str.length() < 1) {
            return 777;
        }
        char c = str.charAt(str.length() - 1);
        return charToDigit(c);
    }

    /**
     * @param c 输入数
     * @return 1, 2, 3, 4, 5, 6, 7, 8
     */
    public static int charToDigit(char c) {
        // 1. code 转换
        // a. a为97 转换成10,z为122转换成35
        int code = c;
        // Characters from 'a' up are shifted so that 'a' becomes 10. Digits keep their raw code,
        // so '0' stays 48. For example, 'f' gives 102-87=15, then 15%8+1=8.
        if (code >= 'a') {
            // 英文的code要-87
            code = code - ('a' - 10);
        }
        // 2. unicode 对8求余,结果+1

        int shr = 1;
        try {
            shr = code % 8 + 1;
        } catch (Exception e) {
        }
        return shr;
    }

    /**
     * 末三位按16进制合成的数 每41一阶
     *
     * @return 阶索引
     */
    public static int parseIndex(String id) {

        try {
            // Ids shorter than three characters fall into index 1.
            if (TextUtils.isEmpty(id) || id.length() < 3) {
                return 1;
            }

            // 获取末三位
            char c3 = id.charAt(id.length() - 3);
            char c2 = id.charAt(id.length() - 2);
            char c1 = id.charAt(id.length() - 1);
            // 获得数字
            int n3 = charToNibble(c3);
            int n2 = charToNibble(c2);
            int n1 = charToNibble(c1);

            // 合并三位数成一个数
            int num = (n3 * 256 + n2 * 16 + n1);
            // For "abc": 10*256+11*16+12=2748, then 2748/41=67, plus 1 gives 68. The largest
            // value, 4095, maps to 100.
            return num / 41 + 1;
        } catch (Exception e) {
        }

        return 1;
    }

    /**
     * @param c 输入数
     * @return 0 - 15
     */
    public static int charToNibble(char c) {
        // 1. code 转换
        // a. a为97 转换成10,z为122转换成35
        int code = c;
        // Same shift as charToDigit, but reduced mod 16, so '0'..'9' give 0..9 and 'a'..'f' give
        // 10..15.
        if (code >= 'a') {
            // 英文的code要-87
            code = code - ('a' - 10);
        }
        // 2. 对16求余

        int shr = 1;
        try {
            shr = code % 16;
        } catch (Exception e) {
        }
        return shr;
    }
}
