/*
 * Supplies the server addresses and the public parameters attached to requests. buildUrl joins
 * server, module and path with one slash at each join, skipping empty parts. getPublicParams
 * gathers app, SDK, device and locale fields into a fresh JSON object that BaseRequest sends as a
 * header or merges into the body. It also derives the device id and a digest of the signing
 * certificate.
 */
package com.telmeno.core.base.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.syvetor.vipgift.AppConstants;
import com.telmeno.core.SdkBuildInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * 公共请求参数与接口地址
 */
public final class CommonParams {

    /** 公共参数放在请求头里的名字 */
    public static final String HEADER_NAME = "Common-Params";

    private CommonParams() {
    }

    /** 业务接口服务器 */
    public static String getHost() {
        // Business server from AppConstants; get and getBidHost return the same value.
        return AppConstants.API_URL;
    }

    public static String get() {
        return getHost();
    }

    /** 基础服务器（配置、上报） */
    public static String getBaseUrl() {
        // Base server for configuration and reporting; getNewUrl and getHostXmsensors build on it.
        return AppConstants.BASE_URL;
    }

    public static String getDefaultHost() {
        return getBaseUrl();
    }

    /** 竞价接口服务器 */
    public static String getBidHost() {
        return getHost();
    }

    /**
     * 拼接地址：服务器 / 模块名 / 路径，空的部分跳过，斜杠不重复
     */
    public static String buildUrl(String host, String funName, String path) {
        // A null host counts as empty, so the result may begin with the module name.
        StringBuilder url = new StringBuilder(host == null ? "" : host);
        // Empty or null parts add nothing, so buildUrl(h, null, "p") equals buildUrl(h, "", "p").
        appendSegment(url, funName);
        appendSegment(url, path);
        return url.toString();
    }

    public static String build(String host, String funName, String path) {
        return buildUrl(host, funName, path);
    }

    public static String getUrl(String host, String funName, String path) {
        return buildUrl(host, funName, path);
    }

    /**
     * Examples: "a/" + "/b" drops one slash and gives "a/b"; "a" + "b" inserts one and gives
     * "a/b"; "a/" + "b" and "a" + "/b" append as they are; an empty builder gains no leading
     * slash, so "" + "b" gives "b".
     */
    private static void appendSegment(StringBuilder url, String segment) {
        if (TextUtils.isEmpty(segment)) {
            return;
        }
        boolean endsWithSlash = url.length() > 0 && url.charAt(url.length() - 1) == '/';
        boolean startsWithSlash = segment.charAt(0) == '/';
        if (endsWithSlash && startsWithSlash) {
            url.append(segment, 1, segment.length());
        } else if (!endsWithSlash && !startsWithSlash && url.length() > 0) {
            url.append('/').append(segment);
        } else {
            url.append(segment);
        }
    }

    /**
     * 公共参数：产品、版本、设备与系统信息
     */
    public static JSONObject getPublicParams(Context context) {
        // A new object on every call, so callers may add to it or overwrite it freely.
        JSONObject params = new JSONObject();
        try {
            params.put("productId", AppConstants.CONFIG_M);
            params.put("appVersion", AppConstants.VERSION_NAME);
            params.put("appVersionCode", AppConstants.VERSION_CODE);
            params.put("sdkVersion", SdkBuildInfo.VERSION_NAME);
            params.put("platform", "android");
            params.put("osVersion", Build.VERSION.RELEASE);
            params.put("model", Build.MODEL);
            params.put("brand", Build.BRAND);
            params.put("language", Locale.getDefault().getLanguage());
            // Read on each call, so each request carries its own send time.
            params.put("timestamp", System.currentTimeMillis());
            // Without a context, packageName and deviceId are absent rather than empty.
            if (context != null) {
                params.put("packageName", context.getPackageName());
                params.put("deviceId", getDeviceId(context));
            }
        } catch (JSONException ignored) {
            // keys and values are never null here
        }
        return params;
    }

    /**
     * 设备号：系统的 Android ID，取不到时为空串
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The system may return null for ANDROID_ID; that becomes an empty string.
        return id == null ? "" : id;
    }

    /**
     * 应用签名证书的 MD5（十六进制小写），取不到时为空串
     */
    @SuppressWarnings("deprecation")
    public static String getSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Only the first signature is digested, even when the package reports several.
            byte[] bytes = digest.digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Two lowercase hex digits per byte, so the 16-byte MD5 gives 32 characters.
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 上报接口的返回：为空时当作没有内容的结果
     */
    public static JSONObject prepare(JSONObject response) {
        // Null becomes a new empty object so callers can read fields without null checks.
        return response == null ? new JSONObject() : response;
    }
}
