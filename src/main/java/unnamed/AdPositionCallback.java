/*
 * Callback pair that reports either a PositionConfigBean or an int code with a message.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

public interface AdPositionCallback {
    void onPositionConfig(PositionConfigBean config);
    void onError(int code,String msg);
}
