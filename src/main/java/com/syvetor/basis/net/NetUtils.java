/*
 * Central helper for the networking layer. It picks the environment and hosts, joins address
 * segments, builds the common parameter object, wraps parameters into request bodies, signs
 * parameters or addresses with MD5, and resolves channel and device identifiers. Release builds
 * always resolve to the release environment, while debug builds read the environment from
 * DebugUtils. Controllers and managers call getRequestQueue and getBaseParams once at
 * construction; for each request they copy the parameters, add fields and pass them through
 * buildRequestBody before queueing. Several public methods only forward to another method here.
 */
package com.syvetor.basis.net;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.RequestQueue;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.basis.BasisBuildConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppLauncher;
import com.syvetor.basis.utils.ByteCompressor;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.FileUtils;
import com.syvetor.vipgift.AppConstants;
import com.telmeno.core.base.net.NetworkHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.ChannelReader2;

/**
 * 接口地址、公共参数、请求体与签名
 * <p>
 * 服务器环境：正式包总是正式环境（{@link AppConstants#API_URL} / {@link AppConstants#BASE_URL}），
 * 调试包按 {@link DebugUtils#getEnvironment()} 选择测试或预发环境（{@link BasisBuildConfig}）。
 */
public final class NetUtils {

    /**
     * Environment codes compared with DebugUtils.getEnvironment(); envName, getHost and getBaseUrl
     * treat any other value as release.
     */
    public static final int ENV_TEST = 0;
    public static final int ENV_RELEASE = 1;
    public static final int ENV_PRE = 2;

    /**
     * Keys for the body and for signing; sign() skips KEY_SIGN, so an object that already carries
     * a sign can be signed again.
     */
    static final String KEY_DATA = "data";
    static final String KEY_TIMESTAMP = "timestamp";
    static final String KEY_SIGN = "sign";

    /** 请求体压缩级别 */
    private static final int BODY_LEVEL = 3;

    private NetUtils() {
    }

    // ---------------- 环境 ----------------

    public static boolean isDebugMode() {
        return DebugUtils.isDebug();
    }

    public static boolean isTestEnvironment() {
        return DebugUtils.getEnvironment() == ENV_TEST;
    }

    public static boolean isPreEnvironment() {
        return DebugUtils.getEnvironment() == ENV_PRE;
    }

    /**
     * Maps a code to the env string sent as the env parameter; for example 2 gives "pre", while 1
     * or any unknown code gives "release".
     */
    static String envName(int env) {
        switch (env) {
            case ENV_TEST:
                return "test";
            case ENV_PRE:
                return "pre";
            default:
                return "release";
        }
    }

    public static String getEnvironment(boolean debug) {
        // Release builds report "release" whatever DebugUtils holds.
        return envName(debug ? DebugUtils.getEnvironment() : ENV_RELEASE);
    }

    public static String getServerEnv(Context context) {
        // Unlike getEnvironment(boolean), this does not check the build type, and the context
        // argument is not used.
        return envName(DebugUtils.getEnvironment());
    }

    // ---------------- 地址 ----------------

    /**
     * 接口域名
     */
    public static String getHost(boolean debug) {
        // Example: debug true with environment 0 gives the test API host, and debug false always
        // gives AppConstants.API_URL.
        int env = debug ? DebugUtils.getEnvironment() : ENV_RELEASE;
        switch (env) {
            case ENV_TEST:
                return BasisBuildConfig.testApiUrl;
            case ENV_PRE:
                return BasisBuildConfig.preApiUrl;
            default:
                return AppConstants.API_URL;
        }
    }

    public static String getHost() {
        // Picks the API host from the build's own debug flag.
        return getHost(DebugUtils.isDebug());
    }

    /**
     * 页面域名
     */
    public static String getBaseUrl(int env) {
        // Test and pre use the same hosts as getHost; only release has a separate page host,
        // AppConstants.BASE_URL.
        switch (env) {
            case ENV_TEST:
                return BasisBuildConfig.testApiUrl;
            case ENV_PRE:
                return BasisBuildConfig.preApiUrl;
            default:
                return AppConstants.BASE_URL;
        }
    }

    public static String getBaseUrl(boolean debug) {
        return getBaseUrl(debug ? DebugUtils.getEnvironment() : ENV_RELEASE);
    }

