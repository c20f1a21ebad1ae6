/*
 * Decides from the channel string returned by ChannelReader2.getChannel and the build value
 * AppConfig.VARIANT_NAME whether the current install is blocked, whether it matches one expected
 * channel or prefix, and which label it maps to. isBlocked first tests a static list that the
 * static initializer fills once, then runs the group checks in the order one, two, three, five,
 * four and stops at the first match. Each group check reads the channel again, compares it with
 * eight decoded constants and logs the matching channel before it returns true. The two label
 * methods compare VARIANT_NAME with seven decoded constants and fall back to a decoded default.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class BlockListChecker {
    // 屏蔽渠道列表
    private static final List<String> blockedNames = new ArrayList<>();

    /*
     * 判断当前环境是否匹配预期渠道
     * @param context 应用上下文
     * @return true: 匹配; false: 不匹配
     */
    public static boolean isExpectedChannel(Context context) {
        // The match is exact and case-sensitive. getChannel must not return null, because equals
        // is called on its result.
        return ChannelReader2.getChannel(context).equals(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /*
     * 判断配置值是否缺少预期前缀
     * @return true: 缺少前缀; false: 有前缀
     */
    public static boolean lacksExpectedPrefix() {
        // Negated, so a VARIANT_NAME that begins with the decoded prefix gives false. A null
        // VARIANT_NAME would throw at startsWith.
        return !AppConfig.VARIANT_NAME.startsWith(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    }

    /*
     * 判断当前渠道是否在屏蔽列表中
     * @param context 应用上下文
     * @return true: 在屏蔽列表; false: 不在
     */
    public static boolean isBlocked(Context context) {
        // 检查当前渠道是否在屏蔽列表中
        if (blockedNames.contains(ChannelReader2.getChannel(context))) {
            // Each check returns at once, so later groups are neither read nor logged once a match
            // is found.
            return true;
        }

        // 各种具体渠道屏蔽检测
        if (isInGroupOne(context)) {
            // Every group method calls getChannel again, so one isBlocked call may read the
            // channel up to six times.
            return true;
        }

        if (isInGroupTwo(context)) {
            return true;
        }

        if (isInGroupThree(context)) {
            return true;
        }

        // Group five is tested before group four. The boolean result does not depend on this
        // order, but a channel in both groups is logged only by group five.
        if (isInGroupFive(context)) {
            return true;
        }

        if (isInGroupFour(context)) {
            return true;
        }


        // Reached only when the list and all five groups miss.
        return false;
    }

    // 第一组渠道检测
    public static boolean isInGroupOne(Context context) {
        String s = ChannelReader2.getChannel(context);
        // The || chain short-circuits, so constants are decoded only up to the first match.
        // Nothing is cached, and each call decodes again.
        if (s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
            )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                ))) {
            // The first decoded value is the log tag. The message is a decoded prefix followed by
            // the matched channel, so the log shows which value triggered the block.
            LogUtils.log(StringDecoder.decode(new byte[]{},
                new byte[]{}
            ), StringDecoder.decode(new byte[]{},
                new byte[]{}
            ) + s);
            return true;
        }
        return false;
    }

    // 第二组渠道检测
    public static boolean isInGroupTwo(Context context) {
        // Same shape as group one with its own eight constants: the first equal constant ends the
        // chain, and a miss on all eight returns false without logging.
        String s = ChannelReader2.getChannel(context);
        if (s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
            )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                ))) {
            LogUtils.log(StringDecoder.decode(new byte[]{},
                new byte[]{}
            ), StringDecoder.decode(new byte[]{},
                new byte[]{}
            ) + s);
            return true;
        }
        return false;
    }

    // 第三组渠道检测
    public static boolean isInGroupThree(Context context) {
        String s = ChannelReader2.getChannel(context);
        // As in the other groups, the comparison is channel.equals(constant), so it relies on a
        // non-null channel.
        if (s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
            )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                ))) {
            LogUtils.log(StringDecoder.decode(new byte[]{},
                new byte[]{}
            ), StringDecoder.decode(new byte[]{},
                new byte[]{}
            ) + s);
            return true;
        }
        return false;
    }

    // 第四组渠道检测
    public static boolean isInGroupFour(Context context) {
        String s = ChannelReader2.getChannel(context);
        // Called last from isBlocked, so its log entry appears only when the list and every other
        // group have missed.
        if (s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
            )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                ))) {
            LogUtils.log(StringDecoder.decode(new byte[]{},
                new byte[]{}
            ), StringDecoder.decode(new byte[]{},
                new byte[]{}
            ) + s);
            return true;
        }
        return false;
    }

    // 第五组渠道检测
    public static boolean isInGroupFive(Context context) {
        String s = ChannelReader2.getChannel(context);
        // Runs before group four in isBlocked, although it is declared after it.
        if (s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
            )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                )) ||
                s.equals(StringDecoder.decode(new byte[]{},
                    new byte[]{}
                ))) {
            LogUtils.log(StringDecoder.decode(new byte[]{},
                new byte[]{}
            ), StringDecoder.decode(new byte[]{},
                new byte[]{}
            ) + s);
            return true;
        }
        return false;
    }

    /*
     * 根据配置值获取对应标签
     * @param context 应用上下文(未使用)
     * @return 对应的标签名称
     */
    public static String getMappedLabel(Context context) {
        // 根据不同配置值返回不同标签
        String s = AppConfig.VARIANT_NAME;
        // The comparison is constant.equals(s), so a null VARIANT_NAME fails every branch and gets
        // the default label instead of throwing. Branches are tested from the top, so the first
        // equal constant wins. For example, when s equals the third constant, the first two equals
        // calls return false and the label at the third return is used.
        if (StringDecoder.decode(new byte[]{},
            new byte[]{}
        ).equals(s)) {
            // Each key constant has its own label, and a new variant needs both a key branch and a
            // label here.
            return StringDecoder.decode(new byte[]{},
                new byte[]{}
            );
        } else if (StringDecoder.decode(new byte[]{},
            new byte[]{}
        ).equals(s)) {
            return StringDecoder.decode(new byte[]{},
                new byte[]{}
            );
        } else if (StringDecoder.decode(new byte[]{},
            new byte[]{}
        ).equals(s)) {
            return StringDecoder.decode(new byte[]{},
                new byte[]{}
            );
        } else if (StringDecoder.decode(new byte[]{},
            new byte[]{}
        ).equals(s)) {
            return StringDecoder.decode(new byte[]{},
                new byte[]{}
            );
        } else if (StringDecoder.decode(new byte[]{},
            new byte[]{}
        ).equals(s)) {
            return StringDecoder.decode(new byte[]{},
                new byte[]{}
            );
        } else if (StringDecoder.decode(new byte[]{},
            new byte[]{}
        ).equals(s)) {
            return StringDecoder.decode(new byte[]{},
                new byte[]{}
            );
        } else if (StringDecoder.decode(new byte[]{},
            new byte[]{}
        ).equals(s)) {
            // The last explicit branch. Any value matching none of the seven keys falls through to
            // the else.
            return StringDecoder.decode(new byte[]{},
                new byte[]{}
            );
        } else {
            // 默认标签
            return StringDecoder.decode(new byte[]{},
                new byte[]{}
            );
        }
    }

    /*
     * 根据配置值获取默认标签
     * @return 默认标签
     */
    public static String getDefaultLabel() {
        // 根据不同配置值返回不同默认标签
        String s = AppConfig.VARIANT_NAME;
        // Takes no context and reads only VARIANT_NAME, so it can be called before any Context
        // exists. Like getMappedLabel, the first equal constant wins and null falls through to the
        // default.
        if (StringDecoder.decode(new byte[]{},
            new byte[]{}
        ).equals(s)) {
            return StringDecoder.decode(new byte[]{},
                new byte[]{}
            );
        } else if (StringDecoder.decode(new byte[]{},
            new byte[]{}
        ).equals(s)) {
            // The labels here come from their own decode calls and are separate from those in
            // getMappedLabel.
            return StringDecoder.decode(new byte[]{},
                new byte[]{}
            );
        } else if (StringDecoder.decode(new byte[]{},
            new byte[]{}
        ).equals(s)) {
            return StringDecoder.decode(new byte[]{},
                new byte[]{}
            );
        } else if (StringDecoder.decode(new byte[]{},
            new byte[]{}
        ).equals(s)) {
            return StringDecoder.decode(new byte[]{},
                new byte[]{}
            );
        } else if (StringDecoder.decode(new byte[]{},
            new byte[]{}
        ).equals(s)) {
            return StringDecoder.decode(new byte[]{},
                new byte[]{}
            );
        } else if (StringDecoder.decode(new byte[]{},
            new byte[]{}
        ).equals(s)) {
            return StringDecoder.decode(new byte[]{},
                new byte[]{}
            );
        } else if (StringDecoder.decode(new byte[]{},
            new byte[]{}
        ).equals(s)) {
            // Seventh and last key. Any other value, including null, reaches the default below.
            return StringDecoder.decode(new byte[]{},
                new byte[]{}
            );
        } else {
            // 默认标签
            return StringDecoder.decode(new byte[]{},
                new byte[]{}
            );
        }
    }

    // 静态初始化屏蔽渠道列表
    static {
        // This block must stay after the field declaration. Static initialisers run in text order,
        // and the list must exist before add is called. Each line appends one decoded channel
        // name.
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Twelfth entry. isBlocked cannot see entries added after class initialisation through
        // this block, because no other code adds to the list.
        blockedNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
