/*
 * Contract for an ad show gate. check returns 5 to block or 0 to allow a key, while onEvent and
 * onRecord feed it events and show outcomes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdShowPolicy {

    /**
     * As an interface constant, TAG is implicitly public static final and shared by every
     * implementor.
     */
    String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 判定是否允许展示这个 key 的“意图到展”
     * 返回 5 = 禁止；0 = 放行
     */
    int check(String localKey, String displayType, String sChannel,
                                   boolean isVip, boolean isCancelAd);

    void onEvent(String key, String displayType, String sChannel);

    /**
     * adStatus: 20001 = Show
     */
    void onRecord(String sChannel, String objectKey, String displayType, int adStatus, String errMsg);
}