    /**
     * 按 “域名/服务/路径” 拼接地址，空的部分跳过；域名为空时取当前环境的接口域名
     */
    public static String buildUrl(String host, String path, String service, boolean debug) {
        // Service is appended before path, giving host/service/path; for example host h, service
        // "crash" and path "report" yield h/crash/report.
        StringBuilder url = new StringBuilder(TextUtils.isEmpty(host) ? getHost(debug) : host);
        append(url, service);
        append(url, path);
        return url.toString();
    }

    public static String buildUrl(String path, String service, boolean debug) {
        // A resolved host is always passed here, so the empty-host fallback of the four-argument
        // form never applies.
        return buildUrl(getHost(debug), path, service, debug);
    }

    public static String getUrlWithHost(String host, String path, String service, boolean debug) {
        return buildUrl(host, path, service, debug);
    }

    public static String getUrl(String path, String service, boolean debug) {
        return buildUrl(path, service, debug);
    }

    /**
     * 带时间戳与签名的地址
     */
    public static String buildSignedUrl(String path, String host, String signKey) {
        StringBuilder url = new StringBuilder(TextUtils.isEmpty(host) ? getHost() : host);
        append(url, path);
        long timestamp = System.currentTimeMillis();
        // The millisecond timestamp goes into both the query and the hash. The hash covers path,
        // timestamp and signKey simply concatenated, without the host. A '?' already present in
        // the host or path switches the separator to '&'.
        url.append(url.indexOf("?") >= 0 ? '&' : '?')
                .append(KEY_TIMESTAMP).append('=').append(timestamp)
                .append('&').append(KEY_SIGN).append('=')
                .append(md5(path + timestamp + signKey));
        return url.toString();
    }

    /**
     * Joins a segment with one slash at the boundary: "a/" plus "/b" drops one slash, "a" plus "b"
     * inserts one, and "a/" plus "b" or "a" plus "/b" join as they are. An empty builder takes the
     * part unchanged, and null or empty parts are skipped.
     */
    private static void append(StringBuilder url, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        boolean endSlash = url.length() > 0 && url.charAt(url.length() - 1) == '/';
        boolean startSlash = part.charAt(0) == '/';
        if (endSlash && startSlash) {
            url.append(part, 1, part.length());
        } else if (!endSlash && !startSlash && url.length() > 0) {
            url.append('/').append(part);
        } else {
            url.append(part);
        }
    }

    // ---------------- 参数 ----------------

    /**
     * 公共参数：设备、应用与系统信息
     */
    public static JSONObject getBaseParams(Context context) {
        // Common parameters without a user id but with device identifiers; each call builds a new
        // object with a fresh timestamp.
        return getCommonParams(context, false, false);
    }

    public static JSONObject createBaseParams(Context context) {
        return getBaseParams(context);
    }

    public static JSONObject createParams(Context context, boolean withUser) {
        return getCommonParams(context, withUser, false);
    }

