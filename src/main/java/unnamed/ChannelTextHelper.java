/*
 * Substitutes a channel label and the app's display label into UI text, and maps numeric channel
 * codes to fixed names. getChannel resolves the label once from AdCoreConfig and keeps it in
 * cachedChannel, which replaceChannelInView and replaceChannelInText reuse. replacePackageName
 * caches the app label the same way on first use. All the string constants come from
 * StringDecoder. Each method wraps its body in a timer whose finally block prints the elapsed
 * milliseconds only above a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.syvetor.vipgift.StringDecoder;

/**
 * 渠道话术处理
 */
public class ChannelTextHelper {

    /**
     * 渠道占位符
     */
    public static final String channelPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * replacePackageName uses this as a regular expression in replaceAll, just as the channel
     * methods use channelPlaceholder.
     */
    public static final String packageNamePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 渠道号 15100-15999 对应的名称
     */
    public static String channelName15100 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 渠道号 14000-14499 对应的名称
     */
    public static String channelName14000 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 渠道号 15000-15099 对应的名称
     */
    public static String channelName15000 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 渠道号 -1-1499 对应的名称
     */
    public static String channelName1499 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 渠道号 17400-17499 对应的名称
     */
    public static String channelName17400 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 缓存的渠道话术，避免重复计算
     */
    public static String cachedChannel;
    /**
     * Filled from the first Context that reaches replacePackageName with non-empty text. Later
     * calls reuse it whatever context they pass, and it is looked up again only while it is still
     * empty.
     */
    private static String cachedPackageName;

    /**
     * 替换标签中的渠道话术
     */
    public static void replaceChannelInView(TextView textView) {
        // The finally block runs on every exit, including the early null return and any exception.
        // It prints the elapsed milliseconds only when they exceed the fixed threshold, and the
        // same wrapper recurs throughout these files.
        long startTime = System.currentTimeMillis();
        try {
            if (textView == null) return;
            CharSequence charSequence = textView.getText();
            // Only plain String text is rewritten; a Spanned or other CharSequence is left as it
            // is, so styled text keeps its placeholder.
            if (charSequence instanceof String) {
                // replaceAll reads channelPlaceholder as a regex and the channel as a replacement
                // string, so a '$' or '\' in the channel value is interpreted rather than copied.
                textView.setText(((String) charSequence).replaceAll(channelPlaceholder, getChannel()));
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998242L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 替换文本中的渠道话术
     */
    public static String replaceChannelInText(String text) {
        long startTime = System.currentTimeMillis();
        try {
            // Null and empty input comes back as-is without calling getChannel, so no channel
            // resolution or caching happens here.
            if (TextUtils.isEmpty(text)) return text;
            return text.replaceAll(channelPlaceholder, getChannel());
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998242L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取渠道话术
     */
    public static String getChannel() {
        long startTime = System.currentTimeMillis();
        try {
            // An empty cached value counts as unset, so if resolution yields an empty string the
            // lookup runs again on every call.
            if (!TextUtils.isEmpty(cachedChannel)) return cachedChannel;

            String channelId = AdCoreConfig.getChannelId();
            // Default result, kept when neither rule below applies.
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            String cjChannel = "";
            // Priority: a non-empty custom channel from AdCoreConfig params wins. Otherwise a
            // channel id equal to one decoded constant selects another decoded label, and
            // otherwise the default assigned above stays.
            if (AdCoreConfig.getParams() != null) {
                cjChannel = AdCoreConfig.getParams().getCustomChannel();
            }
            if (!TextUtils.isEmpty(cjChannel)) {
                result = cjChannel;
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)) {
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // Cached for the life of the process, so later changes in AdCoreConfig are not seen
            // unless the public cachedChannel is cleared.
            cachedChannel = result;
            return result;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998242L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 替换文本中的应用名
     */
    public static String replacePackageName(Context context, String text) {
        long startTime = System.currentTimeMillis();
        try {
            // A null context or empty text returns before the label lookup and leaves
            // cachedPackageName unset.
            if (context == null || TextUtils.isEmpty(text)) return text;
            if (TextUtils.isEmpty(cachedPackageName)) {
                cachedPackageName = AppUtils2.getAppLabel(context, context.getPackageName());
            }
            // Same regex rules as the channel replacement: the label is a replacement string, so
            // '$' and '\' in it are special.
            return text.replaceAll(packageNamePlaceholder, cachedPackageName);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998242L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 根据渠道号，获取渠道名称；无匹配时原样返回
     */
    public static String channelNameForCode(String channelCode) {
        long startTime = System.currentTimeMillis();
        try {
            // Blank or whitespace-only codes skip parsing and are returned unchanged.
            if (!StringUtils.isTrimEmpty(channelCode)) {
                try {
                    // parseInt does not trim, so " 14000" throws, is caught below, and the
                    // original string comes back. For example, "14250" gives channelName14000,
                    // "1500" matches no range and stays "1500", and both "-1" and "0" give
                    // channelName1499.
                    int code = Integer.parseInt(channelCode);
                    // The ranges do not overlap, so the order of these checks does not change the
                    // result.
                    if (14000 <= code && code <= 14499) {
                        channelCode = channelName14000;
                    } else if (15100 <= code && code <= 15999) {
                        channelCode = channelName15100;
                    } else if (-1 <= code && code <= 1499) {
                        channelCode = channelName1499;
                    } else if (15000 <= code && code <= 15099) {
                        channelCode = channelName15000;
                    } else if (17400 <= code && code <= 17499) {
                        channelCode = channelName17400;
                    }
                } catch (Exception e) {
                    // A parse failure is logged and swallowed, and channelCode still holds the
                    // input.
                    e.printStackTrace();
                }
            }
            return channelCode;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998242L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * True only when AdCoreConfig's channel id parses into 14000–14499, the same range
     * channelNameForCode maps to channelName14000.
     */
    public static boolean isChannel14000() {
        long startTime = System.currentTimeMillis();
        try {
            try {
                // A null or non-numeric id makes valueOf throw NumberFormatException, which is
                // turned into false.
                int channelCode = Integer.valueOf(AdCoreConfig.getChannelId());
                if (14000 <= channelCode && channelCode <= 14499) {
                    return true;
                }
            } catch (NumberFormatException e) {
                return false;
            }
            return false;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998242L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
