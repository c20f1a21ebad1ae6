/*
 * Merges a map of query parameters into a URL string. appendQueryParams checks each name against
 * the URL as first parsed. Names that already carry a non-empty value are rewritten in place by
 * replaceQueryParam through a regex substitution on the raw string. The rest are collected and
 * added at the end with Uri.Builder.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import com.syvetor.vipgift.StringDecoder;

public class UrlParamUtils {
    /**
     * Example: for "…?a=1" with {a:2, b:3}, a goes to replaceQueryParam and b=3 is appended by the
     * builder.
     */
    public static String appendQueryParams(String url, Map<String, String> params) {
        long startTime = System.currentTimeMillis();
        try {
            Uri uri = Uri.parse(url);
            Map<String, String> appendMap = new HashMap<>();
            // 1. 遍历入参
            for (Map.Entry<String, String> kv : params.entrySet()) {
                String name = kv.getKey();
                // 2. 如果url参数不存在,缓存一下待会儿再拼
                if (TextUtils.isEmpty(uri.getQueryParameter(name))) {
                    appendMap.put(name, kv.getValue());
                } else {
                    // 3. 如果uri后面有这个参数,则用入参进行替换
                    url = replaceQueryParam(url, name, kv.getValue());
                }
            }
            // 4. 重新拼uri
            if (appendMap.size() > 0) {
                // The string is parsed again here because the replacements above may have changed
                // it. HashMap iteration leaves appended parameters in no fixed order, and
                // appendQueryParameter encodes them, whereas replaced values are inserted
                // verbatim.
                Uri.Builder builder = Uri.parse(url).buildUpon();
                for (Map.Entry<String, String> kv : appendMap.entrySet()) {
                    builder.appendQueryParameter(kv.getKey(), kv.getValue());
                }
                url = builder.toString();
            }
            return url;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998243L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private static String replaceQueryParam(String url, String name, String value) {
        long startTime = System.currentTimeMillis();
        // The pattern is decoded text around name, so name is read as regex syntax and value as a
        // replacement string in which '$' and '\' are special. Every match in the URL is
        // rewritten, and an empty url or name returns url unchanged.
        try {
            // 输入参数校验
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) return url;
            // 进行替换
            url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + name + StringDecoder.decode(new byte[]{}, new byte[]{}), name + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
            return url;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998243L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
