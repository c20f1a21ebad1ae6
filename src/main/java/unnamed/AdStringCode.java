/*
 * Result code carrying an int code plus a String message.
 */
package unnamed;

import com.telmeno.core.base.common.ResultCode;

public class AdStringCode extends ResultCode<String> {
    public static final int CODE_ONE = 1;

    public AdStringCode(int mCode, String msg) {
        super(mCode, msg);
    }
}
