/*
 * Holds shared keys and a numeric limit as interface constants, grouped into nested interfaces.
 * Each key string comes from a decode call that runs once, when its interface is initialized.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

public interface ContentConstants {
    String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * String.valueOf is not a compile-time constant, so this is computed at initialization and
     * yields 2147483647.
     */
    String MAX_INT_TEXT = String.valueOf(Integer.MAX_VALUE);
    /**
     * A compile-time constant, so callers inline 1090 and must be recompiled if it changes.
     */
    int LIMIT_CODE = 1090;

    /**
     * A nested interface initializes on its own, so its decode calls run only when one of its
     * fields is first read.
     */
    interface ApiKeys {
        String API_KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String API_KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface HeaderKeys {
        String HEADER_KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String HEADER_KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ParamKeys {
        String PARAM_KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PARAM_KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PARAM_KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface StatusKeys {
        String STATUS_KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STATUS_KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STATUS_KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String STATUS_KEY_FOUR = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
