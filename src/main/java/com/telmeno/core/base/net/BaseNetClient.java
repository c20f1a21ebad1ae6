/*
 * Abstract base that only forwards its context to BaseNetController, so subclasses get its URL
 * helpers and request builder.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * 接口访问者（见 {@link BaseNetController}）
 */
public abstract class BaseNetClient extends BaseNetController {

    protected BaseNetClient(Context context) {
        super(context);
    }
}
