/*
 * Holds two strings that are decoded once, when the class is first initialized.
 */
package com.syvetor.vipgift.push;

import com.syvetor.vipgift.StringDecoder;

public class PushKeys {

    public static final String KEY_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
