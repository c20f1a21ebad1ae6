/*
 * Returns the SDK's DevInfo.sPartner for any category, with null turned into an empty string.
 */
package unnamed;

import com.bytedance.sdk.dp.core.DevInfo;

/**
 * The partner name sent with content requests: the developer's partner from the SDK settings.
 */
public final class PartnerHelper {

    private PartnerHelper() {
    }

    public static String getPartner(String category) {
        String partner = DevInfo.sPartner;
        return partner == null ? "" : partner;
    }
}
