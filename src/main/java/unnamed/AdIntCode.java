/*
 * Result code holding an int code, with named constants 1, 2 and 3.
 */
package unnamed;

import com.telmeno.core.base.common.ResultCode;

public class AdIntCode extends ResultCode {
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;


    public AdIntCode(int mCode) {
        super(mCode);
    }
}
