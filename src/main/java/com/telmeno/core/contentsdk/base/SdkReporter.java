/*
 * Fills an EventReporter3.EventBuilder with report parameters: device and app details,
 * content-position settings, or scene settings. Each value is added as a key/value pair whose key
 * comes from StringDecoder.decode. The caller creates the builder and sends it afterwards; these
 * static methods only append parameters and keep no state of their own. Device details come from
 * AdCoreConfig's context and app key, the ISdkConfigService found through ServiceLocator, Build,
 * the package manager, the display and DeviceInfo. generateUniqueId hashes the Android ID together
 * with random and clock values.
 */
package com.telmeno.core.contentsdk.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.sensorsdata.SensorsDataUtil;

import java.util.UUID;

import unnamed.DeviceInfo;
import unnamed.EventReporter3;
import unnamed.HashUtils;
import unnamed.NetworkTypeHelper;

public final class SdkReporter {

    /**
     * The constructor throws, so this static-only class is never instantiated, even through
     * reflection; the message starts with the simple class name.
     */
    private SdkReporter() {
        throw new RuntimeException(SdkReporter.class.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Appends the device-level parameters to the builder in a fixed order. AdCoreConfig must
     * already hold a context, because the context is dereferenced without a null check for the
     * package manager, resources and system service. Failures while reading package info or
     * display size are caught, so those two steps never abort the rest of the report.
     */
    public static void reportDeviceInfo(EventReporter3.EventBuilder builder) {
        long start = System.currentTimeMillis();
        Context context = AdCoreConfig.getContext();
        String appKey = AdCoreConfig.getAppKey();
        builder.withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), appKey);
        String city = ServiceLocator.get(ISdkConfigService.class).getCity();
        builder.withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
        // The same value, 220, is sent here and again further down under a second key.
        Integer sdkVersion = 220;
        builder.withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkVersion);
        builder.withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String osVersionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String osVersion = Build.VERSION.RELEASE;
        // A null or empty release string is replaced by a decoded default; any other value is
        // trimmed of surrounding whitespace. The model value below follows the same rule.
        builder.withParam(osVersionKey, TextUtils.isEmpty(osVersion) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : osVersion.trim());
        String modelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String modelVal = Build.MODEL;
        builder.withParam(modelKey, TextUtils.isEmpty(modelVal) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : modelVal.trim());
        String networkType = NetworkTypeHelper.getNetworkTypeName(context);
        builder.withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
        builder.withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkVersion);
        builder.withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TRUE);
        builder.withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtil.getDistinctId());
        // If this app's own package info cannot be read, the error goes to LogUtils2 and both
        // version parameters are left out, while reporting continues.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            builder.withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(packageInfo.versionCode));
            builder.withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception e) {
            LogUtils2.error(e);
        }
        // 获取屏幕尺寸，优先使用真实尺寸并按旋转方向换算，失败时使用原始尺寸
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int originScreenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        try {
            WindowManager manager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = manager.getDefaultDisplay();
            int rotation = display.getRotation();
            // getRealSize only exists from API 17 onward, so older releases keep the
            // DisplayMetrics width and height read above.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                display.getRealSize(point);
                originScreenWidth = point.x;
                screenHeight = point.y;
            }
            // SensorsDataUtil receives the rotation with the raw width and height and derives the
            // logical dimensions from them.
            builder.withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(SensorsDataUtil.getLogicalWidth(rotation, originScreenWidth, screenHeight)));
            builder.withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(SensorsDataUtil.getLogicalHeight(rotation, originScreenWidth, screenHeight)));
        } catch (Exception e) {
            // The fallback sends whichever width and height were last assigned. If getRealSize ran
            // before the failure, the real size is sent unrotated; otherwise the DisplayMetrics
            // values are sent.
            Integer fallbackWidth = originScreenWidth;
            builder.withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), fallbackWidth);
            Integer fallbackHeight = screenHeight;
            builder.withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), fallbackHeight);
        }
        String androidId = DeviceInfo.getAndroidId(context);
        // The Android ID key is written only when a non-empty ID comes back, so the event may lack
        // this parameter entirely.
        if (!TextUtils.isEmpty(androidId)) {
            builder.withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }
        // Elapsed wall-clock milliseconds; the print below runs only when this exceeds the fixed
        // constant. The same check closes every method here.
        long took = System.currentTimeMillis() - start;
        if (took > 1663733999742L) {
            System.out.println(took + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies nine ContentConfig values onto the builder in one chain, so config must be non-null.
     * The channel id goes through String.valueOf and is therefore always sent as text.
     */
    public static void reportContentConfig(EventReporter3.EventBuilder builder, ContentConfig config) {
        long start = System.currentTimeMillis();
        builder
                .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.contentPosId)
                .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.contentPosName)
                .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.type)
                .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.stgId)
                .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.platform)
                .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.sourceId)
                .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(config.getChannelId()))
                .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.adPosId)
                .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSessionId());
        long took = System.currentTimeMillis() - start;
        if (took > 1663733999742L) {
            System.out.println(took + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chains six SceneConfig getters onto the builder; config must be non-null, and each getter's
     * result is passed on unchanged.
     */
    public static void reportSceneConfig(EventReporter3.EventBuilder builder, SceneConfig config) {
        long start = System.currentTimeMillis();
        builder
            .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getId())
            .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSceneId())
            .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getPlaceId())
            .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAdId())
            .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getAdInsertId())
            .withParam(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getPlatformName());
        long took = System.currentTimeMillis() - start;
        if (took > 1663733999742L) {
            System.out.println(took + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The result differs on each call, even on the same device, because a random UUID, wall-clock
     * milliseconds and elapsedRealtimeNanos are mixed into the hashed input.
     */
    public static String generateUniqueId() {
        long start = System.currentTimeMillis();
        Context context = AdCoreConfig.getContext();
        String androidId = DeviceInfo.getAndroidId(context);
        // A null Android ID becomes the text "null" through string concatenation, so hashing still
        // runs on the remaining random and clock parts.
        String uniqueId = HashUtils.hashString(androidId + UUID.randomUUID() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
        long took = System.currentTimeMillis() - start;
        if (took > 1663733999742L) {
            System.out.println(took + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return uniqueId;
    }
}