    /**
     * @param withUser 带上当前用户
     * @param limited  受限模式（未同意隐私协议），不带设备标识
     */
    public static JSONObject getCommonParams(Context context, boolean withUser, boolean limited) {
        JSONObject params = new JSONObject();
        try {
            String packageName = context.getPackageName();
            params.put("packageName", packageName);
            params.put("versionCode", AppLauncher.getVersionCode(context, packageName));
            params.put("versionName", AppLauncher.getVersionName(context, packageName));
            params.put("platform", "android");
            params.put("osVersion", Build.VERSION.SDK_INT);
            params.put("model", Build.MODEL);
            params.put("env", getEnvironment(DebugUtils.isDebug()));
            // Limited mode leaves out both device identifiers, so the keys are absent rather than
            // empty.
            if (!limited) {
                params.put("deviceId", getDeviceId(context));
                params.put("androidId", getAndroidId(context));
            }
            // userId comes from CacheManager; with withUser false the key is absent.
            if (withUser) {
                params.put("userId", CacheManager.getInstance().getUserId());
            }
            // Put last, so it records when the object was built; later copies keep this same
            // value.
            params.put(KEY_TIMESTAMP, System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 在已有公共参数的副本上继续添加参数
     */
    public static JSONObject getCommonParams(JSONObject baseParams) {
        // Returns a copy, so callers can add request fields without changing the shared base
        // object.
        return copy(baseParams);
    }

    public static JSONObject buildParams(JSONObject baseParams) {
        return copy(baseParams);
    }

    private static JSONObject copy(JSONObject source) {
        JSONObject params = new JSONObject();
        if (source == null) {
            return params;
        }
        try {
            // This is a shallow copy: top-level keys are put again with the same value objects, so
            // nested JSON objects or arrays stay shared with the source. A null source gives an
            // empty object.
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, source.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 请求体：参数放在 data 中；调试包明文，正式包为压缩后 Base64 的字符串
     */
    public static JSONObject buildRequestBody(JSONObject params, boolean debug) {
        JSONObject body = new JSONObject();
        try {
            if (debug) {
                // Debug bodies nest the parameter object as it is, as in {"data":{...}}.
                body.put(KEY_DATA, params);
            } else {
                // In the release path the JSON text is UTF-8 encoded, compressed at BODY_LEVEL,
                // then Base64-encoded without line breaks, so data becomes one string; a null
                // params object serializes as the text null.
                byte[] data = ByteCompressor.compress(String.valueOf(params).getBytes(StandardCharsets.UTF_8), BODY_LEVEL);
                body.put(KEY_DATA, new String(Base64.encode(data, Base64.NO_WRAP), StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    public static JSONObject encodeParams(JSONObject params, boolean debug) {
        return buildRequestBody(params, debug);
    }

    /**
     * 参数签名：按键名排序拼接 “键=值&” 后接上密钥取 MD5，结果放在 sign 中
     */
    public static JSONObject signParams(JSONObject params, String signKey) {
        // Works on a copy, so the caller's params gain neither timestamp nor sign.
        JSONObject signed = copy(params);
        try {
            // An existing timestamp is kept, so a caller can sign with its own time; otherwise the
            // current milliseconds are added first, and the signature covers them.
            if (!signed.has(KEY_TIMESTAMP)) {
                signed.put(KEY_TIMESTAMP, System.currentTimeMillis());
            }
            signed.put(KEY_SIGN, sign(signed, signKey));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return signed;
    }

    /**
     * Example: {b:2, a:1, timestamp:5} with key k hashes the text a=1&b=2&timestamp=5&k. Keys sort
     * in natural String order, with uppercase before lowercase, values use their string form, and
     * a null key adds nothing after the last '&'.
     */
    static String sign(JSONObject params, String signKey) {
        List<String> keys = new ArrayList<>();
        Iterator<String> it = params.keys();
        while (it.hasNext()) {
            String key = it.next();
            if (!KEY_SIGN.equals(key)) {
                keys.add(key);
            }
        }
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(key).append('=').append(params.opt(key)).append('&');
        }
        text.append(signKey == null ? "" : signKey);
        return md5(text.toString());
    }

    private static String md5(String text) {
        try {
            // The 16-byte digest becomes 32 lowercase hex digits; masking each nibble with 0xf
            // keeps negative bytes from producing wrong digits.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, such as MD5 being unavailable, surfaces as an unchecked
            // IllegalStateException instead of a null result.
            throw new IllegalStateException(e);
        }
    }

    // ---------------- 渠道 ----------------

    /**
     * 渠道号：调试包优先使用调试菜单中切换的渠道
     */
    public static String getChannel(boolean debug) {
        // Release builds ignore any stored override, and in debug builds the override wins only
        // when it is non-empty.
        if (debug) {
            String channel = ChannelManager.getInstance().getChannel();
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
        }
        return ChannelReader2.getChannel(AppContext.getContext());
    }

    /**
     * 按设备分组的渠道测试所用的设备编号
     */
    public static String getChannelCode(Context context) {
        return getDeviceId(context);
    }

    // ---------------- 设备 ----------------

    public static String getDeviceId(Context context) {
        return FileUtils.getDeviceId(context);
    }

    public static String getDeviceIdentity(Context context) {
        return getDeviceId(context);
    }

    public static String getAndroidId(Context context) {
        try {
            // A null ID or any exception gives an empty string, so this method never returns null.
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static JSONObject getNetworkInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            // Each put runs in order, and an exception stops the filling but keeps what was added
            // so far; type is the string form of the network type value.
            info.put("connected", NetworkUtils.isConnected());
            info.put("type", String.valueOf(NetworkUtils.getNetworkType()));
            info.put("host", getHost());
            info.put("env", getServerEnv(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    // ---------------- 请求队列 ----------------

    static RequestQueue getRequestQueue(Context context) {
        // Package-private. The base classes call it once per instance, and the queue itself comes
        // from NetworkHelper.
        return NetworkHelper.getRequestQueue(context);
    }
}
