/*
 * Wraps an int ad type code in a ValueHolder, with the codes 1 and 2 named as constants.
 */
package unnamed;

import com.telmeno.core.base.common.ValueHolder;

public class AdTypeCode extends ValueHolder<Integer> {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public AdTypeCode(int value) {
        super(value);
    }
}
