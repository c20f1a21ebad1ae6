package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The partner name sent with content requests: the one set for a channel category, else the
 * developer's partner from the SDK settings.
 */
public final class PartnerHelper {
    private static final Map<String, String> CATEGORY_PARTNERS = new HashMap<>();

    private PartnerHelper() {
    }

    public static synchronized void setPartner(String category, String partner) {
        CATEGORY_PARTNERS.put(category, partner);
    }

    public static synchronized String getPartner(String category) {
        String partner = TextUtils.isEmpty(category) ? null : CATEGORY_PARTNERS.get(category);
        if (TextUtils.isEmpty(partner)) {
            partner = DevInfo.sPartner;
        }
        return partner == null ? "" : partner;
    }
}
