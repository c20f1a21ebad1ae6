/*
 * Base class for network controllers whose requestBuilder always returns a g.a, so every request
 * such a subclass builds parses its response as a JSON object.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * 短名字的接口访问者（{@link BaseNetController}），构建器为 {@link g.a}
 */
public abstract class b extends BaseNetController {

    protected b(Context context) {
        super(context);
    }

    @Override
    protected g.a requestBuilder() {
        return new g.a(mContext);
    }
}
