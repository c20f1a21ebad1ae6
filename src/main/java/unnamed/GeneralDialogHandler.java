/*
 * Handles one kind of chain action. It parses the JSON string passed to tryHandle and checks the
 * action field against a value produced by StringDecoder. On a match it reads a nested extras
 * object and asks the ISupportService found through ServiceLocator to show a general dialog.
 * Returning true means the dialog request was made; false means this handler did not take the
 * action.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

public class GeneralDialogHandler extends AdChainHandler {

    @Override
    public boolean tryHandle(Context context, String extraAction) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(extraAction);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optString never returns null and gives an empty string for a missing key, which the
            // isEmpty check rejects before the comparison.
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                JSONObject jsonExtra = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Without the nested object there is nothing to pass to the dialog, so the action
                // is declined rather than launched with defaults.
                if (jsonExtra == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1663733998226L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                // optInt and optString fall back to 0 and an empty string when fields are missing,
                // so a partly filled extras object still reaches LaunchGeneralDialog.
                int type = jsonExtra.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String url = jsonExtra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adsDataFrom = jsonExtra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adsDataPosition = jsonExtra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The source and position strings are bundled into a SceneAdPath that travels with
                // the dialog request.
                final SceneAdPath scenePost = new SceneAdPath(adsDataFrom, adsDataPosition);
                ServiceLocator.get(ISupportService.class).LaunchGeneralDialog(context, type, url, scenePost);
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1663733998226L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } catch (Exception e) {
            // The exception is printed and swallowed, so a bad payload ends as false instead of
            // propagating to the caller.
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
