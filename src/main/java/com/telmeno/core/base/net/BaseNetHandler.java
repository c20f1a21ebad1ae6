/*
 * Abstract base that only forwards its context to BaseNetController, inheriting its URL helpers
 * and JSON request builder.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * 接口访问者（见 {@link BaseNetController}）
 */
public abstract class BaseNetHandler extends BaseNetController {

    protected BaseNetHandler(Context context) {
        super(context);
    }
}
