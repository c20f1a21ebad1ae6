/*
 * Express ad shown through the SDK's interaction display on an Activity; dismissDialog closes it
 * by locating a Dialog field on the SDK object.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.bykv.vk.openvk.TTNtExpressObject;
import com.bytedance.sdk.dp.utils.Reflector;

import java.lang.reflect.Field;

public class InteractionExpressAd extends NativeExpressAd {

    public InteractionExpressAd(TTNtExpressObject ad, long createTime) {
        super(ad, createTime);
    }

    @Override
    public void showAd(Context context) {
        // Non-Activity contexts and a null SDK object are ignored without notifying anyone.
        if (context instanceof Activity) {
            if (expressAd != null) {
                expressAd.showInteractionExpressAd((Activity) context);
            }
        }
    }

    @Override
    public void dismissDialog() {
        if (expressAd != null) {
            try {
                // getDeclaredFields covers only fields declared on the runtime class, not
                // inherited ones. The first field whose type name contains android.app.Dialog is
                // read and ends the loop even if it holds null, and reflection errors are
                // swallowed.
                Field[] fields = expressAd.getClass().getDeclaredFields();
                if (fields != null) {
                    for (Field field : fields) {
                        if (field.getGenericType().toString().contains("android.app.Dialog")) {
                            Dialog dialog = Reflector.with(expressAd).field(field.getName()).get
                                    (expressAd);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            break;
                        }
                    }
                }
            } catch (Throwable e) {
                // ignore
            }
        }
    }
}
