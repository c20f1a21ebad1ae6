/*
 * Turns a JSON action into a launch of one of two web view activities. After matching the action
 * field and requiring a nested params object, it copies many params fields into Intent extras
 * under keys from StringDecoder, each with its own default. It then appends a scene path built
 * from the source and position fields to the URL. The style field picks
 * CommonWebViewStyle1Activity when it equals 1 and CommonWebViewActivity otherwise, and the whole
 * params object is also attached through LaunchPayloadHelper.putJsonExtra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.launch.LaunchPayloadHelper;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsUrlHelper;

import org.json.JSONObject;

public class OpenWebPageHandler extends AdChainHandler {

    @Override
    public boolean tryHandle(final Context context, String extraAction) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(extraAction);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject params = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // params is fetched before the check, so all three conditions together decide whether
            // this handler takes the action.
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && params != null) {
                // optInt yields 0 when the field is missing or not numeric, so such a payload
                // falls through to CommonWebViewActivity below.
                int style = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), style);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The raw URL is kept in a variable because it is used three times: stored as an
                // extra here, passed to LaunchPayloadHelper later, and used as the base for the
                // scene-path URL.
                String url = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                // Boolean extras carry explicit defaults, some true and some false, so a missing
                // field yields that default rather than always false. Changing a default changes
                // the behaviour for every payload that omits the field.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));

                // Absent string fields become empty strings, since optString never returns null.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));

                // Source and position are stored both as plain extras and inside the SceneAdPath
                // used for the URL.
                String adsDataFrom = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adsDataPosition = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adsDataFrom);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adsDataPosition);
                SceneAdPath scenePost = new SceneAdPath(adsDataFrom, adsDataPosition);
                // appendScenePath derives a second URL from the raw one plus the scene path. It is
                // stored under its own key, separate from the raw URL extra.
                final String newUrl = StatisticsUrlHelper.appendScenePath(url, scenePost);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), newUrl);
                // setFlags replaces any flags already on the intent, leaving only
                // FLAG_ACTIVITY_NEW_TASK, which permits starting from a non-Activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This optBoolean has no explicit default, so a missing field gives false.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // These helpers run after the individual extras. If they write a key that is
                // already set, the later write replaces the earlier value in the Intent.
                LaunchPayloadHelper.putJsonExtra(intent, params);
                LaunchPayloadHelper.putExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                // Only style 1 selects the Style1 activity, and for it two further extras are
                // forced to false. Any other value, including 0 from a missing field, uses
                // CommonWebViewActivity.
                if (style == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } else {
                    String type = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.setClass(context, CommonWebViewActivity.class);
                }
                // Starting the activity happens inside the try, so a failure to start is caught
                // and becomes false.
                context.startActivity(intent);
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733998226L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } catch (Exception e) {
            // The stack trace is printed and the exception swallowed, so a malformed payload never
            // reaches the caller as an exception.
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1663733998226L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733998226L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
