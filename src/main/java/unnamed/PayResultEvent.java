/*
 * Carries a payment outcome on EventBus: code holds a ResultCode value, with message and data
 * alongside it.
 */
package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class PayResultEvent extends BaseEvent {
    public int code;
    public String message;
    public String data;
    /**
     * 支付结果码
     */
    public interface ResultCode {
        int SUCCESS = 0;
        int CANCEL = 1;
        int FAIL = 2;
        int UNKNOWN = 3;
    }
}
