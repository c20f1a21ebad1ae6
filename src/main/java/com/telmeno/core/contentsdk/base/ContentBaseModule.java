/*
 * Describes the content base module to the module system. As a BaseModule that also implements
 * ModuleInfo, it reports a decoded code name and the library's build version code.
 */
package com.telmeno.core.contentsdk.base;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.module.BaseModule;
import com.telmeno.core.contentsdk.base.module.ModuleInfo;

public final class ContentBaseModule extends BaseModule implements ModuleInfo {

    @Override
    public String codeName() {
        long startTime = System.currentTimeMillis();
        String name = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    @Override
    public int getCode() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1663733999731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The value comes from BuildConfig, which is 220 in this build, so it changes only when
        // the library is rebuilt.
        return BuildConfig.VERSION_CODE;
    }

}
