/*
 * An annotation type with no elements that serves only as a holder for platform name constants,
 * each set through `StringDecoder` when the type is initialized.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

public @interface ContentPlatform {
    String CSJ = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KUAISHOU = StringDecoder.decode(new byte[]{}, new byte[]{});
    String XIAOMAN = StringDecoder.decode(new byte[]{}, new byte[]{});
    String JUXIANGWAN = StringDecoder.decode(new byte[]{}, new byte[]{});
    String BAIDU = StringDecoder.decode(new byte[]{}, new byte[]{});
}
