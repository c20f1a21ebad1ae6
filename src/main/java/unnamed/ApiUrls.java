/*
 * Builds the request and page addresses the app opens, and starts two routed screens. Every
 * literal comes from StringDecoder.decode on a pair of byte arrays. Path fragments are decoded
 * once into static fields; prefixes, separators and format strings are decoded again on each call.
 * Most getters take one shape: a decoded prefix, then URLEncoder.encode of
 * NetUtils.getBaseUrl(DebugUtils.getEnvironment()) plus a path and optional arguments. The
 * environment is therefore read on every call, and a change applies to the next URL built. The
 * last group joins ApiHostProvider.getBaseUrl() with a path and encodes nothing.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.net.NetUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.MessageUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Has only static members and no instance state. Fields are set once during class initialization,
 * in textual order. An exception thrown by StringDecoder.decode for any field surfaces as
 * ExceptionInInitializerError, and the class fails to load.
 */
public class ApiUrls {

    /**
     * Public, decoded once when the class loads, and shared by every reader.
     */
    public static final String keyPrefix = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static final String tokenPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static final String logQuery = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String loginPath = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Read by both getBalanceUrl and getEncodedProfileBase, so both inner URLs change together
     * when it is edited.
     */
    private static final String balancePath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static final String orderPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static final String couponPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static final String detailPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static final String historyPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static final String pagePath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String listPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static final String profilePath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static final String encodedPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static final String sharePath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * Shared by getEventUrl and getLocationEventUrl, which differ only in the argument types they
     * append after it.
     */
    private static final String eventPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static final String feedbackPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * getLocationUrl appends the latitude straight after this value, with no separator of its own.
     */
    private static final String locationPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String commentPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * Used by getRewardUrl; formatRewardUrl uses rewardPath instead.
     */
    public static final String rankPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String searchPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String followPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * Used bare by getTaskUrl and, with a separator and type, by getRecommendUrlFor.
     */
    public static final String recommendPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String messagePath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String settingPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String helpPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String aboutPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * Read by getVideoUrl and getVipUrl, so the two differ only in the level suffix.
     */
    public static final String vipPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String orderListPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String userPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String accountPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String walletPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String inviteePath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String inviterPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String defaultPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String rewardPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * Used to build getVipInfoUrl and to test addresses in isMarkedUrl.
     */
    public static final String markerPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static final String taskPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public static final String videoPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static final String adPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static final String payPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static final String contactPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    private static final String versionPath = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * Passed to String.format in getEncodedUri as an argument, not as the format, so any percent
     * sign in it is copied literally.
     */
    private static final String uriFormat = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    /**
     * Compares the current environment's base URL with a decoded constant using equals. Only an
     * exact, case-sensitive match returns the first string; any other base URL returns the second.
     */
    public static String getUserStatus() {
        if (NetUtils.getBaseUrl(DebugUtils.getEnvironment())
                .equals(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}))) {
            return StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
        } else {
            return StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
        }
    }

    /**
     * Chooses between two decoded addresses using NetUtils.isDebugMode() alone.
     * DebugUtils.getEnvironment() is not consulted, so the choice can differ from getters that
     * follow the environment.
     */
    public static String getNetworkUrl() {
        if (NetUtils.isDebugMode()) {
            return StringDecoder.decode(
                    new byte[]{},
                    new byte[]{});
        }
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    /**
     * The whole inner URL, base plus userPath, is form-encoded, so its reserved characters become
     * percent escapes and it stays one value after the prefix. Spaces become '+' under URLEncoder.
     */
    public static String getUserUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + userPath);
    }

    /**
     * Same prefix-plus-encoded shape as getUserUrl, with commentPath.
     */
    public static String getCommentUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + commentPath);
    }

    public static String getLogUrl() {
        String prefix = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String query = NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + logQuery;
        // Logs, at error level, the same string the method returns, so the full URL appears in
        // logcat on every call.
        Log.e(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + prefix
                        + URLEncoder.encode(query));
        // URLEncoder.encode runs again here instead of reusing the logged value. Both calls see
        // the same query, so the log and the return match.
        return prefix + URLEncoder.encode(query);
    }

    /**
     * Same shape as getUserUrl, with historyPath.
     */
    public static String getHistoryUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + historyPath);
    }

    /**
     * page follows a decoded separator inside the encoded part; page 3 ends the inner URL with the
     * digit 3. A negative page keeps its minus sign, which URLEncoder leaves unchanged.
     */
    public static String getListUrl(int page) {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + listPath
                + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})
                + page);
    }

    public static String getPageUrl(int page) {
        String prefix = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String query = NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + pagePath
                + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})
                + page;
        // The prefix is encoded here together with the query, so this copy carries the full outer
        // address, not just the inner one.
        String param = StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(prefix + query);
        // The inner URL appears twice. With prefix P, query Q and a decoded separator S heading
        // param, the result is P + enc(Q) + S + enc(P + Q).
        return prefix + URLEncoder.encode(query) + param;
    }

    /**
     * Builds exactly the same string as getPageUrl for the same page, since every piece and step
     * matches.
     */
    public static String getPagedUrl(int page) {
        String prefix = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String query = NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + pagePath
                + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})
                + page;
        String param = StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(prefix + query);
        return prefix + URLEncoder.encode(query) + param;
    }

    /**
     * Same shape as getUserUrl; getEncodedProfileBase builds the same inner URL behind its own
     * prefix.
     */
    public static String getBalanceUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + balancePath);
    }

    /**
     * Wraps getProfileUrl's raw address, so both always point at the same base and profilePath.
     */
    public static String getEncodedProfileUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(getProfileUrl());
    }

    /**
     * Returns the address unencoded and without a prefix; getEncodedProfileUrl encodes it.
     */
    public static String getProfileUrl() {
        return NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + profilePath;
    }

    public static String getEncodedUrl() {
        String result = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String path;
        try {
            // This two-argument URLEncoder.encode takes the charset by name and throws
            // UnsupportedEncodingException if the platform does not support it.
            path = URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + encodedPath,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // On that path the concatenation below turns the null into the four characters null
            // after result. The method still returns a string rather than throwing.
            path = null;
        }
        return result + path;
    }

    /**
     * AppConfig.URL_PARAM goes inside the encoded part after sharePath, so any '&' or '=' in it is
     * escaped with the rest.
     */
    public static String getShareUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + sharePath + AppConfig.URL_PARAM);
    }

    /**
     * Does not call NetUtils.getBaseUrl. The inner URL is two decoded pieces around
     * AppConfig.URL_PARAM, so it is the same in every environment.
     */
    public static String getConfigUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + AppConfig.URL_PARAM
                        + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
    }

    public static String getFeedbackUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + feedbackPath);
    }

    /**
     * lat is joined through Double.toString. 30.5 gives 30.5, 0.0001 gives 1.0E-4 and NaN gives
     * NaN, each then encoded.
     */
    public static String getLocationUrl(double lat) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + locationPath + lat);
    }

    /**
     * Same shape as getUserUrl, with orderPath.
     */
    public static String getOrderUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + orderPath);
    }

    /**
     * Same shape as getUserUrl, with couponPath.
     */
    public static String getCouponUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + couponPath);
    }

    /**
     * Only the last piece is encoded. id goes between decoded fragments as given, so its reserved
     * characters pass through unchanged; a null id becomes the text null through
     * StringBuffer.append. detailId is joined after detailPath inside the encoded part.
     */
    public static String getDetailUrl(String id, int detailId) {
        return new StringBuffer(StringDecoder.decode(
                new byte[]{},
                new byte[]{}))
                .append(id)
                .append(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}))
                .append(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}))
                .append(URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment())
                        + detailPath + detailId))
                .toString();
    }

    /**
     * All four arguments sit in one encoded inner URL after eventPath, each behind its own decoded
     * separator. flag is written as true or false, where getOrderListUrl writes 1 or 0. Name a, x
     * 3, y 4 and flag true end the inner URL with a, 3, 4, true in that order.
     */
    public static String getEventUrl(String name, int x, int y, boolean flag) {
        return new StringBuffer(StringDecoder.decode(
                new byte[]{},
                new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(NetUtils.getBaseUrl(DebugUtils.getEnvironment()))
                        .append(eventPath)
                        .append(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}))
                        .append(name)
                        .append(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}))
                        .append(x)
                        .append(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}))
                        .append(y)
                        .append(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}))
                        .append(flag)
                        .toString()))
                .toString();
    }

    /**
     * Same layout as getEventUrl with doubles instead of ints, so lat and lng follow
     * Double.toString formatting before encoding.
     */
    public static String getLocationEventUrl(String name, double lat, double lng, boolean flag) {
        return new StringBuffer(StringDecoder.decode(
                new byte[]{},
                new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(NetUtils.getBaseUrl(DebugUtils.getEnvironment()))
                        .append(eventPath)
                        .append(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}))
                        .append(name)
                        .append(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}))
                        .append(lat)
                        .append(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}))
                        .append(lng)
                        .append(StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}))
                        .append(flag)
                        .toString()))
                .toString();
    }

    /**
     * Built from rankPath.
     */
    public static String getRewardUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + rankPath);
    }

    /**
     * Same shape as getUserUrl, with searchPath.
     */
    public static String getRegisterUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + searchPath);
    }

    /**
     * Same shape as getUserUrl, with followPath.
     */
    public static String getMarkerUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + followPath);
    }

    /**
     * Gives the bare recommendPath inner URL; getRecommendUrlFor adds a separator and type to it.
     */
    public static String getTaskUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + recommendPath);
    }

    /**
     * type is joined as given; a null type becomes the text null before encoding.
     */
    public static String getRecommendUrlFor(String type) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + recommendPath
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
    }

    /**
     * Builds the same inner URL that getVipUrl builds before its separator and level.
     */
    public static String getVideoUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + vipPath);
    }

    /**
     * level follows a decoded separator and is encoded with the rest; a null level becomes the
     * text null.
     */
    public static String getVipUrl(String level) {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + vipPath
                + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})
                + level);
    }

    /**
     * Same shape as getUserUrl, with messagePath.
     */
    public static String getAdUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + messagePath);
    }

    /**
     * Same shape as getUserUrl, with settingPath.
     */
    public static String getContactUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + settingPath);
    }

    /**
     * Same shape as getUserUrl, with helpPath.
     */
    public static String getWithdrawUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + helpPath);
    }

    /**
     * Same shape as getUserUrl, with aboutPath.
     */
    public static String getRegisterUrlAlt() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + aboutPath);
    }

    /**
     * flag is mapped to 1 or 0 before joining. Status 2 with flag true ends the inner URL with
     * separator, 2, separator, 1; with flag false the last digit is 0.
     */
    public static String getOrderListUrl(int status, boolean flag) {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + orderListPath
                        + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})
                        + status
                        + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})
                        + (flag ? 1 : 0));
    }

    /**
     * Same shape as getUserUrl, with accountPath.
     */
    public static String getSettingUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + accountPath);
    }

    /**
     * x follows walletPath with no separator; x 5 puts the digit 5 right after walletPath's last
     * character.
     */
    public static String getWalletUrl(int x) {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + walletPath + x);
    }

    /**
     * inviterId follows inviterPath directly, with no separator; null becomes the text null.
     */
    public static String getInviterUrl(String inviterId) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + inviterPath + inviterId);
    }

    /**
     * inviteeId follows inviteePath directly, with no separator; null becomes the text null.
     */
    public static String getInviteeUrl(String inviteeId) {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + inviteePath + inviteeId);
    }

    /**
     * Debug mode chooses which decoded address is encoded after result;
     * DebugUtils.getEnvironment() plays no part.
     */
    public static String getFallbackUrl() {
        String result = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        if (NetUtils.isDebugMode()) {
            return result + URLEncoder.encode(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        } else {
            return result + URLEncoder.encode(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Passes null, which TextUtils.isEmpty treats as empty, so the URL is built without an id.
     */
    public static String getRewardUrlDefault() {
        return formatRewardUrl(null);
    }

    public static String formatRewardUrl(String rewardId) {
        String encoded;
        // TextUtils.isEmpty is true for both null and "", so either gives the bare rewardPath. Any
        // other id, even a single space, goes after a decoded separator.
        if (TextUtils.isEmpty(rewardId)) {
            encoded = URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + rewardPath);
        } else {
            encoded = URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + rewardPath
                    + StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})
                    + rewardId);
        }
        // The decoded format receives the already encoded inner URL as its only argument.
        // String.format drops the argument if the format has no specifier and throws
        // MissingFormatArgumentException if it needs more than one.
        String result = String.format(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                encoded);
        // result is encoded again, so the inner URL in this copy is encoded twice. A '/' that is
        // %2F in result becomes %252F here, because the '%' itself becomes %25.
        String param = StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(result);
        // The returned string is result followed by an encoded copy of itself behind a separator.
        return result + param;
    }

    /**
     * Same shape as getUserUrl with markerPath, the fragment isMarkedUrl looks for.
     */
    public static String getVipInfoUrl() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + markerPath);
    }

    /**
     * Builds an ARouter request for a decoded route and adds defaultValue and category as int
     * extras under two decoded keys. navigation() with no arguments then starts the target.
     */
    public static void openSelectorPage(int defaultValue, int category) {
        ARouter.getInstance()
                .build(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}))
                .withInt(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), defaultValue)
                .withInt(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), category)
                .navigation();
    }

    /**
     * Same shape as getUserUrl, with taskPath.
     */
    public static String getHelpUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + taskPath);
    }

    public static String getSearchUrl() {
        String prefix = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String query = NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + videoPath;
        String param = StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(prefix + query);
        // Same double-copy shape as getPageUrl, with videoPath and no page number.
        return prefix + URLEncoder.encode(query) + param;
    }

    public static String getRankUrl() {
        String prefix = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String query = NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + adPath;
        String param = StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(prefix + query);
        // Same double-copy shape as getPageUrl, with adPath and no page number.
        return prefix + URLEncoder.encode(query) + param;
    }

    /**
     * Arguments are joined in reverse of their declared order: orderId follows payPath and method
     * comes last, each after its own separator. Method m with order 7 ends the inner URL with 7,
     * then m.
     */
    public static String getPayUrl(String method, String orderId) {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + payPath
                        + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})
                        + orderId
                        + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{})
                        + method);
    }

    /**
     * Same shape as getUserUrl, with contactPath.
     */
    public static String getContactPathUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + contactPath);
    }

    /**
     * Opens a routed page with three fixed boolean extras (true, false, true) and id as a string
     * extra; callers choose only the id.
     */
    public static void openPage(String id) {
        ARouter.getInstance()
                .build(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}))
                .withBoolean(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), true)
                .withBoolean(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), false)
                .withBoolean(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), true)
                .withString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}), id)
                .navigation();
    }

    public static boolean isMarkedUrl(String url) {
        // A plain substring test against the raw markerPath; a null url throws
        // NullPointerException. getVipInfoUrl carries markerPath in encoded form, so its output
        // matches only if markerPath has no characters URLEncoder changes.
        return url.contains(markerPath);
    }

    public static String getVersionUrl(String version) {
        // Returns a raw, unencoded address with version right after versionPath, and no prefix.
        return NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + versionPath + version;
    }

    public static String getEncodedUri(String id, String status, long timestamp) {
        // Uses android.net.Uri.encode, not URLEncoder. It writes spaces as %20 instead of '+' and
        // escapes everything outside letters, digits and -_.!~*'(). The format receives five
        // arguments in order: base URL, uriFormat, id, status and timestamp.
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                + Uri.encode(String.format(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}),
                        NetUtils.getBaseUrl(DebugUtils.getEnvironment()),
                        uriFormat, id, status, timestamp));
    }

    public static String getEncodedProfileBase() {
        // Inner URL is identical to getBalanceUrl's, base plus balancePath, behind its own decoded
        // prefix.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + balancePath);
    }

    public static String getPrefetchBase() {
        // Same shape, with a path decoded inline instead of held in a field.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(NetUtils.getBaseUrl(DebugUtils.getEnvironment())
                        + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
    }

    public static void prefetchConfig() {
        // Passes the base URL plus a decoded path to MessageUtils.showMessage. The cast gives null
        // the type String, so the compiler picks the overload with a String second parameter.
        MessageUtils.showMessage(
                NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                (String) null);
    }

    public static void prefetchHome() {
        // Same call as prefetchConfig, with a different decoded path.
        MessageUtils.showMessage(
                NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                (String) null);
    }

    public static void prefetchProfile() {
        // Same call as prefetchConfig, with a different decoded path.
        MessageUtils.showMessage(
                NetUtils.getBaseUrl(DebugUtils.getEnvironment()) + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                (String) null);
    }

    // 内容（资讯、视频）接口：服务器为 ApiHostProvider 的地址

    /** 资讯流；两个参数依次为条数、频道 */
    public static String getFeedUrl() {
        // Joins ApiHostProvider.getBaseUrl() and a decoded path with no prefix and no encoding;
        // NetUtils and DebugUtils are not called here.
        return ApiHostProvider.getBaseUrl() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getGroupDetailUrl() {
        // Same construction as getFeedUrl, with its own decoded path.
        return ApiHostProvider.getBaseUrl() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getDislikeUrl() {
        // Same construction as getFeedUrl, with its own decoded path.
        return ApiHostProvider.getBaseUrl() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getReportUrl() {
        // Same construction as getFeedUrl, with its own decoded path.
        return ApiHostProvider.getBaseUrl() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getShortUrlApi() {
        // Same construction as getFeedUrl, with its own decoded path.
        return ApiHostProvider.getBaseUrl() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
