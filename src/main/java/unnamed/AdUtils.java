/*
 * Static helpers used by the ad wrappers and loaders. They read the request id and media extras
 * from SDK ad objects by testing each supported type in turn, and they check for and start
 * preloading of a draw ad's custom video. They also create the slot builder whose user data holds
 * an ad_scene_type pair, which loaders extend, for example with bid markup, before building.
 */
package unnamed;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTDrawVfObject;
import com.bykv.vk.openvk.TTFullVideoObject;
import com.bykv.vk.openvk.TTNtExpressObject;
import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfObject;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class AdUtils {

    /**
     * Checks express, feed and rewarded-video objects only; any other type, including a
     * full-screen video object, gives an empty string.
     */
    public static String getRequestId(Object ad) {
        if (ad == null) {
            return "";
        }
        Map<String, Object> mediaExtras = null;
        if (ad instanceof TTNtExpressObject) {
            mediaExtras = ((TTNtExpressObject) ad).getMediaExtraInfo();
        } else if (ad instanceof TTVfObject) {
            mediaExtras = ((TTVfObject) ad).getMediaExtraInfo();
        } else if (ad instanceof TTRdVideoObject) {
            mediaExtras = ((TTRdVideoObject) ad).getMediaExtraInfo();
        }
        if (mediaExtras == null) {
            return "";
        }
        // A map without a request_id entry yields the text "null" from String.valueOf, not an
        // empty string.
        return String.valueOf(mediaExtras.get("request_id"));
    }

    public static Map<String, Object> getMediaExtras(Object ad) {
        if (ad == null) {
            return null;
        }
        Map<String, Object> mediaExtras = null;
        if (ad instanceof TTNtExpressObject) {
            mediaExtras = ((TTNtExpressObject) ad).getMediaExtraInfo();
        } else if (ad instanceof TTVfObject) {
            mediaExtras = ((TTVfObject) ad).getMediaExtraInfo();
        } else if (ad instanceof TTRdVideoObject) {
            mediaExtras = ((TTRdVideoObject) ad).getMediaExtraInfo();
        } else if (ad instanceof TTFullVideoObject) {
            mediaExtras = ((TTFullVideoObject) ad).getMediaExtraInfo();
        }
        // Unlike getRequestId, full-screen video objects are read here too; an unknown type passes
        // a null map on to MapUtils.toObjectMap.
        return MapUtils.toObjectMap(mediaExtras);
    }

    /**
     * Requires both a non-empty custom video URL and the AdConfig2 preload switch; a null ad or an
     * ad without a custom video gives false.
     */
    public static boolean hasPlayableVideo(TTDrawVfObject ad) {
        if (TextUtils.isEmpty(getVideoUrl2(ad))) {
            return false;
        }
        return AdConfig2.getInstance().isVideoPreloadEnabled();
    }

    public static void cacheVideo(TTDrawVfObject ad) {
        String url = getVideoUrl2(ad);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // preloads the first 800 KB of the video
        com.bytedance.sdk.dp.host.vod.a.a(
                com.bytedance.sdk.dp.utils.e.b(url),
                null,
                url,
                819200L);
    }

    public static String getVideoUrl2(TTDrawVfObject ad) {
        if (ad == null || ad.getCustomVideo() == null) {
            return null;
        }
        return ad.getCustomVideo().getVideoUrl();
    }

    public static VfSlot.Builder createSlotBuilder(AdRequest adRequest) {
        VfSlot.Builder builder = new VfSlot.Builder();
        builder.setUserData(buildUserData(adRequest.isTeenAd()));
        return builder;
    }

    /**
     * Writes a one-element JSON array: value 1 for a teen ad when
     * com.bytedance.sdk.dp.host.a.a().b() is true, 2 for a teen ad when it is false, and 3 for any
     * non-teen ad. For example, isTeenAd false gives [{"name":"ad_scene_type","value":"3"}].
     */
    private static String buildUserData(boolean isTeenAd) {
        JSONArray userData = new JSONArray();
        if (isTeenAd && com.bytedance.sdk.dp.host.a.a().b()) {
            userData.put(buildPair("ad_scene_type", "1"));
        } else if (isTeenAd && !com.bytedance.sdk.dp.host.a.a().b()) {
            userData.put(buildPair("ad_scene_type", "2"));
        } else {
            userData.put(buildPair("ad_scene_type", "3"));
        }
        LG.d("OppoVfUtils", userData.toString());
        return userData.toString();
    }

    public static JSONObject buildPair(String name, String value) {
        JSONObject jsonObject = new JSONObject();
        JSON.putObject(jsonObject, "name", name);
        JSON.putObject(jsonObject, "value", value);
        return jsonObject;
    }
}
